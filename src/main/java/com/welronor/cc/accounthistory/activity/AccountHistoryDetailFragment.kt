/*
 * Shows the details of one account-history transaction and lets the user cancel it when the
 * payment is modifiable. onViewCreated reads the transaction, an optional provider and an
 * icon-type string from the fragment arguments. It then runs the bind methods in a fixed order,
 * and each one fills or hides rows of DetailsBinding, so a later step can overwrite an earlier
 * one's text or visibility. Cancelling goes from the button to a confirmation dialog to a listener
 * that collects a repository flow. On success it clears the session's cached lists and redraws the
 * screen as canceled; the CancelPaymentCallback methods lead to the same redraw.
 */
package com.welronor.cc.accounthistory.activity

import app.zalvolin.account.ZalvoLinTransaction
import app.zalvolin.account.PaymentType
import app.zalvolin.account.TransactionStatus
import app.zalvolin.account.TransactionType
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.core.data.TransactionRepository
import com.welronor.cc.setVisibleIf
import com.welronor.cc.setVisibleOrInvisibleIf
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DateHelper
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.cancelpayment.CancelPaymentCallback
import com.welronor.synchronysdk.cancelpayment.CancelPaymentErrorResponse
import com.welronor.synchronysdk.cancelpayment.CancelPaymentResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.utils.FormattingUtils
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding.DetailsBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.AccountState

/**
 * The fields history, provider and iconType are set in onViewCreated, and every bind method and
 * click handler reads them, so none of those may run earlier.
 */
@Instrumented
class AccountHistoryDetailFragment : BaseFragment(), CancelPaymentCallback {

    /**
     * Deserialized from the "HISTORY_ITEM_JSON" argument; reading it before onViewCreated throws,
     * because it is lateinit.
     */
    lateinit var history: ZalvoLinTransaction
    /**
     * Comes from the "ICON_TYPE" argument and is empty when that is missing. It picks the branch
     * in bindIconType and is sent as the label with every analytics click event.
     */
    lateinit var iconType: String
    /**
     * Comes from the "OFFICE" argument; bindConfirmationEmail and bindProviderInfo take different
     * paths depending on whether it is null.
     */
    private var provider: Provider? = null
    /**
     * Full month name, two-digit day and four-digit year; every date on this screen uses it.
     */
    private val datePattern = "MMMM dd, yyyy"

    private lateinit var binding: DetailsBinding

    /**
     * Filled by appComponent.inject at the start of onViewCreated; only the cancel dialog listener
     * uses it.
     */
    @Inject
    lateinit var paymentsRepository: TransactionRepository

    /**
     * Reads the m3 dimension as a float, truncates it to an Int, and hands it to
     * setTrailingTextSize for the amount view.
     */
    private fun bindPaymentAmount() {
        binding.paymentAmountTextview.text = FormattingUtils.getFormattedAmount(history.amount)
        val amountDetailsTextSize = resources.getDimension(R.dimen.m3).toInt()
        AppUtils.helper.setTrailingTextSize(binding.paymentAmountTextview, amountDetailsTextSize)
    }

    /**
     * Used by the posted branch, which runs after bindPostedDateHeader, so it replaces the header
     * text with an uppercased FormattingUtils date. An empty date hides the whole third section,
     * and nothing here shows it again if the header step already hid it.
     */
    private fun bindPostDateUpper(postDate: String) {
        if (postDate.isNotEmpty()) {
            binding.firstLabel.text = FormattingUtils.getFormattedDate(postDate, datePattern).uppercase(Locale.getDefault())
        } else {
            binding.sectionRowThree.visibility = View.GONE
        }
    }

    /**
     * Used by the canceled branch: the date caption goes into bottomValue and the formatted date
     * into bottomLabel. This branch sets the row to visible itself, so it overrides any earlier
     * hiding.
     */
    private fun bindDate(date: String) {
        if (date.isNotEmpty()) {
            binding.bottomValue.text = getString(R.string.acct_history_label_date)
            binding.bottomLabel.text = FormattingUtils.getFormattedDate(date, datePattern)
            binding.bottomRow.visibility = View.VISIBLE
        } else {
            binding.bottomRow.visibility = View.GONE
        }
    }

