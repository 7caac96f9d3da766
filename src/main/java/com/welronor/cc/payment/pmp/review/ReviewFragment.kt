/*
 * Shows a payment review screen and turns its taps into PmpReviewEvent values sent through the
 * dispatch callback. Each render receives a PmpReviewState, caches its transaction data, and fills
 * the provider, patient, account and amount fields. It shows or hides the promotion section based
 * on the threshold check, and builds the consent text as spannable HTML with a clickable
 * calculator link. The cached transaction data must be set by a render before any bind method runs
 * or the submit button is tapped.
 */
package com.welronor.cc.payment.pmp.review

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.FragmentReviewBinding
import app.notification.PaymentDetails
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.contextOf
import com.welronor.cc.isNotEmpty
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.CancelTapped
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.EditAmountToPayTapped
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.EditPatientTapped
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.EditPromotionTapped
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.EditProviderTapped
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.PaymentCalculatorPressed
import com.welronor.cc.payment.pmp.review.PmpReviewEvent.SubmitPaymentButtonPressed
import com.welronor.cc.setVisibleIf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CustomTypefaceSpan
import com.welronor.synchronysdk.architecture.State

/**
 * The inflater and container are used once, to inflate the binding, and dispatch is the only way
 * user actions leave this component.
 */
open class ReviewFragment(
    inflater: LayoutInflater,
    container: ViewGroup?,
    val dispatch: (PmpReviewEvent) -> Unit
) : AlertDialogComponent() {

    /**
     * Assigned only in renderState, so reading it before the first render, including from the
     * submit click handler, throws UninitializedPropertyAccessException.
     */
    private lateinit var transactionData: PaymentDetails
    /**
     * Holds the state's promoThreshold from the latest render.
     */
    private var promoId: String? = null

    /**
     * Set by whichever consent binder ran last; it stays null if the promotion section was never
     * bound, and in that case submit sends null.
     */
    private var eConsentText: Spanned? = null

    /**
     * Listeners are wired once at construction, but the submit handler reads eConsentText and
     * builds the promo text at tap time, so it reflects the most recent render.
     */
    override val binding: FragmentReviewBinding =
        FragmentReviewBinding.inflate(inflater, container, false).apply {
            editPromotion.setOnClickListener {
                dispatch(EditPromotionTapped)
            }
            editOffice.setOnClickListener {
                dispatch(EditProviderTapped)
            }
            editTransaction.setOnClickListener {
                dispatch(EditPatientTapped)
            }
            editButtonLayout.setOnClickListener {
                dispatch(EditAmountToPayTapped)
            }
            acceptSubmitButton.setOnClickListener {
                dispatch(SubmitPaymentButtonPressed(
                    eConsentText,
                    buildPromoText()
                ))
            }
            cancelLink.setOnClickListener {
                dispatch(CancelTapped)
            }
            // Applies the accessibility delegate to all six clickable views wired above.
            AppUtils.setButtonAccessibilityDelegate(
                cancelLink,
                acceptSubmitButton,
                editButtonLayout,
                editPromotion,
                editOffice,
                editTransaction
            )

        }

    /**
     * Any State that is not a PmpReviewState fails the cast with ClassCastException.
     */
    override fun render(state: State) = renderState(state as PmpReviewState)

    /**
     * An enrolled account uses selectedPromotion and the enrolled icon; otherwise the code uses
     * promotion and the standard icon. Missing disclaimer info gives an empty title.
     */
    private fun bindPromoTitle() {
        val views = binding
        val promoTitleRes =
            if (transactionData.isEnrolled) R.drawable.promo_icon_enrolled else R.drawable.promo_icon_standard
        val promoTitleValue = if (transactionData.isEnrolled)
            transactionData.selectedPromotion.promoDisclaimerInfo?.promoTitle ?: ""
        else
            transactionData.promotion.promoDisclaimerInfo?.promoTitle ?: ""

        // The title is parsed as HTML, so markup in promoTitle becomes styling instead of literal
        // tags.
        views.promoTitleText.text = Html.fromHtml(
            promoTitleValue, Html.FROM_HTML_MODE_COMPACT
        )
        views.promoIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                views.contextOf().resources,
                promoTitleRes,
                views.contextOf().theme
            )
        )
        // The visible branch of bindTransactionDetails never sets promoIcon, so this line is what
        // shows it again after a below-threshold render hid it.
        views.promoIcon.visibility = View.VISIBLE
    }

    private fun buildPromoText(): String {
        val promoResponse = transactionData.promotionResponse
        // The same field feeds the threshold check in bindTransactionDetails, so the submitted
        // promo text is empty exactly when the promotion views are hidden.
        val amountPaid = transactionData.phone

        if (PaymentReviewFragment.isBelowThreshold(amountPaid)) {
            return ""
        }

        val promoTitle =
            when {
                // Example: a title of "No Interest" and a duration of 12 give "No Interest 12
                // Month Promo Financing"; a null title leaves a leading space before the 12.
                transactionData.isEnrolled ->
                    "${promoResponse?.noInterestPromoTitle ?: ""} ${transactionData.selectedPromotion.promoDuration} Month Promo Financing"

                // replace only changes the exact phrase, so a title without it passes through
                // unchanged; a null reducedInterestPromoTitle falls to the trailing elvis and
                // yields an empty string.
                promoResponse != null ->
                    promoResponse.reducedInterestPromoTitle
                        ?.replace(
                            "Reduced APR and Fixed Monthly Payments Required Until Paid in Full**",
                            "${binding.contextOf().getString(R.string.reduced_apr_fixed_payments)} ${transactionData.promotion.promoCalculation?.payOffPeriod}"
                        )

                else ->
                    ""
            }
                    ?: ""
        return promoTitle
    }

    /**
     * Used for enrolled accounts and reads consent language from selectedPromotion; the converted
     * HTML is kept in eConsentText for the submit event.
     */
    private fun bindConsentTextWithLink() {
        val textVal =
            transactionData.selectedPromotion.promoDisclaimerInfo?.eConsentLanguage

        eConsentText = Html.fromHtml(textVal ?: "")

        // Copying into a new builder means the link spans added below land only on the displayed
        // text, not on the eConsentText passed at submit.
        val consentText = (SpannableStringBuilder().append(eConsentText))
        binding.consentTextView.setText(consentText, TextView.BufferType.SPANNABLE)
        val text = consentText.toString()
        val linkText = "www.cardservice.example/payment_calculator"
        // The search runs on the plain text left after HTML conversion, and only the first
        // occurrence becomes a link.
        val linkStart = text.indexOf(linkText)
        val linkEnd = linkStart + linkText.length

        // indexOf returns -1 when the link text is absent, and then no spans are added. The link
        // may end at the last character. Example: text length 60, link at 10 with length
        // 42 gives linkEnd 52, which is within 60, so spans are applied.
        if (linkStart >= 0 && linkStart < linkEnd && linkEnd <= consentText.length) {
            val filledLinkColor = requireContext().getColor(R.color.review_link)

            // The click dispatches PaymentCalculatorPressed carrying the link text; the underline
            // is turned off so the colour span alone marks the link.
            consentText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dispatch(PaymentCalculatorPressed(linkText))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.isUnderlineText = false
                }
            }, linkStart, linkEnd, 0)
            consentText.setSpan(ForegroundColorSpan(filledLinkColor), linkStart, linkEnd, 0)

            //bindFont
            val fontBook: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.muli_regular)
            // The typeface span covers the same range as the click and colour spans.
            consentText.setSpan(
                if (fontBook != null) CustomTypefaceSpan(fontBook) else null,
                linkStart,
                linkEnd,
                0
            )
            //bindFont
        }
        binding.consentTextView.text = consentText
        // LinkMovementMethod is what routes touches on the text view to the ClickableSpan; without
        // it the link would not respond.
        binding.consentTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /**
     * The same procedure for non-enrolled accounts, except that it reads consent language from
     * promotion instead of selectedPromotion.
     */
    private fun bindConsentTextWithLinkAlt() {
        val textVal =
            transactionData.promotion.promoDisclaimerInfo?.eConsentLanguage

        eConsentText = Html.fromHtml(textVal ?: "")

        val consentText = (SpannableStringBuilder().append(eConsentText))
        binding.consentTextView.setText(consentText, TextView.BufferType.SPANNABLE)
        val text = consentText.toString()
        val linkText = "www.cardservice.example/payment_calculator"
        val linkStart = text.indexOf(linkText)
        val linkEnd = linkStart + linkText.length

        if (linkStart >= 0 && linkStart < linkEnd && linkEnd <= consentText.length) {
            val filledLinkColor = requireContext().getColor(R.color.review_link)

            consentText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dispatch(PaymentCalculatorPressed(linkText))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, linkStart, linkEnd, 0)
            consentText.setSpan(ForegroundColorSpan(filledLinkColor), linkStart, linkEnd, 0)

            //bindFont
            val fontBook: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.muli_regular)
            consentText.setSpan(
                if (fontBook != null) CustomTypefaceSpan(fontBook) else null,
                linkStart,
                linkEnd,
                0
            )
            //bindFont
        }
        binding.consentTextView.setText(consentText, TextView.BufferType.SPANNABLE)
        binding.consentTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /**
     * An empty last name is left out, so for first name "Ann", last name "" and zip "12345" only
     * "Ann" and "12345" are joined.
     */
    private fun bindTransactionDetails(state: PmpReviewState) {
        binding.apply {
            providerNameText.text = transactionData.provider.name
            emailText.text = state.email

            patientNameText.text =
                if (transactionData.lastName.isEmpty())
                    AppUtils.joinWithSpaces(transactionData.firstName, transactionData.zipCode)
                else
                    AppUtils.joinWithSpaces(
                        transactionData.firstName,
                        transactionData.lastName,
                        transactionData.zipCode
                    )
            dateOfBirthText.text = transactionData.dateOfBirth
            accountInfoText.text = state.accountInfo
            accountInfoText.contentDescription = state.accountInfoA11y
            amountPaidText.text = transactionData.phone
            contactEmailText.text = transactionData.email

            val amountPaid = transactionData.phone

            // Below the threshold every promotion view is hidden; otherwise they are shown and the
            // consent binder is chosen by enrollment.
            if (PaymentReviewFragment.isBelowThreshold(amountPaid)) {
                // Hide the promotion views
                promoLabel.visibility = View.GONE
                promoTitleText.visibility = View.GONE
                promoDetails.visibility = View.GONE
                consentTextView.visibility = View.GONE
                editPromotion.visibility = View.GONE
                promoIcon.visibility = View.GONE
            } else {
                //show and bind promoView
                promoLabel.visibility = View.VISIBLE
                promoTitleText.visibility = View.VISIBLE
                promoDetails.visibility = View.VISIBLE
                consentTextView.visibility = View.VISIBLE
                editPromotion.visibility = View.VISIBLE
                bindPromoTitle()
                if (transactionData.isEnrolled) {
                    bindConsentTextWithLink()
                } else {
                    bindConsentTextWithLinkAlt()
                }
            }
        }
    }

    /**
     * The steps run in this order: loading visibility, then root visibility if provided, then the
     * edit buttons, then the cached data, which must be stored before bindTransactionDetails reads
     * it.
     */
    open fun renderState(state: PmpReviewState) {
        with(state) {
            setVisible(loading)
            binding.apply {
               // A null presentRootView leaves the root visibility as it was.
               presentRootView?.let { shouldShowRootView->
                   root.setVisibleIf { shouldShowRootView }
               }

            }
            // Nothing in this class shows these edit buttons again, so once hidden they stay
            // hidden for this instance.
            if (invoiceRefID.isNotEmpty()) {
                binding.editOffice.visibility = View.GONE
                binding.editTransaction.visibility = View.GONE
            }
            // The qualified this is needed because inside with(state) the bare name resolves to
            // the state's transactionData.
            this@ReviewFragment.transactionData = this.transactionData
            promoId = promoThreshold

            // Without account info, the detail and promotion bindings are skipped, and the fields
            // keep whatever an earlier render put there.
            if (this.accountInfo != null) {
                bindTransactionDetails(state)
            }
            // The scroll view is handed to pmpFragment on every render when pmpFragment is
            // non-null.
            pmpFragment?.setScrollView(binding.scrollView)
        }
    }

}
