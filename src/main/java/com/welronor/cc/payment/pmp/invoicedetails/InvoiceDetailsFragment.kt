/*
 * Drives the invoice-details step of the pay-my-provider flow. It shows the amount owed on the
 * first patient record, lets the user change that amount through a payment sheet, and routes the
 * Continue action by size. Amounts under 200.0 go to a confirmation dialog and then a transaction
 * post; amounts of 200.0 or more fetch promotions and move on to choosing one. The fragment reads
 * and writes the shared datastore.pmpTransactionData, drives the host PMPFragment's toolbar and
 * buttons, and sends view events through dispatch. The SDK transaction and promotion callbacks
 * first end loading, then open the next screen or a dialog.
 */
package com.welronor.cc.payment.pmp.invoicedetails

import android.app.Activity
import android.graphics.Typeface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener

import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.review.PmpReviewEvent
import com.welronor.cc.payment.pmp.success.PMPPaymentSuccessFragment
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.CustomTypefaceSpan
import com.welronor.cc.utils.DateHelper
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.TextFormatUtils
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpCardHolderInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPatientInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPromotionInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpProviderInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionCallback
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionCallback
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionRequest
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionResponse
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse
import com.welronor.synchronysdk.patientdetails.response.PatientRecord
import com.welronor.synchronysdk.utils.FormattingUtils

import app.notification.NotificationScheduler

import java.util.Locale

import javax.inject.Inject

/**
 * Implements both SDK callback interfaces, so the same instance is the listener passed to
 * fetchPmpPromotions and postPmpTransaction, and every outcome lands in the methods at the end of
 * this class.
 */
class InvoiceDetailsFragment : BaseFragment(), PmpTransactionCallback, PmpPromotionCallback {

    /**
     * Set only through newInstance. Every path reads patientRecords[0] alone, so an empty record
     * list throws IndexOutOfBoundsException on first use.
     */
    lateinit var response: PatientDetailsResponse
    private lateinit var pmpFragment: PMPFragment
    private lateinit var paymentAmount: String

    /**
     * Copied from datastore.pmpTransactionData in onViewCreated and used for labels, dialogs and
     * the credit check.
     */
    private lateinit var provider: Provider

    /**
     * Sent in fillTransactionRequest both as the only displayed promotion and as the selected one.
     */
    private val promoId = "802"

    /**
     * Its cancel() is called just before the confirmation dialog posts a transaction.
     */
    @Inject
    lateinit var pmpAbandonment: NotificationScheduler

    /**
     * Sets the host's progress to 60, shows its button bar and makes its main action run
     * handleContinue. It then hands the host to the view through ConfigureScrollview. Called from
     * onRefresh.
     */
    private fun configureFragment() {
        pmpFragment.apply {
            showProgress(60)
            setButtonContainerVisible(true)
            setMainActionRunnable { handleContinue() }
            setMenuMode(9)
            this@InvoiceDetailsFragment.dispatch(InvoiceDetailsEvent.ConfigureScrollview(pmpFragment))
        }
    }

    /**
     * Runs from onRefresh and after each payment sheet result, so the host's title and buttons
     * always follow the latest amount.
     */
    private fun updatePaymentPrompt() {
        pmpFragment.apply {
            // Amounts under 200.0 take the submit-payment labels; amounts of 200.0 or more take the
            // break-up labels. paymentAmount must already be set, or the lateinit access throws.
            when (paymentAmount.toDouble() < 200.0) {
                true -> {
                    setToolbarTitle(R.string.pmp_enter_payment_amount)
                    setMainActionText(R.string.action_submit_payment)
                    setCancelButtonText(R.string.cancel)
                    this@InvoiceDetailsFragment.dispatch(InvoiceDetailsEvent.UnderPromoLimit)
                }
                else -> {
                    setToolbarTitle(R.string.pmp_large_payment_error)
                    setMainActionText(R.string.action_break_up_payment)
                    setCancelButtonText(R.string.no_thanks)
                    this@InvoiceDetailsFragment.dispatch(InvoiceDetailsEvent.PromoLimitReached)
                }
            }
        }
    }

