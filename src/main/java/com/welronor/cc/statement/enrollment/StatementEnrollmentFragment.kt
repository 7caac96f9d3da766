/*
 * Hosts the statement enrollment screen. The view component reports user input through dispatch,
 * and commands arrive in execute, which turns each one into navigation, a callback, a dialog or a
 * paperless enrollment request. Injection in onCreate must come before any repository use. When
 * the view is created, the fragment dispatches an initial event and starts collecting the
 * statement disclosure. Repository results are turned back into events, and the current account's
 * eStatementEnrollment flag is kept in step with the saved choice.
 */
package com.welronor.cc.statement.enrollment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import app.tags.AnalyticsEvent

import com.welronor.cc.R
import com.welronor.cc.architecture.BaseCommand
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.core.data.AccountRepository
import com.welronor.cc.core.data.DataError
import com.welronor.cc.core.data.FlowRepository
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.zalvolin.account.StatementDisclosure

import callbacks.SuccessCallback
import state.AccountState

class StatementEnrollmentFragment : BaseFragment() {

    /**
     * The host sets this callback, and a ConfirmEnrollment command notifies it; when it is null,
     * confirmation has no effect here.
     */
    var successCallback: SuccessCallback? = null

    /**
     * Filled by appComponent.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException, as does the flow repository below.
     */
    @Inject
    lateinit var statementsRepository: AccountRepository

    @Inject
    lateinit var owcsRepository: FlowRepository

    /**
     * Passing ::dispatch sends the view component's user input into the same event path the
     * fragment uses itself.
     */
    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent =
        StatementEnrollmentViewComponent(inflater, container, ::dispatch)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because observeDisclosure reads an injected repository
        // there.
        appComponent.inject(this)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.provideStatementViewModel()

    /**
     * Maps each command to one side effect; any command type not listed falls through and is
     * ignored.
     */
    override fun execute(command: Command) {
        when (command) {
            is BaseCommand.DefaultCommand -> {
                activity?.onBackPressed()
            }
            is EnrollmentCommand.ConfirmEnrollment -> {
                successCallback?.onSuccess()
            }
            is EnrollmentCommand.CancelEnrollment -> {
                openElectronicCommunications()
            }

            is EnrollmentCommand.ChangeEnrollment -> {
                // Starts the network update; its outcome returns later as events dispatched from
                // the collector.
                observeEnrollmentState(command.enrolling)
            }
            is EnrollmentCommand.DismissEnrollment -> {
                // Opens the statements URL in an outside viewer.
                openStatementUrl()
            }
            is EnrollmentCommand.ShowEnrollmentError -> {
                handleError(command.error)
            }
            is EnrollmentCommand.UpdateSessionOffline -> {
                // Records the choice on the session's account without a request, as a saved
                // change does.
                currentAccount?.eStatementEnrollment = command.enrolling
            }
        }
    }

