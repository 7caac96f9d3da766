/*
 * Renders the invoice-details screen from PMPInvoiceDetailsState and reports user actions back
 * through dispatch. render passes the state to bindState, which fills in patient, card holder and
 * provider fields once invoice data exists. It then compares the payment amount with the available
 * credit and the provider's payment cap. That comparison picks an InvoiceDetailsErrorState, shows
 * or hides the error layout and dispatches ContinueBtnState, so rendering itself emits events back
 * to the reducer. The help text is rebuilt on each render with one bold span and two click spans,
 * for edit and clear-all.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.InvoiceDetailsBinding
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.findFirstRange
import com.welronor.cc.isNotEmpty
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.TextFormatUtils
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.patientdetails.response.PatientRecord
import com.welronor.synchronysdk.utils.FormattingUtils

open class InvoiceDetailsView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    val dispatch: (InvoiceDetailsEvent) -> Unit
) : AlertDialogComponent() {

    /**
     * The edit button is wired once, at inflation; the edit link in the help text dispatches the
     * same EditEvent.
     */
    override val binding: InvoiceDetailsBinding = InvoiceDetailsBinding.inflate(inflater, group, false).apply {
        editButtonLayout.setOnClickListener {
            dispatch(InvoiceDetailsEvent.EditEvent)
        }
    }

    /**
     * Classifies the invoice amount against both limits; every check is a strict greater-than, so
     * an amount equal to a limit does not count as exceeding it.
     */
    private fun updateCreditStatus(
        invoiceAmount: Double,
        providerThreshold: Double,
        availableCredit: Double
    ) {
        // Both messages are built up front whatever the outcome; the credit message inserts the
        // formatted available credit into the resource's format string.
        val availableCreditMessage = String.format(
            requireContext().getString(R.string.invoice_details_error_exceed_credit),
            FormattingUtils.getFormattedAmount(TextFormatUtils.formatNumber(availableCredit))
        )
        val providerThresholdMessage = requireContext().getString(R.string.invoice_details_error_exceed_provider)

        // Example: amount 500, credit 300 and threshold 400 exceed both, and since 400 >= 300 the
        // credit message is shown; with credit 450 and threshold 400, the provider message is
        // shown instead.
        val currentState = when {
            invoiceAmount > availableCredit && invoiceAmount > providerThreshold -> {
                // Both limits exceeded: report the lower of the two
                if (providerThreshold >= availableCredit) {
                    InvoiceDetailsErrorState.ExceedBoth(availableCreditMessage)
                } else {
                    InvoiceDetailsErrorState.ExceedBoth(providerThresholdMessage)
                }
            }

            invoiceAmount > availableCredit -> {
                InvoiceDetailsErrorState.ExceedAvailableCredit(availableCreditMessage)
            }

            invoiceAmount > providerThreshold -> {
                InvoiceDetailsErrorState.ExceedProviderThreshold(providerThresholdMessage)
            }

            else -> InvoiceDetailsErrorState.NoErrorState
        }

        handleViewState(currentState)
    }

    /**
     * Builds the help text by locating fixed resource substrings within the help header; a
     * substring that is not found leaves that part unstyled rather than failing.
     */
    private fun buildLinkedText(): SpannableString {
        val linkedStr = SpannableString(requireContext().getString(R.string.invoice_details_help_header))

        // Both click spans repaint their text in the paint's link color after the parent's drawing
        // setup has run.
        val clearAdapter: LinkClickListener = object : LinkClickListener() {
            override fun onClick(tv: View) {
                dispatch(InvoiceDetailsEvent.ClearAllEvent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor
            }
        }

        val editClickAdapter: LinkClickListener = object : LinkClickListener() {
            override fun onClick(tv: View) {
                dispatch(InvoiceDetailsEvent.EditEvent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor
            }
        }


        val removeString = requireContext().getString(R.string.invoice_details_call)
        val start1 = linkedStr.findFirstRange(removeString)
        // findFirstRange yields a start and end pair; only a pair with both ends non-negative is
        // treated as a match.
        if (start1.first > -1 && start1.second > -1) {
            val fcs1 =
                StyleSpan(Typeface.BOLD)
            linkedStr.setSpan(fcs1, start1.first, start1.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val editString = requireContext().getString(R.string.common_edit)
        val start2 = linkedStr.findFirstRange(editString)
        if (start2.first > -1 && start2.second > -1) {
            linkedStr.setSpan(
                editClickAdapter,
                start2.first,
                start2.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val clearString = requireContext().getString(R.string.common_clear_all)
        val start3 = linkedStr.findFirstRange(clearString)
        if (start3.first > -1 && start3.second > -1) {
            linkedStr.setSpan(
                clearAdapter,
                start3.first,
                start3.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return linkedStr
    }

    /**
     * Name parts are joined with spaces by the shared helper, and the memo falls back to a fixed
     * string when the record's memo is empty.
     */
    private fun bindPatientInfo(
        patientRecord: PatientRecord,
        paymentAmount: String?
    ) {
        with(binding) {
            patientName.text = AppUtils.helper.joinWithSpaces(
                patientRecord.firstName,
                patientRecord.middleName,
                patientRecord.lastName
            )
            dateOfService.text = patientRecord.dos
            invoiceAmount.text = FormattingUtils.getFormattedAmount(paymentAmount)
            if (patientRecord.practiceMemo.isNotEmpty()) {
                invoiceMemo.text = patientRecord.practiceMemo
            } else {
                invoiceMemo.text = requireContext().getString(R.string.invoice_details_no_invoice_memo)
            }
        }
    }

    /**
     * Every error variant goes through showMessage, which disables continue; only NoErrorState
     * hides the error layout and enables it.
     */
    private fun handleViewState(currentState: InvoiceDetailsErrorState) {
        with(binding) {
            when (currentState) {
                is InvoiceDetailsErrorState.NoErrorState ->{
                    errorLayout.visibility = View.GONE
                    dispatch(InvoiceDetailsEvent.ContinueBtnState(true))
                }
                is InvoiceDetailsErrorState.ExceedAvailableCredit -> showMessage(currentState.errorMessage)
                is InvoiceDetailsErrorState.ExceedProviderThreshold -> showMessage(currentState.errorMessage)
                is InvoiceDetailsErrorState.ExceedBoth -> showMessage(currentState.errorMessage)
            }
        }
    }

    private fun showMessage(errorMessage: String) {
        with(binding) {
            errorLayout.visibility = View.VISIBLE
            errorText.text = errorMessage
            dispatch(InvoiceDetailsEvent.ContinueBtnState(false))
        }
    }

    override fun render(state: State) {
        // Narrows the generic State to this screen's state before binding.
        bindState(state as PMPInvoiceDetailsState)
    }

    open fun bindState(state: PMPInvoiceDetailsState) {
        // The loading flag is applied before the invoice-data check, so it takes effect even
        // before any invoice has loaded.
        setVisible(state.showLoading)
        // Everything below binds only the first patient record, and only when both the invoice
        // data and that record are non-null.
        state.invoiceData?.let { data ->
            data.patientRecords[0]?.let { record ->
                bindPatientInfo(record, state.paymentAmount)
                AppUtils.helper.setButtonAccessibilityDelegate(binding.editButtonLayout)
                state.cardHolderInfo?.let {
                    binding.cardHolderText.text = it
                }
                state.providerData?.let {
                    binding.providerName.text = it.name
                    binding.prePayNote.text = String.format(
                        requireContext().getString(R.string.cc_pre_pay_note),
                        it.prePayDateCap
                    )
                }

                // Once ConfigureScrollview has stored the fragment, this screen's scroll view is
                // handed to it on every render.
                state.pmpFragment?.setScrollView(binding.scrollView)

                // The email field is shown only while under the promo limit, and its text is reset
                // from state on each render.
                if (state.isUnderPromoLimit) {
                    binding.emailLayout.visibility = View.VISIBLE
                    binding.emailText.setText(state.email)
                } else {
                    binding.emailLayout.visibility = View.GONE
                }
                // The credit check runs only once a payment amount is present in state.
                state.paymentAmount?.let {
                    val invoiceAmount = state.paymentAmount.toDouble()
                    // Without provider data the threshold is 0.0, so any positive amount counts as
                    // over it.
                    val providerThreshold = state.providerData?.paymentCap ?: 0.0

                    // The default empty credit string fails to parse and becomes 0.00, so any
                    // positive amount exceeds it; a credit of "1200.50" parses to 1200.5.
                    val availableCredit = state.availableCredit?.toDoubleOrNull() ?: 0.00
                    updateCreditStatus(
                        invoiceAmount,
                        providerThreshold,
                        availableCredit
                    )
                }

                if(state.hideRoot){
                    binding.root.visibility=View.GONE
                }
                else{
                    binding.root.visibility=View.VISIBLE
                }
                // LinkMovementMethod lets the text view pass taps on to the click spans set on the
                // help text.
                binding.helpText.text = buildLinkedText()
                binding.helpText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

}