    /**
     * Picks the message the analytics manager records for the current amount. The
     * not-enough-credit message applies when the amount exceeds available credit, the big-payment
     * message when it exceeds the provider threshold, and an empty string when neither holds.
     */
    private fun updateCreditMessage(invoiceAmount: Double, providerThreshold: Double, availableCredit: Double) {
        val notEnoughCreditMesssage = String.format(
            getString(R.string.credit_message),
            FormattingUtils.getFormattedAmount(TextFormatUtils.formatNumber(availableCredit))
        )
        val bigPaymentMessage = getString(R.string.big_payment_message)

        // When both limits are exceeded, the smaller limit decides. Example: amount 500, threshold
        // 200, credit 300 gives credit >= threshold, so the big-payment message is set. With
        // credit 100 instead, the not-enough-credit message is set.
        if (invoiceAmount > availableCredit && invoiceAmount > providerThreshold) {
            when (availableCredit >= providerThreshold) {
                true -> analyticsManager.setCreditMessage(bigPaymentMessage)
                else -> analyticsManager.setCreditMessage(notEnoughCreditMesssage)
            }
        } else if (invoiceAmount > availableCredit) {
            analyticsManager.setCreditMessage(notEnoughCreditMesssage)
        } else if (invoiceAmount > providerThreshold) {
            analyticsManager.setCreditMessage(bigPaymentMessage)
        } else {
            analyticsManager.setCreditMessage("")
        }
    }

    /**
     * Clears the stored invoice data, hides this screen's root view and asks the host to show the
     * payment details step in its place.
     */
    private fun clearAllInvoiceInfo() {
        AnalyticLogger.leaveBreadcrumb("Clear all clicked")
        datastore.clearInvoiceInfo()
        dispatch(InvoiceDetailsEvent.HideRootEvent)
        pmpFragment.showFragment(PmpPaymentDetailsFragment.newInstance())
    }

    /**
     * Handles the payment sheet's result bundle. The view is reloaded with the bundle's Amount
     * even when it is null, but paymentAmount keeps its old value in that case, so the prompt
     * update below uses the previous amount.
     */
    private fun handleAmountResult(bundle: Bundle) {
        bundle.getString("Amount").also {
            dispatch(
                InvoiceDetailsEvent.InvoiceDataLoaded(
                    response,
                    provider,
                    buildAccountLabel(),
                    account?.availableCredit,
                    it
                )
            )
            if (it != null) {
                paymentAmount = it
            }
        }
        updatePaymentPrompt()
        AnalyticLogger.leaveBreadcrumb("Bundle has: ${bundle.getString("Amount")}")
    }