    /**
     * No validTypes means any transaction type passes, so an empty date is then the only way to
     * hide the row. For example, with date "" the row is GONE whatever the type.
     */
    private fun bindDateIfValid(transaction: ZalvoLinTransaction, date: String, vararg validTypes: TransactionType) {
        if (date.isNotEmpty() && (validTypes.isEmpty() || transaction.transactionType in validTypes)) {
            binding.bottomLabel.text = FormattingUtils.getFormattedDate(date, datePattern).uppercase(Locale.getDefault())
            binding.bottomRow.visibility = View.VISIBLE
        } else {
            binding.bottomRow.visibility = View.GONE
        }
    }

    /**
     * Unlike bindPostDateUpper, it keeps the date's case, wraps it in the "posted on" string and
     * switches the label to the generic text colour.
     */
    private fun bindPostDate(postDate: String) {
        if (postDate.isNotEmpty()) {
            val formattedDate = FormattingUtils.getFormattedDate(postDate, datePattern)
            binding.firstLabel.text = getString(R.string.acct_history_label_posted_on).format(formattedDate)
            binding.firstLabel.setTextColor(resources.getColor(R.color.text_color_generic, null))
        } else {
            binding.sectionRowThree.visibility = View.GONE
        }
    }

    /**
     * Looks up the paying bank account in session.items by bankAccountId. The status row shows
     * only when a match exists and has a nickname; null session.items or no match hides it.
     */
    private fun bindMatchedPaymentNote() {
        val payingBankAccount = session.items?.firstOrNull { it.accountId == history.bankAccountId }
        if (payingBankAccount?.nickname != null) {
            binding.dateText.text = CardUtils.formatAccountDescription(payingBankAccount, binding.dateText.context)
            binding.dateText.visibility = View.VISIBLE
            binding.statusRow.visibility = View.VISIBLE
        } else {
            binding.statusRow.visibility = View.GONE
            binding.dateText.visibility = View.GONE
        }
    }

    /**
     * Shown only for PAYMENT or PURCHASE with a non-empty reference. ONE_TIME_PAYMENT gets the
     * scheduled-payment text, and any other payment type, including null, gets the recurring text.
     */
    private fun bindPaymentDescription() {
        if (history.referenceOrIdNumber.isNotEmpty() &&
            (history.transactionType == TransactionType.PAYMENT || history.transactionType == TransactionType.PURCHASE)) {
            binding.noteValue.text =
                if (history.paymentType == PaymentType.ONE_TIME_PAYMENT)
                    getString(R.string.acct_history_detail_scheduled_payment)
                else
                    getString(R.string.text_recurring_payment)
            binding.divider.visibility = View.VISIBLE
            binding.noteRow.visibility = View.VISIBLE
            binding.noteLabel.text = history.referenceOrIdNumber
        } else {
            binding.noteRow.visibility = View.GONE
        }
    }

    private fun bindConfirmationEmail() {
        // merchant id counts only if something other than whitespace is left
        val hasMerchant = history.merchantId.isNotEmpty() &&
            TextUtils.getTrimmedLength(history.merchantId.filterNot { it.isWhitespace() }) > 0
        // statusAllowed is false for these four statuses, so showF holds when a merchant exists or
        // the status is one of them.
        val statusAllowed = history.status != TransactionStatus.PENDING &&
            history.status != TransactionStatus.SCHEDULED &&
            history.status != TransactionStatus.CANCELED &&
            history.status != TransactionStatus.REJECTED
        val showF = hasMerchant || !statusAllowed
        // With no provider, a reference plus showF is needed; with a provider, only a merchant.
        // For example, no provider, reference present, status POSTED and a blank merchant give
        // showF false, so the row is hidden.
        if ((history.referenceOrIdNumber.isNotEmpty() && provider == null && (showF)) ||
            (provider != null && hasMerchant)) {
            zalvoLinAccount()
            binding.divider.visibility = View.VISIBLE
            binding.actionRow.visibility = View.VISIBLE
            binding.footerText.text = zalvoLinAccount().email
        } else {
            binding.actionRow.visibility = View.GONE
        }
    }