    /**
     * Collects the repository flow in the view lifecycle scope, so collection is cancelled when
     * the view is destroyed, and nothing is sent when there is no current account. On success it
     * tags analytics, updates the account flag and dispatches EnrollmentChanged. On error it maps
     * four DataError values to specific failure events.
     */
    private fun observeEnrollmentState(wantsToEnroll: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            currentAccount?.let { account ->
                statementsRepository.setPaperlessEnrollment(
                    account.accountId,
                    account.accountIdType,
                    wantsToEnroll
                ).collect { state ->
                    if (state is AccountState.OperationSuccess) {
                        // For example, wantsToEnroll = false tags E_STATEMENTS_NOT_ENROLLED.
                        val event = if (wantsToEnroll) AnalyticsEvent.E_STATEMENTS_ENROLLED else AnalyticsEvent.E_STATEMENTS_NOT_ENROLLED
                        engagementManager.addGroupedTag(event)
                        // The flag is set before EnrollmentChanged is dispatched, so account and
                        // event agree when the event is handled.
                        account.apply { eStatementEnrollment = wantsToEnroll }
                        dispatch(EnrollmentEvent.EnrollmentChanged(wantsToEnroll))
                    } else if (state is AccountState.Error) {
                        // Each handled error becomes an event carrying the same DataError; for
                        // example, Missing becomes EnrollmentFailed24HrWaitPeriodViolation. Other
                        // errors, and states that are neither success nor error, are dropped.
                        when(state.error){
                            DataError.Invalid -> dispatch(EnrollmentEvent.EnrollmentFailedGenericError(DataError.Invalid))
                            DataError.Empty -> dispatch(EnrollmentEvent.EnrollmentFailedEBillIneligible(DataError.Empty))
                            DataError.Missing -> dispatch(EnrollmentEvent.EnrollmentFailed24HrWaitPeriodViolation(DataError.Missing))
                            DataError.Stale -> dispatch(EnrollmentEvent.EnrollmentFailedUndeliverableEmail(DataError.Stale))
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is dispatched on every view creation, before the disclosure request starts.
        dispatch(EnrollmentEvent.EnrollmentCancelled)
        observeDisclosure()
    }

    /**
     * Empty and Missing both show the customer support dialog, Invalid shows the no-email notice
     * and Stale the address-not-valid dialog; any other value shows nothing.
     */
    private fun handleError(error: DataError) {
        if (error == DataError.Empty || error == DataError.Missing) {
            showEmailConfirmDialog()
        } else if (error == DataError.Invalid) {
            showNoEmailDialog()
        } else if (error == DataError.Stale) {
            showConfirmationDialog()
        }
    }

    private fun observeDisclosure() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is handled for as long as the view lives, not just the first one.
            owcsRepository.observeStatementDisclosure().collect { state ->
                when (state) {
                    is AccountState.OperationSuccess -> {
                        AnalyticLogger.leaveBreadcrumb("V: StatementEnrollmentFragment - getOWCSStatementDisclosure Success")
                        // The cast throws ClassCastException if the success value is not a
                        // StatementDisclosure.
                        dispatch(EnrollmentEvent.ShowDisclosure(state.value as StatementDisclosure))
                    }
                    is AccountState.Error -> {
                        // A null error message is formatted as the text null by String.format.
                        AnalyticLogger.leaveBreadcrumb(
                            String.format(
                                "V: StatementEnrollmentFragment - getOWCSStatementDisclosure Failed %s",
                                state.error.message
                            )
                        )
                        // A failed disclosure load ends the flow rather than leaving it waiting.
                        dispatch(EnrollmentEvent.EnrollmentCompleted)
                    }
                }
            }
        }
    }

    private fun showEmailConfirmDialog() {
        // The label is computed once and used in the message, the link text and both dial actions.
        val customerSupport = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        alertDialogManager.showCustomerSupportDialog(
            requireContext(),
            object : DialogHelper.DialogListener() {
                // Both buttons end with EnrollmentCompleted, so the flow finishes whether or not
                // the user calls.
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    AppUtils.helper.dialPhone(context, customerSupport)
                    dispatch(EnrollmentEvent.EnrollmentCompleted)
                }

                override fun onSecondaryClicked(dialog: AlertDialog) {
                    super.onSecondaryClicked(dialog)
                    dispatch(EnrollmentEvent.EnrollmentCompleted)
                }
            },
            String.format(getString(R.string.sue_no_email_message), customerSupport),
            "",
            customerSupport,
            object : LinkClickListener() {
                // Tapping the linked number logs the call and dials without dispatching any event,
                // so the dialog stays open.
                override fun onClick(widget: View) {
                    analyticsManager.logCallClick(customerSupport)
                    AppUtils.helper.dialPhone(context, customerSupport)
                }
            }
        )
    }

    private fun showConfirmationDialog() {
        // Logged each time the dialog is shown, before the user chooses.
        analyticsManager.logUpdateEmailPage()
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .applyHeaderImage(R.mipmap.bg_statements, 0, 0, 0, 16, 100, 100)
            .setTitle(R.string.sue_statement_electronic_address_not_valid_title)
            .addTextResource(R.string.sue_statement_electronic_address_not_valid_message, 24, 16, 24)
            .setPrimaryText(R.string.ok)
            .setPrimaryClickListener {
                // OK logs the website click, opens the statements URL and then dismisses; Cancel
                // only dismisses.
                analyticsManager.logWebsiteClick()
                openStatementUrl()
                it.dismiss()
            }
            .setSecondaryText(R.string.cancel)
            .setSecondaryClickListener { it.dismiss() }
            .show()
    }

    private fun openElectronicCommunications() {
        // Because also runs on a nullable context, nothing opens while the fragment is detached.
        context?.also {
            it.startActivity(
                WebViewActivity.newIntentWithNav(it, dynamicUrlManager.electronicCommunicationsUrl(), "Electronic Communications", 0, false)
            )
        }
    }

    /**
     * The listener overrides nothing, so closing this dialog dispatches no event.
     */
    private fun showNoEmailDialog() {
        alertDialogManager.showGotItDialogWithIcon(
            requireContext(),
            object : DialogHelper.DialogListener() {},
            null,
            null,
            getString(R.string.sue_no_email_address_description)
        )
    }

    private fun openStatementUrl() {
        // Uri.parse does not validate, and startActivity throws ActivityNotFoundException if no
        // app handles the intent; context?. skips the launch entirely when the fragment is
        // detached.
        val statementsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(dynamicUrlManager.statementsUrl()))
        context?.startActivity(statementsIntent)
    }
}