    /**
     * Bound as the host's main action. At 200.0 or more the amount is persisted and promotions are
     * requested with this fragment as the callback; below 200.0 the confirmation dialog opens.
     * Example: 250.00 fetches promotions, while 199.99 opens the dialog.
     */
    private fun handleContinue() {
        when (paymentAmount.toDouble() >= 200.0) {
            true -> {
                dispatch(InvoiceDetailsEvent.ShowLoadingEvent)
                analyticsManager.logInvoiceDetailsClick("button", "continue")
                // Must run before the block below, which reads the amount back from
                // pmpTransactionData.phone, where persistTransactionData has just stored it.
                persistTransactionData()

                // The merchant ID, stored phone, payment cap and current account must all be
                // non-null; if any is null, no promotion request is sent. The cap goes out as a
                // whole number through toInt, so 2500.75 is sent as "2500".
                with(datastore.pmpTransactionData) {
                    provider?.run {
                        merchantID?.let { mid ->
                            this@with.phone?.let { phone ->
                                paymentCap?.toDouble()?.let { paymentCap ->
                                    currentAccount?.let { account ->
                                        syf.fetchPmpPromotions(
                                            mid,
                                            AppUtils.helper.removeCurrencySymbols(phone),
                                            "${paymentCap.toInt()}",
                                            account.accountId,
                                            this@InvoiceDetailsFragment
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                analyticsManager.logInvoiceDetailsClick("button", "submitpayment")
                showConfirmationDialog()
            }
        }
    }

    /**
     * Writes the first patient record and the current amount into the shared transaction data,
     * then persists it. The formatted amount goes into phone and the record's referenceID into
     * token. onViewCreated reads phone back as the amount whenever token is non-empty, and
     * handleContinue reads it for the promotion request.
     */
    private fun persistTransactionData() {
        val record = response.patientRecords[0] as PatientRecord
        with(datastore.pmpTransactionData) {
            setAccountNumber(session.account?.accountId)
            firstName = record.firstName
            lastName = record.middleName
            zipCode = record.lastName
            phone = FormattingUtils.getFormattedAmount(paymentAmount)
            // Falls back to the invoice_number string when the record has no practice memo;
            // fillTransactionRequest applies the same rule to invoiceReference.
            email = if (record.practiceMemo.isNotEmpty()) {
                record.practiceMemo
            } else getString(R.string.invoice_number)
            dateOfBirth = record.dos
            token = record.referenceID
            datastore.persistPmpTransactionData(this)
        }
    }

    /**
     * Fills the not-enough-credit dialog layout with provider details and wires its buttons.
     * requireViewById throws if the layout lacks any of these ids. builder is the dialog created
     * by the caller, and the primary button dismisses it.
     */
    private fun bindProviderDialog(view: View, builder: AlertDialog) {
        with(datastore.pmpTransactionData) {

            val iconImage = view.requireViewById<ImageView>(R.id.iconImage)
            val capsTitle = view.requireViewById<TextView>(R.id.capsTitle)
            val bigHeader = view.requireViewById<TextView>(R.id.bigHeader)
            val body = view.requireViewById<TextView>(R.id.body)
            val callCard = view.requireViewById<Button>(R.id.callCard)
            val paymentDetails = view.requireViewById<TextView>(R.id.payment_details)
            val providerName = view.requireViewById<TextView>(R.id.provider_name)
            val address = view.requireViewById<TextView>(R.id.address)
            val callProvider = view.requireViewById<Button>(R.id.callProvider)
            val visitWebsite = view.requireViewById<Button>(R.id.visitWebsite)
            val actionPrimary = view.requireViewById<Button>(R.id.actionPrimary)
            val actionSecondary = view.requireViewById<Button>(R.id.actionSecondary)

            // header image
            iconImage.setImageResource(R.drawable.failure_warning_new)

            capsTitle.visibility = View.VISIBLE
            capsTitle.text = getString(R.string.confirm_payment)
            bigHeader.text = getString(R.string.payment_paper_login)
            body.text = getString(R.string.record_payment_to_provider_txt)
            val label = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
            callCard.text = label
            paymentDetails.text = getString(R.string.payment_details)
            // Uppercasing with Locale.ROOT keeps the result independent of the device language.
            providerName.text = provider.name?.uppercase(Locale.ROOT)
            val address2 =
                AddressFormatter.formatCityStateZip(provider.city, provider.state, provider.zip5)
            address.text = String.format(getString(R.string.provider_address), provider.address1, address2)
            callProvider.text = provider.phone ?: ""
            // The website button appears only when the provider has a website; tapping it opens
            // that string, parsed as a URI, with ACTION_VIEW.
            visitWebsite.visibility =
                if (provider.website.isNotEmpty()) View.VISIBLE else View.GONE
            visitWebsite.text = getString(R.string.go_to_site)


            // Dials the same customer service label that is shown on the button.
            callCard.setOnClickListener {
                AppUtils.helper.dialPhone(
                    context,
                    CardUtils.getCustomerServiceLabel(requireContext(), datastore)
                )
            }

            callProvider.setOnClickListener {
                AppUtils.helper.dialPhone(context, provider.phone)
            }

            visitWebsite.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(provider.website)))
            }

            actionPrimary.text = getString(R.string.action_return_to_home)
            // Returns RESULT_OK to the caller and closes the whole activity, not just this step.
            actionPrimary.setOnClickListener {
                builder.dismiss()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }

            // hide secondary button
            actionSecondary.visibility = View.GONE
        }
    }

    /**
     * Opens the amount sheet preloaded with the first record's transaction amount, the provider's
     * payment cap and the available credit, which is an empty string when there is no account.
     */
    private fun showPaymentSheet() {
        PaymentSheet.create().apply {
            transactionAmount =
                (this@InvoiceDetailsFragment.response.patientRecords[0] as PatientRecord).transactionAmount
            paymentCap = "${this@InvoiceDetailsFragment.datastore.pmpTransactionData.provider.paymentCap}"
            availableCredit = this@InvoiceDetailsFragment.account?.availableCredit.orEmpty()
            show(this@InvoiceDetailsFragment.parentFragmentManager, "")
            // handleAmountResult only runs for results posted under request key "1", on the
            // manager the sheet is shown in (the sheet is not attached yet here).
            this@InvoiceDetailsFragment.parentFragmentManager.setFragmentResultListener("1", this@InvoiceDetailsFragment) { _, bundle -> handleAmountResult(bundle) }
        }
    }

    /**
     * Asks the user to confirm amounts under 200.0. The bold ranges are fixed offsets into the
     * confirm_payment_amount text: the amount is taken to start at index 18 and the provider name
     * at 23 plus the amount's length. Example: "$150.00" has length 7, so 18..25 is bolded and the
     * name from index 30 onward. These offsets line up only while the resource text keeps that
     * layout, and a null provider name throws at the !!.
     */
    private fun showConfirmationDialog() {
        val formattedAmount = FormattingUtils.getFormattedAmount(paymentAmount)
        val string = getString(R.string.confirm_payment_amount, formattedAmount, provider.name)
        val spannable = SpannableString(string).apply {
            setSpan(StyleSpan(Typeface.BOLD), 18, 18 + formattedAmount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                StyleSpan(Typeface.BOLD),
                23 + formattedAmount.length,
                23 + formattedAmount.length + provider.name!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Confirming shows loading, cancels the scheduled abandonment notification and posts the
        // transaction. The outcome arrives in one of this fragment's transaction callbacks.
        alertDialogManager.showReviewSubmitPayment(activity, object : DialogHelper.DialogListener() {
            override fun onPrimaryClicked(dialog: AlertDialog) {
                super.onPrimaryClicked(dialog)
                dispatch(InvoiceDetailsEvent.ShowLoadingEvent)
                pmpAbandonment.cancel()
                syf.run { postPmpTransaction(this@InvoiceDetailsFragment, fillTransactionRequest(PmpTransactionRequest())) }
            }

            override fun onSecondaryClicked(dialog: AlertDialog) {
                super.onSecondaryClicked(dialog)
            }
        }, spannable)
    }

    /**
     * Builds the transaction request from provider data in pmpTransactionData, the first patient
     * record, the current account and the fixed promotion. Each info object is created here before
     * the let blocks fill it, so the non-null blocks below always run.
     */
    private fun fillTransactionRequest(request: PmpTransactionRequest): PmpTransactionRequest {

        val pmpPay = datastore.pmpTransactionData
        val patientDetailResponse = response.patientRecords[0] as PatientRecord
        request.providerInfo = PmpProviderInfo()
        request.patientInfo = PmpPatientInfo()
        request.cardHolderInfo = PmpCardHolderInfo()
        request.promotionInfo = PmpPromotionInfo()

        // provider info
        request.providerInfo?.let {
            it.providerName = pmpPay.provider.name
            it.merchantNumber = pmpPay.provider.merchantID
            it.profession = "${pmpPay.professionId}"
            it.providerEmail = pmpPay.provider.email
            // The provider's notice-email flag is sent as "Y" or "N".
            it.providerEmailNotification = if (pmpPay.provider.isPayMyProviderNoticeEmailEnabled) "Y" else "N"
            it.practiceNumber = pmpPay.provider.practicePlate
            it.paymentcap = "${pmpPay.provider.paymentCap}"
            it.prePayDateCap = "${pmpPay.provider.prePayDateCap}"
            it.postPayDateConsumerCap = "${pmpPay.provider.postPayDateConsumerCap}"
            it.postPayDateProviderCap = "${pmpPay.provider.postPayDateProviderCap}"
        }

        // patient info
        request.patientInfo?.let {
            it.firstName = patientDetailResponse.firstName
            it.lastName = patientDetailResponse.lastName
            it.middleName = patientDetailResponse.middleName
            it.invoiceReference =
                if (patientDetailResponse.practiceMemo.isNotEmpty()) patientDetailResponse.practiceMemo else getString(
                    R.string.invoice_number
                )
            // The amount is formatted first, then stripped of currency symbols.
            it.amount = AppUtils.helper.removeCurrencySymbols(FormattingUtils.getFormattedAmount(paymentAmount))
            it.procedureDate = DateHelper.convertServerDate("mm/dd/yyyy", patientDetailResponse.dos, "yyyy-mm-dd")
        }

        // card holder info
        request.cardHolderInfo?.let { cardHolderInfo ->
            account?.let {
                cardHolderInfo.accountAlias = it.accountId
                cardHolderInfo.cardHolderName = AppUtils.helper.buildNamePair(it.firstName, it.lastName)
                cardHolderInfo.cardHolderEmail = it.email
            }
        }

        // promotion info
        request.promotionInfo?.let {
            it.promoDisplayed = listOf(promoId)
            it.promotionDisclosureTitle = getString(R.string.disclosure_title)
            // The disclosure text is filled with the figure 200, the same limit that separates the
            // submit path from the promotion path.
            val finalValue = String.format(getString(R.string.promotion_disclosure), "200")
            it.promotionDisclosures = finalValue
            it.promoSelected = promoId
        }

        // request info
        request.referenceId = (response.patientRecords[0] as PatientRecord).referenceID

        return request
    }

    /**
     * Shown after a fraud failure. The dialog's only action closes the activity without setting a
     * result, unlike the not-enough-credit dialog, which sets RESULT_OK. Its text comes from
     * buildContactSpannable.
     */
    private fun showFraudDialog() {
        LocatorDialog(layoutInflater).apply {
            applyHeaderImage(R.drawable.failure_warning_new, 0, 50, 0, 20, -2, -2)
            setTitleVisible(true)
            setTitle(R.string.make_payment_at_paper_texnext)
            addTextView(buildContactSpannable())
            setPrimaryText(getString(R.string.action_return_to_home))
            setPrimaryClickListener {
                it.dismiss()
                requireActivity().finish()
            }
            setSecondaryEnabled(false)
            show()
        }
    }

    /**
     * Shown after a general transaction failure. The primary button calls customer service, while
     * the secondary button only runs the listener's default behaviour.
     */
    private fun showTransactionFailureDialog() {
        alertDialogManager.showUnsuccessfulPmpPayment(requireActivity(), buildAddressSpannable(),
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    CardUtils.callCustomerService(requireContext(), datastore)
                }

                override fun onSecondaryClicked(dialog: AlertDialog) {
                    super.onSecondaryClicked(dialog)
                }
            })
    }

    /**
     * The dialog is created first so that bindProviderDialog can capture it for dismissal; the
     * inflated view is attached afterwards, and touches outside the dialog do not close it.
     */
    private fun showNotEnoughCreditDialog() {
        val builder = AlertDialog.Builder(requireContext()).create()
        val view = layoutInflater.inflate(R.layout.dialog_48hours, null)
        bindProviderDialog(view, builder)
        builder.setView(view)
        builder.setCanceledOnTouchOutside(false)
        builder.show()
    }

    /*** Utils ***/

    private fun buildAccountLabel(): String? {
        // Returns null when there is no current account. Otherwise it returns the full name
        // followed by the pay-with-account text, which holds the last four digits.
        return currentAccount?.let {
            "${AppUtils.helper.buildFullName(it.firstName, "", it.lastName)} ${
                getString(
                    R.string.pmp_summary_pay_with_acct,
                    currentAccount?.accountLast4
                )
            }"
        }
    }

    /**
     * Builds the failure dialog text. The first "or" is greyed, the customer service label after
     * it becomes a tappable, coloured, non-underlined dial link, and a semibold font spans from
     * "or" to the label's end.
     */
    private fun buildAddressSpannable(): CharSequence {
        val label = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        val string = getString(R.string.pmp_payment_at_office, label)
        val spannable = SpannableString(string)

        val textToFind = getString(R.string.or)
        val linkStartIndex = string.indexOf(textToFind)
        val linkEndIndex = linkStartIndex + textToFind.length
        // The label is taken to start two characters after "or". Example: "or" at index 10 gives
        // grey over 10..12 and a link from 14 to 14 plus the label length.
        val clickStartIndex = linkEndIndex + 2
        val clickEndIndex = clickStartIndex + label.length

        // indexOf returns -1 when "or" is absent, which fails this check and skips the grey span.
        if (linkStartIndex in 0..<linkEndIndex && linkEndIndex <= string.length) {
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.greyTextColor)),
                linkStartIndex,
                linkEndIndex,
                0
            )
        }

        if (clickStartIndex in 0..<clickEndIndex && clickEndIndex <= string.length) {
            val clickableSpan: ClickableSpan = (object : ClickableSpan() {

                override fun onClick(widget: View) {
                    AppUtils.helper.dialPhone(context, CardUtils.getCustomerServiceLabel(requireContext(), datastore))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            spannable.setSpan(clickableSpan, clickStartIndex, clickEndIndex, 0)
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.p3color)),
                clickStartIndex,
                clickEndIndex,
                0
            )
            val font = ResourcesCompat.getFont(requireActivity(), R.font.opensans_semibold)
            spannable.setSpan(font?.let { CustomTypefaceSpan(it) }, linkStartIndex, clickEndIndex, 0)
        }

        return spannable
    }