    /**
     * All five address fields must be non-empty, or the row and its top divider are hidden. The
     * favourite icon becomes invisible rather than gone, so it keeps its space when the provider
     * is not among the datastore favourites.
     */
    private fun bindProviderInfo() {
        val office = provider
        if (office != null && !office.name.isNullOrEmpty() && !office.address1.isNullOrEmpty() &&
            !office.city.isNullOrEmpty() && !office.state.isNullOrEmpty() && !office.zip5.isNullOrEmpty()) {
            binding.thirdLabel.text = office.name
            binding.titleText.text = office.address1
            binding.subtitleText.text = AddressFormatter.formatCityStateZip(office.city, office.state, office.zip5)
            binding.favoriteIcon.setVisibleOrInvisibleIf { datastore().favorites.contains(office) }
        } else {
            binding.sectionRowTwo.visibility = View.GONE
            binding.topDivider.visibility = View.GONE
        }
    }

    /**
     * Runs before bindIconType. The header gets a date only for POSTED, CANCELED or REJECTED with
     * a post date; otherwise the third section is hidden, and later steps only rewrite its text.
     */
    private fun bindPostedDateHeader() {
        if (history.postDate.isNotEmpty() && listOf(TransactionStatus.POSTED, TransactionStatus.CANCELED, TransactionStatus.REJECTED).contains(history.status)) {
            binding.firstLabel.text = DateHelper.reformatDate(history.postDate, datePattern).uppercase(Locale.getDefault())
        } else {
            binding.sectionRowThree.visibility = View.GONE
        }
    }

