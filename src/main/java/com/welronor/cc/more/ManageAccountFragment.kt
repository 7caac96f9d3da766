/*
 * Builds a manage-account screen whose three clickable rows start statement delivery, open
 * CLIActivity, or show a dialog leading to the full website in a web view. Statement delivery
 * first checks the account's id and id type, then collects the repository's canSwitchDelivery flow
 * and sends each emitted AccountState to handleEnrollmentResult. That method either opens
 * StatementEnrollmentActivity with request code 800 or shows an error dialog. onActivityResult
 * handles code 800 by fetching the statement again, and handles code 1234 by finishing the host
 * activity with result 900 when CLIActivity returns RESULT_OK. The eligibility callback methods
 * branch the same way: they open enrollment or show a support or generic error dialog.
 */
package com.welronor.cc.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.cli.CLIActivity
import com.welronor.cc.core.data.AccountRepository
import com.welronor.cc.core.data.AccountRepositoryImpl
import com.welronor.cc.dpToPx
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.statement.StatementEnrollmentActivity
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityCallback
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityErrorResponse
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityResponse
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.ui.binding.ToolbarPanelBinding
import state.AccountState

class ManageAccountFragment :
    BaseFragment(),
    EbillEnrollmentEligibilityCallback {

    /**
     * Assigned in onCreateView and read in onViewCreated and onResume; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarPanelBinding

    /**
     * Used only to fetch the statement after enrollment returns with code 800.
     */
    @Inject
    lateinit var accountRepository: AccountRepositoryImpl

    /**
     * Used only for the canSwitchDelivery check that decides whether enrollment can open.
     */
    @Inject
    lateinit var statementsRepository: AccountRepository

    companion object {
        @JvmStatic
        fun newInstance(textTest: Int): ManageAccountFragment =
            ManageAccountFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", textTest)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before anything else in the view lifecycle, so both repositories are set
        // before any click listener or onResume can reach them.
        appComponent.inject(this)

        binding = ToolbarPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.zalvoLinToolbar.title.text = getString(R.string.view_my_account_manage)
        binding.textView3.setOnClickListener {
            startStatementDelivery()
        }
        binding.textView.setOnClickListener {
            requestCliAccess()
        }

        binding.textView4.setOnClickListener {
            showFullSiteAccessDialog()
        }
    }

    private fun showFullSiteAccessDialog() {
        analytics().logManageAccountClick("button", "accessfullsite")

        val dialog = LocatorDialog(layoutInflater)
        dialog.apply {
            applyHeaderImage(R.drawable.man_on_phone, 0, dpToPx(50), 0, dpToPx(20), dpToPx(48), dpToPx(48))
            // Upper-casing with Locale.US gives the same title on every device, whatever the
            // device locale's casing rules.
            val dirtyTitle = getString(R.string.access_full_site_title).uppercase(Locale.US)
            setTitle(dirtyTitle)
            addTextResource(R.string.access_full_site_body)
            setPrimaryText(R.string.access_full_site_button_positive)
            setSecondaryText(R.string.access_full_site_button_negative)
        }

        dialog.setPrimaryClickListener {
            analytics().logAccessFullSiteClick("continue")
            // The dialog is dismissed before the web view starts, so it is not left on screen when
            // the user comes back.
            dialog.dismiss()
            startActivity(
                WebViewActivity.newIntent(
                    requireContext(),
                    dynamicUrlManager.websiteUrl(),
                    getString(R.string.access_full_site_title),
                    45
                )
            )
        }

        dialog.setSecondaryClickListener {
            analytics().logAccessFullSiteClick("notnow")
            dialog.dismiss()
        }

        dialog.show()
        Qualtrics.instance().registerViewVisit("full site access")
        // The page event is logged after show(), and it logs the dialog's body text.
        analytics().logAccessFullSitePage(getString(R.string.access_full_site_body))
    }

    private fun requestCliAccess() {
        analytics().logManageAccountClick("button", "requestcli")
        val context = requireContext()
        // The request code 1234 must match the check in onActivityResult, or the CLI result is
        // ignored.
        startActivityForResult(CLIActivity.newIntent(context), 1234)
    }

    private fun startStatementDelivery() {
        analytics().logManageAccountClick("button", "statementdelivery")
        // Every branch below must call hideLoading, otherwise the loading indicator stays up.
        showLoading()

        val accountId = account.accountId
        val accountIdType = account.accountIdType

        // A missing id or id type goes straight to the support dialog without calling the
        // repository.
        if (accountId.isEmpty() || accountIdType.isEmpty()) {
            hideLoading()
            showEnrollmentErrorDialog()
        } else {
            // The coroutine is tied to the fragment's lifecycle. Every emission hides loading and
            // is handled, so a flow that emits twice triggers two dialogs or navigations.
            lifecycleScope.launch {
                statementsRepository.canSwitchDelivery(accountId, accountIdType).collect(
                    FlowCollector {
                        hideLoading()
                        handleEnrollmentResult(it)
                    }
                )
            }
        }
    }

    private fun handleEnrollmentResult(result: AccountState) {
        when (result) {
            is AccountState.OperationSuccess -> {
                // The success value is cast to Boolean. Enrollment opens only when it is true and
                // the fragment is still added; false goes to the support dialog.
                if (result.value as Boolean && isAdded) {
                    startActivityForResult(Intent(requireActivity(), StatementEnrollmentActivity::class.java), 800)
                } else {
                    showEnrollmentErrorDialog()
                }
            }

            is AccountState.Error -> {
                // Only this exact message text gets the generic back-end dialog. Any other error
                // message, including a null one, falls through to the customer support dialog.
                if (result.error.message ==
                    "We are unable to complete your request at this time. Please try again later."
                ) {
                    dialogHelper.showGotItDialogWithIcon(
                        baseActivity,
                        dialogHelper.createDialogListener(),
                        "",
                        null,
                        getString(R.string.error_back_end_message)
                    )
                    // Returning here keeps the support dialog from also appearing on top of the
                    // generic one.
                    return
                }
                showEnrollmentErrorDialog()
            }
        }
    }

    private fun showEnrollmentErrorDialog() {
        val customerServiceNumber = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        // The primary button dials the same number that the message shows.
        val dialogListener: DialogHelper.DialogListener =
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)

                    AppUtils.helper.dialPhone(context, customerServiceNumber)
                }
            }

        // Puts the customer service number into the cli_call_number template.
        val message = String.format(getString(R.string.cli_call_number), customerServiceNumber)
        dialogHelper.showCustomerSupportDialog(
            baseActivity, dialogListener, message,
            "", customerServiceNumber, object : LinkClickListener() {
                override fun onClick(widget: View) {
                    analytics().logCallClick(customerServiceNumber)
                    AppUtils.helper.dialPhone(baseActivity, customerServiceNumber)
                }
            }
        )
    }

    override fun onEbillEnrollmentEligibilitySuccess(ebillEnrollmentEligibilityResponse: EbillEnrollmentEligibilityResponse) {
        hideLoading()
        val isEligible = ebillEnrollmentEligibilityResponse.isEligible

        // Eligible responses open enrollment with code 800, the same code that onActivityResult
        // handles.
        if (isEligible) {
            startActivityForResult(Intent(activity, StatementEnrollmentActivity::class.java), 800)
        }
        if (!isEligible) showEnrollmentErrorDialog()
    }

    override fun onEbillEnrollmentEligibilityFailure(ebillEnrollmentEligibilityErrorResponse: EbillEnrollmentEligibilityErrorResponse) {
        hideLoading()
        // A "422" response code means the user gets the customer support dialog; any other code
        // shows the generic back-end error.
        if (ebillEnrollmentEligibilityErrorResponse.status.responseCode
            == "422"
        ) {
            showEnrollmentErrorDialog()
        } else {
            dialogHelper.showGotItDialogWithIcon(
                baseActivity,
                dialogHelper.createDialogListener(),
                "",
                null,
                getString(R.string.error_back_end_message)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        Qualtrics.instance().registerViewVisit("manage account")
        analytics().logManageAccountPage()
        // A null or empty namedUser hides the CLI row and its image. Nothing here makes them
        // visible again, so they stay hidden for the life of this view.
        if (session.namedUser.isNullOrEmpty()) {
            binding.textView.visibility = View.GONE
            binding.imageView.visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 800) {
            showLoading()
            // flowOn moves the upstream fetch to the IO dispatcher, while the predicate below
            // still runs on lifecycleScope's main dispatcher, so it can touch the UI.
            lifecycleScope.launch {
                // Collection ends at the first successful result
                accountRepository.fetchStatement(account.accountId, account.accountIdType)
                    .flowOn(Dispatchers.IO).firstOrNull {
                        when (it) {
                            is AccountState.Error -> {
                                // Returning false keeps collecting, so loading is hidden for each
                                // error and the next emission is still awaited.
                                hideLoading()
                                false
                            }

                            is AccountState.OperationSuccess -> {
                                hideLoading()
                                true
                            }
                        }
                    }
            }
            return
        }
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                val activity = requireActivity()
                // The host activity closes and passes 900 as its result code to whatever started
                // it.
                activity.setResult(900)
                activity.finish()
            }
        }
    }
}