    /**
     * Builds the fraud dialog text from the contact_warning template. It greys the first "or" and
     * the provider name, turns the app phone number and the provider phone into tappable links,
     * and appends a website link when the provider has one.
     */
    private fun buildContactSpannable(): CharSequence {

        val phone = getString(R.string.cc_phone_numer)

        val pmpPay = datastore.pmpTransactionData
        val providerName: String? = pmpPay.provider.name?.uppercase(Locale.ROOT)
        val providerAddress = pmpPay.provider.address1
        val providerCityStateZip =
            AddressFormatter.formatCityStateZip(pmpPay.provider.city, pmpPay.provider.state, pmpPay.provider.zip5)
        val providerPhone = pmpPay.provider.phone ?: ""

        val string = getString(
            R.string.contact_warning,
            phone, providerName, providerAddress, providerCityStateZip, providerPhone
        )
        val spannable = SpannableStringBuilder(string)

        val textToFind = getString(R.string.or)
        val orStart = string.indexOf(textToFind)
        val orEnd = orStart + textToFind.length

        // Where the provider name starts and ends; both are null when the name is null.
        val nameStart: Int? = if (providerName != null) string.indexOf(providerName) else null
        val nameEnd: Int? = if (nameStart != null) nameStart + providerName!!.length else null

        // The app phone number is taken to start one character after "or".
        val phoneStart = orEnd + 1
        val phoneEnd = phoneStart + phone.length

        // indexOf finds the first occurrence. With an empty provider phone this gives the range
        // 0..0, which fails the check further down, so no link is added.
        val providerPhoneStart: Int = string.indexOf(providerPhone)
        val providerPhoneEnd: Int = providerPhoneStart + providerPhone.length

        // Make "or" gray
        if (orStart in 0..<orEnd && orEnd <= string.length) {
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.greyTextColor)),
                orStart,
                orEnd,
                0
            )
        }

        // make provider name gray / bold
        if (nameEnd != null && nameStart != null && nameStart in 0..<nameEnd && nameEnd <= string.length) {
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.greyTextColor)),
                nameStart,
                nameEnd,
                0
            )
            val semibold = ResourcesCompat.getFont(requireActivity(), R.font.opensans_semibold)
            spannable.setSpan(semibold?.let { CustomTypefaceSpan(it) }, nameStart, nameEnd, 0)
        }

        if (phoneStart in 0..<phoneEnd && phoneEnd <= string.length) {
            val clickableSpan: ClickableSpan = (object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    // This link uses ACTION_DIAL, which opens the dialer without placing the call;
                    // the provider phone link goes through AppUtils.helper.dialPhone instead.
                    callIntent.data = Uri.parse("tel:" + getString(R.string.cc_phone_numer))
                    startActivity(callIntent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            spannable.setSpan(clickableSpan, phoneStart, phoneEnd, 0)
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.p3color)),
                phoneStart,
                phoneEnd,
                0
            )
            val font = ResourcesCompat.getFont(requireActivity(), R.font.opensans_semibold)
            spannable.setSpan(font?.let { CustomTypefaceSpan(it) }, orStart, phoneEnd, 0)
        }

        if (providerPhoneStart in 0..<providerPhoneEnd && providerPhoneEnd <= string.length) {
            val clickableSpan: ClickableSpan = (object : ClickableSpan() {

                override fun onClick(widget: View) {
                    AppUtils.helper.dialPhone(context, providerPhone)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            spannable.setSpan(clickableSpan, providerPhoneStart, providerPhoneEnd, 0)
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.p3color)),
                providerPhoneStart,
                providerPhoneEnd,
                0
            )
            val font = ResourcesCompat.getFont(requireActivity(), R.font.opensans_semibold)
            spannable.setSpan(font?.let { CustomTypefaceSpan(it) }, providerPhoneStart, providerPhoneEnd, 0)
        }

        // The link covers the go_to_provider_site text from index 2 to its end, leaving its first
        // two characters unstyled. The text is appended after the template whether or not the span
        // check passes.
        if (pmpPay.provider.website.isNotEmpty()) {

            val txt = getString(R.string.go_to_provider_site)
            val newWebsite = SpannableString(txt)
            val txtStart = 2
            val txtEnd = txt.length
            if (txtEnd > txtStart && txtEnd <= string.length) {

                newWebsite.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping dispatches PresentRootView(true) before opening the provider's
                        // site in WebViewActivity.
                        dispatch(PmpReviewEvent.PresentRootView(true))
                        startActivity(
                            WebViewActivity.newIntent(context, pmpPay.provider.website, pmpPay.provider.name, 23)
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, txtStart, txtEnd, 0)
                newWebsite.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.p3color)),
                    txtStart,
                    txtEnd,
                    0
                )

                val font = ResourcesCompat.getFont(requireActivity(), R.font.opensans_semibold)
                newWebsite.setSpan(font?.let { CustomTypefaceSpan(it) }, txtStart, txtEnd, 0)
            }

            spannable.append(newWebsite)
        }

        return spannable
    }

    /**
     * Looks up the host by tag in the activity's fragment manager; the cast throws if no fragment
     * has that tag.
     */
    private fun findPmpFragment(): PMPFragment = requireActivity().supportFragmentManager
        .findFragmentByTag("pmp_fragment_tag") as PMPFragment

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        // The view sends user events back through this fragment's dispatch.
        return InvoiceDetailsView(inflater, container, ::dispatch)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.createInvoiceDetailsViewModel()

    /**
     * Reloads the view from response, provider and the current amount, then reconfigures the host
     * and refreshes the prompt. The credit message is recorded only when both the payment cap and
     * the available credit are present.
     */
    override fun onRefresh() {
        super.onResume()
        dispatch(InvoiceDetailsEvent.ShowRootEvent)
        dispatch(
            InvoiceDetailsEvent.InvoiceDataLoaded(
                response,
                provider,
                buildAccountLabel(),
                account?.availableCredit,
                paymentAmount
            )
        )
        configureFragment()
        updatePaymentPrompt()
        provider.paymentCap?.toDouble()?.let { paymentCap ->
            account?.availableCredit?.let { availableCredit ->
                updateCreditMessage(paymentAmount.toDouble(), paymentCap, availableCredit.toDouble())
            }
        }
    }

    /**
     * Handles commands from the view model: open the amount sheet, clear the invoice, or enable or
     * disable the host's main action.
     */
    override fun execute(command: Command) {
        when (command) {
            is InvoiceDetailsCommand.ShowPaymentSheet -> showPaymentSheet()
            is InvoiceDetailsCommand.ResetCommand -> clearAllInvoiceInfo()
            is InvoiceDetailsCommand.SetContinueBtnState -> pmpFragment.setMainActionEnabled(command.isEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected here, before the transaction and promotion handlers below use what it sets.
        appComponent.inject(this)
        provider = datastore.pmpTransactionData.provider
        pmpFragment = findPmpFragment()

        val phone = datastore.pmpTransactionData.phone
        val hasToken = datastore.pmpTransactionData.token.isNotEmpty()
        // The amount is the stored phone with currency symbols stripped, as persistTransactionData
        // saved it, but only when both phone and token are non-empty. Otherwise it is the first
        // record's transaction amount.
        paymentAmount = if (phone.isNotEmpty() && hasToken) {
            AppUtils.helper.removeCurrencySymbols(phone)
        } else response.patientRecords[0].transactionAmount

        dispatch(InvoiceDetailsEvent.FillEmail(account?.email))
    }

    /**
     * Persists the transaction data again, then shows the success screen with the response's
     * authorization code, which is null when the response is null.
     */
    override fun onTransactionSuccess(response: PmpTransactionResponse?) {
        AnalyticLogger.leaveBreadcrumb("I didnt mess up the request")
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        inAppFeedbackRepository.onScreenLeft()

        persistTransactionData()

        pmpFragment.showFragment(
            PMPPaymentSuccessFragment.newInstance(response?.authorizationCode, "", SpannableString(""))
        )
    }

    /**
     * Shows a dialog with only an OK button that closes it; the user stays on this step.
     */
    override fun onNoPromotionsAvailable() {
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        LocatorDialog(layoutInflater).apply {
            setHeaderImageVisible(true)
            addTextResource(R.string.no_promo_available)
            setPrimaryText(R.string.ok)
            setPrimaryClickListener {
                dismiss()
            }
            setSecondaryEnabled(false)
            show()
        }
    }

    /**
     * Stores the promotions, clears isPendingReview and persists them, then replaces this step
     * with the promotion chooser.
     */
    override fun onPromotionSuccess(response: PmpPromotionResponse) {
        datastore.pmpTransactionData.apply {
            promotionResponse = response
            isPendingReview = false
            datastore.persistPmpTransactionData(this)
        }
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        dispatch(InvoiceDetailsEvent.HideRootEvent)
        pmpFragment.showFragment(ChoosePromoFragment.newInstance())
    }

    /**
     * Hides loading and shows a generic error dialog; the screen stays as it was.
     */
    override fun onPromotionFailure() {
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        alertDialogManager.showErrorCodeDialog(context, -1)
    }

    /**
     * Hides loading, then offers a call to customer service through showTransactionFailureDialog.
     */
    override fun onTransactionFailure() {
        AnalyticLogger.leaveBreadcrumb("General transaction failure")
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        showTransactionFailureDialog()
    }

    /**
     * Hides loading, then shows the dialog that can only close the activity.
     */
    override fun onFraudTransactionFailure() {
        AnalyticLogger.leaveBreadcrumb("Fraud transaction failure")
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        showFraudDialog()
    }

    /**
     * Hides loading, then shows the provider dialog built by bindProviderDialog.
     */
    override fun notEnoughCreditFailure() {
        AnalyticLogger.leaveBreadcrumb("Not enough credit failure")
        dispatch(InvoiceDetailsEvent.HideLoadingEvent)
        showNotEnoughCreditDialog()
    }

    companion object {
        @JvmStatic
        fun newInstance(response: PatientDetailsResponse): InvoiceDetailsFragment =
            InvoiceDetailsFragment().apply {
                this.response = response
            }
    }
}