    private fun bindPostedIcon() {
        // Passing history.transactionType itself as a valid type means the type check always
        // passes here, so only an empty date hides the bottom row.
        binding.infoIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.d_ic_purchase))
        binding.amountText.text = getString(R.string.acct_history_type_posted)
        bindPostDateUpper(history.postDate)
        bindDateIfValid(history, history.date, history.transactionType, TransactionType.PURCHASE, TransactionType.PAYMENT)
    }

    private fun bindScheduledIcon() {
        binding.infoIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.d_ic_pending))
        bindDateIfValid(history, history.date, )
        // Any status other than SCHEDULED, including PENDING, gets the pending-charge title.
        binding.amountText.text = if (history.status == TransactionStatus.SCHEDULED) getString(R.string.syf_acct_history_scheduled_title) else getString(R.string.acct_history_label_pending_charge)
    }

    private fun bindCancelledIcon() {
        binding.infoIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.d_ic_canceled))
        binding.amountText.text = getString(R.string.acct_payment_canceled)
        bindPostDate(history.postDate)
        bindDate(history.date)
    }

    private fun bindIconType() {
        // Any other string, including the empty default, matches no branch and leaves the status
        // icon and amountText as inflated.
        when (iconType) {
            "POSTED_ICON" -> bindPostedIcon()
            "SCHEDULED_ICON" -> bindScheduledIcon()
            "CANCELLED_ICON" -> bindCancelledIcon()
        }
    }

    /**
     * Each call builds a new listener, and the failure path passes a new one to the failed-payment
     * dialog. cancelResponse is filled from the account email and paymentId, not from the flow's
     * value. It feeds both the confirmation redraw and the error log.
     */
    private fun createCancelDialogListener(): DialogHelper.DialogListener = object : DialogHelper.DialogListener() {
        override fun onPrimaryClicked(dialog: AlertDialog) {
            super.onPrimaryClicked(dialog)
            screenAnalytics().logAccountActivityDetailsClick("button", "cancelpayment", iconType)
            showLoading()
            // Runs in the fragment's lifecycleScope, so collection stops when that lifecycle is
            // destroyed.
            lifecycleScope.launch {
                val carecard = zalvoLinAccount()
                paymentsRepository.cancelScheduledPayment(
                    carecard.accountId,
                    carecard.accountIdType,
                    session.statementState?.accountId.orEmpty(),
                    history.paymentId
                ).collect {
                    val cancelResponse = CancelPaymentResponse()
                    cancelResponse.confirmationEmailAddress = carecard.email
                    cancelResponse.cancellationConfirmationNumber = history.paymentId
                    // Other states are ignored, so the loading indicator stays until a success or
                    // error state arrives.
                    when (it) {
                        is AccountState.OperationSuccess -> {
                            hideLoading()
                            // The cached history still holds the canceled payment: the list fetches again.
                            session.pendingItems = null
                            session.displayItems = null
                            bindCancelConfirmation(cancelResponse)
                        }
                        is AccountState.Error -> {
                            hideLoading()
                            dialogHelper().showCancelPaymentFailedDialog(baseActivity, createCancelDialogListener())
                            screenAnalytics().logErrorFromResponse(18, cancelResponse)
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Declining only logs the same "cancelpayment" event; no request is made.
        override fun onSecondaryClicked(dialog: AlertDialog) {
            super.onSecondaryClicked(dialog)
            screenAnalytics().logAccountActivityDetailsClick("button", "cancelpayment", iconType)
        }
    }

    /**
     * Serializes the provider back under the same "OFFICE" key it was read from and opens
     * InflaterActivity with that bundle.
     */
    private fun onProviderLocationClick() {
        screenAnalytics().logAccountActivityDetailsClick("button", "providerlocation", iconType)
        val bundle = Bundle()
        bundle.putString("OFFICE", GsonInstrumentation.toJson(Gson(), provider))
        requireActivity().startActivity(InflaterActivity.createIntent(context, 54, bundle))
    }

    /**
     * The support number is worked out once for the message and the link listener.
     * ReportCallDialogListener works it out again when the call button is pressed.
     */
    private fun onReportProblemClick() {
        screenAnalytics().logAccountActivityDetailsClick("button", "reportaproblem", iconType)
        val callListener = ReportCallDialogListener()
        val customerSupportNumber = CardUtils.getCustomerServiceLabel(requireContext(), datastore())
        dialogHelper().showCustomerSupportDialog(
            baseActivity,
            callListener,
            getString(R.string.acc_history_call_message, customerSupportNumber),
            getString(R.string.acct_history_detail_support_header),
            customerSupportNumber,
            CopyTextClickListener(customerSupportNumber))
    }

    private fun onCancelPaymentClick() {
        screenAnalytics().logAccountActivityDetailsClick("button", "cancelpayment", iconType)
        // isPaymentModifiable is nullable, and null counts as not modifiable, matching the button
        // visibility set in onViewCreated.
        if (history.isPaymentModifiable == true) {
            dialogHelper().showCancelPaymentDialog(activity as BaseActivity?, createCancelDialogListener())
        }
    }

    /**
     * Redraws the screen as canceled without fetching again, and hides the cancel button so it
     * cannot be pressed twice. The "posted on" line uses history.date rather than postDate, and an
     * empty date hides the third section.
     */
    private fun bindCancelConfirmation(cancelPaymentResponse: CancelPaymentResponse) {
        binding.noteRow.visibility = View.VISIBLE
        binding.noteLabel.text = history.referenceOrIdNumber
        binding.actionRow.visibility = View.VISIBLE
        binding.footerText.text = cancelPaymentResponse.confirmationEmailAddress
        binding.cancelPayment.visibility = View.GONE
        binding.infoIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.d_ic_canceled))
        binding.amountText.text = getString(R.string.acct_payment_canceled)
        binding.secondLabel.text = getString(R.string.acc_history_payment)
        if (history.date.isNotEmpty()) {
            val formattedDate = FormattingUtils.getFormattedDate(history.date, datePattern)
            binding.firstLabel.text = getString(R.string.acct_history_label_posted_on).format(formattedDate)
            binding.firstLabel.setTextColor(resources.getColor(R.color.text_color_generic, null))
        } else {
            binding.sectionRowThree.visibility = View.GONE
        }
    }

    /**
     * The SDK error path mirrors the repository error branch: it stops the loading indicator,
     * offers a new dialog and logs the error response.
     */
    override fun onCancelPaymentFailure(cancelPaymentErrorResponse: CancelPaymentErrorResponse) {
        hideLoading()
        dialogHelper().showCancelPaymentFailedDialog(baseActivity, createCancelDialogListener())
        screenAnalytics().logErrorFromResponse(18, cancelPaymentErrorResponse)
    }

    /**
     * A responseCode of "0" counts as success; any other code shows a status error dialog and logs
     * the message AppUtils derives from that code.
     */
    override fun onCancelPaymentResponse(cancelPaymentResponse: CancelPaymentResponse) {
        hideLoading()
        if (cancelPaymentResponse.status.responseCode == "0") {
            bindCancelConfirmation(cancelPaymentResponse)
        } else {
            dialogHelper().showStatusErrorDialog(baseActivity, cancelPaymentResponse.status)
            screenAnalytics().logErrorByCode(
                18,
                AppUtils.helper.getErrorMessage(cancelPaymentResponse.status.responseCode, context))
        }
    }

    /**
     * binding is assigned here, before onViewCreated, which is the first place it is read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        DetailsBinding.inflate(inflater).also { binding = it }.root

    /**
     * Logs the page on every resume; iconType is already set by then because onViewCreated runs
     * first.
     */
    override fun onResume() {
        super.onResume()
        screenAnalytics().logAccountActivityDetailsPage(iconType)
    }

    /**
     * Injection has to come before anything that touches the repository, and requireArguments
     * throws if newInstance got a null bundle. The order of the binds decides which one last
     * writes a shared row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appComponent.inject(this)
        val bundle = requireArguments()
        val gson = Gson()
        history = GsonInstrumentation.fromJson(gson, bundle.getString("HISTORY_ITEM_JSON"), ZalvoLinTransaction::class.java)
        provider = GsonInstrumentation.fromJson(gson, bundle.getString("OFFICE"), Provider::class.java)
        iconType = bundle.getString("ICON_TYPE").orEmpty()
        bindPaymentAmount()
        bindPostedDateHeader()
        bindIconType()
        bindMatchedPaymentNote()
        bindPaymentDescription()
        bindConfirmationEmail()
        bindProviderInfo()
        binding.toolbar.title.text = getString(R.string.acct_history_type_details).uppercase(Locale.getDefault())
        // A null isPaymentModifiable hides the button, which matches the check in
        // onCancelPaymentClick.
        binding.cancelPayment.setVisibleIf { history.isPaymentModifiable == true }
        // Runs after all binds, so a late fee or interest charge hides the icon, bottom row and
        // top divider whatever the earlier steps set.
        val descriptionLow = history.description.trim().lowercase(Locale.getDefault())
        if (descriptionLow.contains("late fee") || descriptionLow.contains("interest charge")) {
            binding.infoIcon.visibility = View.GONE
            binding.amountText.text = getString(R.string.acc_history_issue_label)
            binding.bottomRow.visibility = View.GONE
            binding.topDivider.visibility = View.GONE
        }
        binding.sectionRowTwo.setOnClickListener { onProviderLocationClick() }
        binding.fourthLabel.setOnClickListener { onReportProblemClick() }
        binding.cancelPayment.setOnClickListener { onCancelPaymentClick() }
    }

    /**
     * Logs the call click before super and then dials the customer-service label for the current
     * datastore.
     */
    private inner class ReportCallDialogListener : DialogHelper.DialogListener() {
        override fun onPrimaryClicked(dialog: AlertDialog) {
            screenAnalytics().logAccountActivityDetailsClick("button", "reportaproblemcall", iconType)
            super.onPrimaryClicked(dialog)
            AppUtils.helper.dialPhone(requireContext(), CardUtils.getCustomerServiceLabel(requireContext(), datastore()))
        }
    }

    /**
     * On a click it logs a call click for text and dials it from baseActivity; also returns the
     * logging result's Unit.
     */
    private inner class CopyTextClickListener constructor(private val text: String) : LinkClickListener() {
        override fun onClick(widget: View) = screenAnalytics().logCallClick(text).also {
            AppUtils.helper.dialPhone(baseActivity, text)
        }
    }

    /**
     * The bundle should carry the "HISTORY_ITEM_JSON", "OFFICE" and "ICON_TYPE" keys that
     * onViewCreated reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = AccountHistoryDetailFragment().apply {
            arguments = bundle
        }
    }

}
