/*
 * Runs the review step of a provider-payment flow: it turns the stored transaction into view
 * state, asks for confirmation, posts the payment and shows the outcome. onRefresh loads
 * transactionData from the datastore, dispatches it to the view model and sets up the host
 * PMPFragment. User actions come back from the view component as commands through execute, which
 * either navigates to an edit screen or opens the submit dialog. Confirming calls
 * submitTransaction, which builds a PmpTransactionRequest and posts it with this fragment as the
 * callback. The callback overrides reset state and then show a success fragment or one of three
 * error dialogs. transactionData and pmpFragment are lateinit and are assigned in onRefresh, so
 * every later path depends on onRefresh having run.
 */
package com.welronor.cc.payment.pmp.review

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import app.component.TrackingEvent

import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.isNotEmpty
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment
import com.welronor.cc.payment.pmp.success.PMPPaymentSuccessFragment
import com.welronor.cc.payment.pmp.transactiondetails.PmpPaymentDetailsFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CustomTypefaceSpan
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.callCustomerService
import com.welronor.cc.utils.formatCityStateZip
import com.welronor.cc.utils.getCustomerServiceLabel
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpCardHolderInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPatientInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPromotionInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpProviderInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionCallback
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionRequest
import com.welronor.synchronysdk.zalvolin.paymyprovider.transactions.PmpTransactionResponse

import javax.inject.Inject

import app.notification.NotificationScheduler
import app.notification.PaymentDetails

/**
 * Serves both as the MVVM host of the review screen and as the PmpTransactionCallback. Submission
 * results therefore arrive on the same instance and reuse its transactionData, pmpFragment,
 * receiptLabel and disclosureText.
 */
class PaymentReviewFragment : BaseFragment(), PmpTransactionCallback {

    /**
     * Filled by appComponent.inject in onViewCredated and cancelled in submitTransaction just
     * before the payment is posted, so it must not be touched before onViewCreated.
     */
    @Inject
    lateinit var pmpAbandonment: NotificationScheduler

    /**
     * Reassigned from datastore.pmpTransactionData on every onRefresh. Edit navigation and the
     * success callback write it back with persistPmpTransactionData. Reading it before the first
     * onRefresh throws UninitializedPropertyAccessException.
     */
    lateinit var transactionData: PaymentDetails
    /**
     * Assigned by setupPmpFragment through a tag lookup. Navigation, cancel and the success screen
     * all go through its showFragment and its child fragment manager.
     */
    private lateinit var pmpFragment: PMPFragment

    private var promotionCollection: PmpPromotionCollection? = null

    /**
     * Captured together with receiptLabel from the ShowPaymentConfirmationDialog command and
     * passed on to the success fragment. Both stay null if no confirmation command came first.
     */
    private var disclosureText: Spanned? = null
    private var receiptLabel: String? = null
    /**
     * Fallback code, sent as both the displayed and the selected promotion when the transaction
     * has no promotion response.
     */
    private val promoCode: String = "802"

    /**
     * Injection must run before anything uses pmpAbandonment. FillEmail hands the current
     * account's email, which may be null, to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        dispatch(PmpReviewEvent.FillEmail(currentAccount?.email))
    }

    /**
     * The view model comes from the app component. The view component gets ::dispatch, so its UI
     * actions flow back as events and return here as commands in execute.
     */
    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.paymentReviewViewModel()

    override fun onCreateViewComponent(inflater: LayoutInflater, root: ViewGroup?): ViewComponent =
        ReviewFragment(inflater, root, ::dispatch)

    /**
     * The four edit commands leave the review root for a child screen. Cancel is delegated to the
     * host fragment. The confirmation command stores its texts before showing the dialog, so a
     * later onTransactionSuccess can pass them to the success fragment.
     */
    override fun execute(command: Command) {
        when (command) {
            is PmpReviewCommand.EditProvider -> navigateToProviderSearch()
            is PmpReviewCommand.EditPatient -> navigateToTransactionDetails()
            is PmpReviewCommand.EditAmountToPay -> navigateToInvoiceDetails()
            is PmpReviewCommand.EditPromotion -> navigateToPromoSelection()
            is PmpReviewCommand.CancelReview -> pmpFragment.onCancelClick()
            is PmpReviewCommand.ShowPaymentConfirmationDialog -> {
                disclosureText = command.disclosureText
                receiptLabel = command.promotionName
                showSubmitConfirmation()
            }

            is PmpReviewCommand.OpenPaymentCalculatorWebview -> openWebUrl(command.url)
        }
    }

    /**
     * PresentRootView(true) is dispatched before reloading. promoThreshold is refreshed before
     * TransactionDataLoaded so the event carries the configured value, not a stale one.
     * setupPmpFragment runs last; it assigns pmpFragment, which execute and the callbacks rely on.
     */
    override fun onRefresh() {
        dispatch(PmpReviewEvent.PresentRootView(true))
        transactionData = datastore.pmpTransactionData

        // promoThreshold lives in the companion, so it is shared by all instances and only
        // overwritten when the config supplies a value. Until then it holds the configuration's default, "200".
        session.pmpConfig?.configurationProperties?.promoThreshold?.let { promoThreshold = it }
        // Only the first collection in the response is kept. This stays null when there is no
        // promotion response or its collection list is null.
        promotionCollection = transactionData.promotionResponse?.promotionCollection?.get(0)

        dispatch(
            PmpReviewEvent.TransactionDataLoaded(
                transactionData = transactionData,
                promoThreshold = promoThreshold,
                accountInfo = buildAccountLabel(),
                accountInfoA11y = buildCardInitials(),
                referenceID = transactionData.token
            )
        )
        setupPmpFragment()
    }

    /**
     * Returns null when account is null. Otherwise it joins the full name (built with an empty
     * middle part) and the pmp_last_four string formatted with accountLast4.
     */
    private fun buildAccountLabel(): String? =
        account?.let {
            val nameBlock = AppUtils.buildFullName(it.firstName, "", it.lastName)
            "$nameBlock ${getString(R.string.pmp_last_four, account?.accountLast4)}"
        }

    /**
     * Passes the first four characters of accountLast4 to card_initials as four separate format
     * arguments. For example, "1234" becomes '1', '2', '3', '4'. When accountLast4 is null all
     * four arguments are null. The result is sent as accountInfoA11y.
     */
    private fun buildCardInitials(): String? = account?.let { baseAccount ->
        val nameBlock = AppUtils.joinWithSpaces(baseAccount.firstName, "", baseAccount.lastName)

        val lastFour = baseAccount.accountLast4?.toCharArray()
        val s1 = lastFour?.get(0)
        val s2 = lastFour?.get(1)
        val s3 = lastFour?.get(2)
        val s4 = lastFour?.get(3)

        "$nameBlock, ${getString(R.string.card_initials, s1, s2, s3, s4)}"
    }

    /**
     * Sets the host's toolbar title, menu mode, progress and hidden button container, then lets
     * the view model configure the scroll view. Finally it enables the main action with the submit
     * label.
     */
    private fun setupPmpFragment() {
        pmpFragment = findPmpFragment()
        pmpFragment.setToolbarTitle(R.string.pmp_progress_review)
        pmpFragment.setMenuMode(5)
        pmpFragment.showProgress(90)
        pmpFragment.setButtonContainerVisible(false)

        dispatch(PmpReviewEvent.ConfigureScrollView(pmpFragment))

        pmpFragment.setMainActionEnabled(true)
        pmpFragment.setMainActionText(R.string.pmp_submit_button)
    }

    /**
     * Each navigate method follows the same pattern. If a fragment with the tag already exists,
     * popBackStack(name, 0) pops every entry above the entry of that name and keeps that entry
     * itself. Otherwise a new fragment is shown. The pop only matches if the entry was added under
     * that same back-stack name.
     */
    private fun navigateToPromoSelection() {
        dispatch(PmpReviewEvent.PresentRootView(false))
        val existing = pmpFragment.childFragmentManager.findFragmentByTag(
            "select-promo_tag"
        )
        if (existing != null) {
            pmpFragment.childFragmentManager.popBackStack(
                "select-promo_tag",
                0
            )
        } else {
            pmpFragment.showFragment(ChoosePromoFragment())
        }
    }

    /**
     * Unlike the provider and patient edits, this path and promo selection do not set pending
     * review or persist transactionData first. A new InvoiceDetailsFragment receives the current
     * patientDetails.
     */
    private fun navigateToInvoiceDetails() {
        dispatch(PmpReviewEvent.PresentRootView(false))
        val existing = pmpFragment.childFragmentManager.findFragmentByTag(
            "invoice-details_tag"
        )
        if (existing != null) {
            pmpFragment.childFragmentManager.popBackStack(
                "invoice-details_tag",0
            )
        } else {
            val patientInfo = transactionData.patientDetails
            pmpFragment.showFragment(InvoiceDetailsFragment.newInstance(patientInfo))
        }
    }

    /**
     * Sets the pending-review flag and persists it before leaving, so the datastore copy carries
     * the flag when onRefresh later reads it back.
     */
    private fun navigateToProviderSearch() {
        transactionData.setPendingReview(true)
        datastore.persistPmpTransactionData(transactionData)
        dispatch(PmpReviewEvent.PresentRootView(false))

        val existing = pmpFragment.childFragmentManager.findFragmentByTag(
            "provider_search_tag"
        )
        if (existing != null) {
            pmpFragment.childFragmentManager.popBackStack(
                "provider_search_tag",
                0
            )
        } else {
            pmpFragment.showFragment(ProviderSearchFragment())
        }
    }

    /**
     * Same persist-then-navigate order as navigateToProviderSearch, but it opens
     * PmpPaymentDetailsFragment under its own tag.
     */
    private fun navigateToTransactionDetails() {
        transactionData.setPendingReview(true)
        datastore.persistPmpTransactionData(transactionData)
        dispatch(PmpReviewEvent.PresentRootView(false))
        val existing = pmpFragment.childFragmentManager.findFragmentByTag(
            "transaction_details_tag"
        )
        if (existing != null) {
            pmpFragment.childFragmentManager.popBackStack(
                "transaction_details_tag",
                0
            )
        } else {
            pmpFragment.showFragment(PmpPaymentDetailsFragment())
        }
    }

    private fun openWebUrl(url: String) {
        requireActivity().startActivity(
            WebViewActivity.newIntent(
                activity,
                "https://$url", getString(R.string.webcontroller_title_patient), 22
            )
        )
    }

    /**
     * Fills the not-approved layout from resources and transactionData.provider. requireViewById
     * throws if any of these ids is missing from the inflated layout. The website button is hidden
     * when the provider has no website. The secondary button is always hidden, so Done is the only
     * button that closes the dialog.
     */
    private fun bindDialogView(dialogView: View, dialog: AlertDialog) {
        val icon = dialogView.requireViewById<ImageView>(R.id.provider_icon)
        val title = dialogView.requireViewById<TextView>(R.id.dialog_title)
        val body = dialogView.requireViewById<TextView>(R.id.dialog_body)

        val hintText = dialogView.requireViewById<TextView>(R.id.address_hint)
        val addressCall = dialogView.requireViewById<Button>(R.id.call_button)
        val addressLabel = dialogView.requireViewById<TextView>(R.id.address_label)
        val addressHeader = dialogView.requireViewById<TextView>(R.id.address_header)
        val addressLine = dialogView.requireViewById<TextView>(R.id.address_text)
        val phoneButton = dialogView.requireViewById<Button>(R.id.contact_phone_button)
        val websiteButton = dialogView.requireViewById<Button>(R.id.contact_website_button)

        val done = dialogView.requireViewById<Button>(R.id.btn_done)
        val none = dialogView.requireViewById<Button>(R.id.btn_none)

        icon.setImageResource(R.drawable.ic_close_x)
        title.visibility = View.VISIBLE
        title.text = getString(R.string.pmp_review_not_approved_title)
        body.text = getString(R.string.pmp_review_not_approved_message)

        hintText.text = getString(R.string.pmp_review_not_approved_label)
        addressCall.text = getCustomerServiceLabel(requireContext(), datastore)
        addressLabel.text = getString(R.string.pmp_address_hint)
        // Null when the provider name is null; otherwise the name in upper case.
        addressHeader.text = transactionData.provider.name?.uppercase()
        // The locator_address_line format receives address1 and the joined city, state and ZIP
        // text.
        addressLine.text = String.format(
            getString(R.string.locator_address_line),
            transactionData.provider.address1,
            formatCityStateZip(
                transactionData.provider.city,
                transactionData.provider.state,
                transactionData.provider.zip5
            )
        )

        // A missing provider phone shows as an empty button label.
        phoneButton.text = transactionData.provider.phone ?: ""

        websiteButton.visibility =
            if (isNotEmpty(transactionData.provider.website)) View.VISIBLE else View.GONE
        websiteButton.text = getString(R.string.provider_details_website)

        // The handlers take the clicked View only to match OnClickListener; none of them uses it.
        addressCall.setOnClickListener(::dialCustomerService)
        phoneButton.setOnClickListener(::dialProviderPhone)
        websiteButton.setOnClickListener(::openProviderWebsite)

        done.text = getString(R.string.confirm_cta)
        done.setOnClickListener { view: View ->
            finishAfterDismiss(dialog, view)
        }
        none.visibility = View.GONE
    }

    /**
     * Dials the same text that bindDialogView puts on the call button.
     */
    private fun dialCustomerService(view: View) {
        AppUtils.dialPhone(this.context, getCustomerServiceLabel(this.requireContext(), this.datastore))
    }

    private fun dialProviderPhone(view: View) {
        AppUtils.dialPhone(this.context, transactionData.provider.phone)
    }

    /**
     * Parses the provider website as it stands, with no scheme added. The button is visible only
     * when the website is not empty.
     */
    private fun openProviderWebsite(view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(this.transactionData.provider.website)
            )
        )
    }

    /**
     * Clears the stored transaction, dismisses the dialog, then sets RESULT_OK. The result is set
     * before finish() because a result set after finishing is not delivered to the caller.
     */
    private fun finishAfterDismiss(dialog: AlertDialog, view: View) {
        datastore.clearPmpTransactionData()
        dialog.dismiss()
        this.requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * The confirmation message is rebuilt for the page log, for each button log at click time and
     * for the dialog body itself. Only the primary button submits; the secondary button only logs
     * the cancel.
     */
    private fun showSubmitConfirmation() {
        val confirmationText = buildConfirmMessage().toString()
        analyticsManager.logReviewPromptPage(confirmationText)

        alertDialogManager.showReviewSubmitPayment(
            requireActivity(),
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    val confirmationText = buildConfirmMessage().toString()

                    analyticsManager.logReviewPromptClick(
                        "button", "submitpayment", confirmationText
                    )
                    submitTransaction()
                }

                override fun onSecondaryClicked(dialog: AlertDialog?) {
                    super.onSecondaryClicked(dialog)

                    val confirmationText =
                        buildConfirmMessage()
                            .toString()

                    analyticsManager.logReviewPromptClick(
                        "button",
                        "cancel",
                        confirmationText
                    )
                }
            },
            buildConfirmMessage()
        )
    }

    /**
     * ShowLoading is dispatched before the call. The abandonment notification is cancelled before
     * posting, and the outcome comes back through the callback methods on this fragment.
     */
    private fun submitTransaction() {
        dispatch(PmpReviewEvent.ShowLoading)
        pmpAbandonment.cancel()
        val request = PmpTransactionRequest()
        syf.postPmpTransaction(this, buildTransactionRequest(request))
    }

    /**
     * Fills the given request with four new info objects. The ?. calls act on the objects just
     * assigned. Numeric caps and the profession id are sent as their toString text. The
     * notice-email flag becomes "Y" or "N".
     */
    private fun buildTransactionRequest(request: PmpTransactionRequest): PmpTransactionRequest {
        request.providerInfo = PmpProviderInfo()
        request.patientInfo = PmpPatientInfo()
        request.cardHolderInfo = PmpCardHolderInfo()
        request.promotionInfo = PmpPromotionInfo()

        request.providerInfo?.providerName = transactionData.provider.name
        request.providerInfo?.merchantNumber = transactionData.provider.merchantID
        request.providerInfo?.profession = transactionData.professionId.toString()
        request.providerInfo?.providerEmail = transactionData.provider.email
        request.providerInfo?.providerEmailNotification =
            if (transactionData.provider.isPayMyProviderNoticeEmailEnabled) "Y" else "N"
        request.providerInfo?.practiceNumber = transactionData.provider.practicePlate
        request.providerInfo?.paymentcap = transactionData.provider.paymentCap.toString()
        request.providerInfo?.prePayDateCap = transactionData.provider.prePayDateCap.toString()
        request.providerInfo?.postPayDateConsumerCap =
            transactionData.provider.postPayDateConsumerCap.toString()
        request.providerInfo?.postPayDateProviderCap =
            transactionData.provider.postPayDateProviderCap.toString()

        request.patientInfo?.firstName = transactionData.firstName
        request.patientInfo?.lastName = transactionData.zipCode
        request.patientInfo?.middleName = transactionData.lastName
        request.patientInfo?.invoiceReference = transactionData.email
        request.patientInfo?.amount =
            AppUtils.removeCurrencySymbols(transactionData.phone)
        request.patientInfo?.procedureDate = transactionData.formattedDateOfBirth

        request.cardHolderInfo?.accountAlias = currentAccount?.accountId
        request.cardHolderInfo?.cardHolderName =
            AppUtils.buildNamePair(currentAccount?.firstName, currentAccount?.lastName)

        request.cardHolderInfo?.cardHolderEmail = currentAccount?.email

        // With a promotion response, promoDisplayed lists every code of the first collection. The
        // title, disclosures and selected code all come from selectedPromotion when enrolled,
        // otherwise from promotion. Html.fromHtml reduces the HTML to plain text.
        if (transactionData.promotionResponse != null) {
            val promoDisplayed = transactionData.promotionResponse
                ?.promotionCollection?.get(0)
                ?.let { collectPromoCodes(it) }

            request.promotionInfo?.promoDisplayed = promoDisplayed
            request.promotionInfo?.promotionDisclosureTitle = if (transactionData.isEnrolled) {
                Html.fromHtml(transactionData.selectedPromotion.promoDisclaimerInfo?.promoTitle)
                    .toString()
            } else {
                Html.fromHtml(transactionData.promotion.promoDisclaimerInfo?.promoTitle).toString()
            }
            request.promotionInfo?.promotionDisclosures = if (transactionData.isEnrolled) {
                Html.fromHtml(transactionData.selectedPromotion.promoDisclaimerInfo?.eConsentLanguage)
                    .toString()
            } else {
                Html.fromHtml(transactionData.promotion.promoDisclaimerInfo?.eConsentLanguage)
                    .toString()
            }
            request.promotionInfo?.promoSelected = if (transactionData.isEnrolled) {
                transactionData.selectedPromotion.promoCode
            } else {
                transactionData.promotion.promoCode
            }
        } else {
            // Without a promotion response, the fallback code and string resources are used. The
            // description is formatted with promoThreshold; with the default it receives "200".
            request.promotionInfo?.promoDisplayed = listOf(promoCode)
            request.promotionInfo?.promotionDisclosureTitle = getString(R.string.pmp_promo_title)
            request.promotionInfo?.promotionDisclosures =
                String.format(getString(R.string.pmp_promo_description), promoThreshold)
            request.promotionInfo?.promoSelected = promoCode
        }

        // referenceId is set only when the token is non-empty; otherwise the request's own value
        // is left as it is.
        if (isNotEmpty(transactionData.token)) {
            request.referenceId = transactionData.token
        }

        return request
    }

    /**
     * The primary button clears the stored transaction, records the error attribution and finishes
     * the activity without setting a result, unlike finishAfterDismiss. The secondary button is
     * disabled, so the dialog offers one way out.
     */
    private fun showFraudDialog() {
        analyticsManager.logErrorByCode(28, "transaction not approved")
        val dialog = LocatorDialog(layoutInflater)
        dialog.applyHeaderImage(R.drawable.ic_close_x, 0, 50, 0, 20, -2, -2)
        dialog.setTitleVisible(true)
        dialog.setTitle(R.string.pmp_review_fraud_title)
        dialog.addTextView(buildSummaryText())
        dialog.setPrimaryText(getString(R.string.confirm_cta))

        dialog.setPrimaryClickListener { spDialog: DialogInterface ->
            datastore.clearPmpTransactionData()
            spDialog.dismiss()
            analyticsManager.setHasError(true)
            analyticsManager.logReviewClickWithAttribution(
                "button",
                "return-home",
                ""
            )
            requireActivity().finish()
        }
        dialog.setSecondaryEnabled(false)
        dialog.show()
    }

    /**
     * Neither button clears the stored transaction or finishes the activity, unlike the fraud and
     * not-approved dialogs. Primary starts a customer-service call; secondary only logs.
     */
    private fun showSystemErrorDialog() {
        analyticsManager.logErrorByCode(27, "System Error")
        alertDialogManager.showUnsuccessfulPmpPayment(
            requireActivity(),
            buildSystemErrorMessage(),
            object : DialogHelper.DialogListener() {
                override fun onPrimaryClicked(dialog: AlertDialog) {
                    super.onPrimaryClicked(dialog)
                    analyticsManager.logReviewClickWithAttribution("button", "callnow", "")
                    callCustomerService(requireContext(), datastore)
                }

                override fun onSecondaryClicked(dialog: AlertDialog) {
                    super.onSecondaryClicked(dialog)
                    analyticsManager.logReviewClickWithAttribution("button", "nothanks", "")
                }
            }
        )
    }

    /**
     * Inflated with a null parent because the view is handed to the dialog with setView. Only
     * touch-outside cancelling is turned off, so the back key can still dismiss it without
     * reaching finishAfterDismiss.
     */
    private fun showNotApprovedDialog() {
        analyticsManager.logErrorByCode(27, "transaction not approved")

        val dialog = AlertDialog.Builder(requireContext()).create()
        val dialogView = layoutInflater.inflate(R.layout.layout_fraud_alert_white, null)

        bindDialogView(dialogView, dialog)

        dialog.setView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Resets view state and clears the session's pending and display items. It persists
     * transactionData and shows the success fragment with the authorization code (null if the
     * response is null) and the stored confirmation texts. Tracking is recorded last.
     */
    override fun onTransactionSuccess(response: PmpTransactionResponse?) {
        dispatch(PmpReviewEvent.ResetState)
        inAppFeedbackRepository.onPayment()
        session.pendingItems = null
        session.displayItems = null

        dispatch(PmpReviewEvent.PresentRootView(false))
        datastore.persistPmpTransactionData(transactionData)
        pmpFragment.showFragment(
            PMPPaymentSuccessFragment.newInstance(
                response?.authorizationCode,
                receiptLabel,
                disclosureText
            )
        )

        engagementManager.trackEvent(
            TrackingEvent.CONFIRMED_PMP_PAYMENT.eventName
        )
    }

    /**
     * Each failure callback first resets view state, then shows its dialog. Generic failure shows
     * the system error, fraud shows the fraud dialog, and insufficient credit shows the
     * not-approved dialog.
     */
    override fun onTransactionFailure() {
        dispatch(PmpReviewEvent.ResetState)
        showSystemErrorDialog()
    }

    override fun onFraudTransactionFailure() {
        dispatch(PmpReviewEvent.ResetState)
        showFraudDialog()
    }

    override fun notEnoughCreditFailure() {
        dispatch(PmpReviewEvent.ResetState)
        showNotApprovedDialog()
    }

    /**
     * No-interest codes come first, then reduced-interest codes, and a null list adds nothing. For
     * example, no-interest [A, B] and reduced [C] give [A, B, C].
     */
    private fun collectPromoCodes(
        promotionCollection: PmpPromotionCollection
    ): List<String> {
        val codes = mutableListOf<String>()
        promotionCollection.noInterestPromotions?.forEach { promotion ->
            codes.add(promotion.promoCode.toString())
        }
        promotionCollection.reducedInterestPromotions?.forEach { promotion ->
            codes.add(promotion.promoCode.toString())
        }
        return codes
    }

    /**
     * Bolds the first place where each value occurs in the formatted message. For example, "Pay
     * $50.00 to Acme?" with name "Acme" gives index 14 and end 18. A null or empty value gives
     * equal start and end, and a value not found gives -1, so the range check skips the span in
     * both cases.
     */
    private fun buildConfirmMessage(): SpannableString {
        val providerName = transactionData.provider.name
        val amount = transactionData.phone
        val message = getString(R.string.pmp_confirmation, amount, providerName)
        val spannableString = SpannableString(message)

        val nameIndex = if (providerName != null) message.indexOf(providerName) else 0
        val nameEnd = nameIndex + (providerName?.length ?: 0)
        val amountIndex = if (amount != null) message.indexOf(amount) else 0
        val amountLength = amountIndex + (amount?.length ?: 0)

        if (nameIndex >= 0 && nameIndex < nameEnd && nameEnd <= message.length) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                nameIndex,
                nameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (amountIndex >= 0 && amountIndex < amountLength) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                amountIndex,
                amountLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Colors the customer_service_label text and makes the number after it clickable. For example,
     * a 16-character label at index 10 gives labelEnd 26, and the phone then runs from 28 to 28
     * plus the phone label's length. If the label is absent, labelStart is -1 and the first span
     * is skipped.
     */
    private fun buildSystemErrorMessage(): CharSequence {
        val phoneLabel = getCustomerServiceLabel(requireContext(), datastore)
        val message = getString(R.string.pmp_system_error_message, phoneLabel)
        val spannableString = SpannableString(message)

        val labelText = getString(R.string.customer_service_label)
        val labelStart = message.indexOf(labelText)
        val labelEnd = labelText.length + labelStart
        // the phone number follows the label after two separator characters
        val phoneStart = labelEnd + 2
        val phoneEnd = phoneLabel.length + phoneStart

        if (labelStart >= 0 && labelStart < labelEnd && labelEnd <= message.length) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.custom_cf_teal_dark)),
                labelStart,
                labelEnd,
                0
            )
        }
        if (phoneStart >= 0 && phoneStart < phoneEnd && phoneEnd <= message.length) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    // Looks up the customer-service label again at click time instead of reusing
                    // phoneLabel.
                    override fun onClick(widget: View) {
                        AppUtils.dialPhone(
                            this@PaymentReviewFragment.context,
                            getCustomerServiceLabel(requireContext(), datastore)
                        )
                    }

                    // Removes the default link underline; the ForegroundColorSpan set next
                    // supplies the color.
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                    }
                },
                phoneStart,
                phoneEnd,
                0
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.syfBlue)),
                phoneStart,
                phoneEnd,
                0
            )
            // getFont returns null when the font cannot be loaded, and then customTypefaceSpan is
            // null too.
            val customTypefaceSpan = ResourcesCompat.getFont(
                requireActivity(),
                R.font.centurygothic_bold_webfont
            )?.let { CustomTypefaceSpan(it) }
            spannableString.setSpan(
                customTypefaceSpan,
                labelStart,
                phoneEnd,
                0
            )
        }
        return spannableString
    }

    /**
     * Builds the fraud dialog text from the review_not_approved template. The customer-service
     * label is teal, and the provider name is teal with the bold font. The customer-service number
     * and the provider phone are blue, bold and clickable. A visit-website link is appended when
     * the provider has a website.
     */
    private fun buildSummaryText(): CharSequence {
        val customerServiceLabel = getString(R.string.customer_service_number)
        val providerName = transactionData.provider.name?.uppercase()
        val addressText = transactionData.provider.address1
        val city = formatCityStateZip(
            transactionData.provider.city, transactionData.provider.state,
            transactionData.provider.zip5
        )
        val phoneNumber = transactionData.provider.phone ?: ""
        val message = getString(
            R.string.review_not_approved,
            customerServiceLabel, providerName, addressText,
            city, phoneNumber
        )
        val spannableString = SpannableStringBuilder(message)

        val boldText = getString(R.string.customer_service_label)
        val boldStart = message.indexOf(boldText)
        val boldEnd = boldStart + boldText.length

        // Where the provider name starts and ends; both are null when the provider name is null.
        val nameStart = providerName?.let { message.indexOf(it) }
        val nameEnd = providerName?.let { name -> nameStart?.plus(name.length) }

        // An empty phone matches at index 0 with end 0, so the range check below skips every phone
        // span.
        val providerPhoneStart = message.indexOf(phoneNumber)
        val providerPhoneEnd = providerPhoneStart + phoneNumber.length

        if (boldStart >= 0 && boldStart < boldEnd && boldEnd <= message.length) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.custom_cf_teal_dark)
                ),
                boldStart,
                boldEnd,
                0
            )
        }
        // The "in 0 until nameEnd" check also rejects an empty name.
        if (nameEnd != null &&
            nameStart != null &&
            nameStart in 0 until nameEnd &&
            nameEnd <= message.length
        ) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.custom_cf_teal_dark)),
                nameStart,
                nameEnd,
                0
            )
            val customTypefaceSpan = ResourcesCompat.getFont(
                requireActivity(),
                R.font.centurygothic_bold_webfont
            )?.let { CustomTypefaceSpan(it) }
            spannableString.setSpan(
                customTypefaceSpan,
                nameStart,
                nameEnd,
                0
            )
        }

        // the customer service number follows the label after one separator character
        if (boldEnd + 1 >= 0 && boldEnd + 1 < boldEnd + 1 + customerServiceLabel.length && boldEnd + 1 + customerServiceLabel.length <= message.length) {
            // Example: a 16-character label at index 20 gives boldEnd 36, so the number span
            // covers 37 to 37 plus the customer_service_number length.
            spannableString.setSpan(
                object : ClickableSpan() {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    override fun onClick(view: View) {
                        analyticsManager.setHasError(true)
                        analyticsManager.logReviewClickWithAttribution(
                            "call",
                            "800-555-0199",
                            "customer-service-number"
                        )
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(
                            "tel:${getString(
                                R.string.customer_service_number
                            )}"
                        )
                        startActivity(intent)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                    }
                },
                boldEnd + 1,
                boldEnd + 1 + customerServiceLabel.length,
                0
            )

            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.syfBlue)),
                boldEnd + 1,
                boldEnd + 1 + customerServiceLabel.length,
                0
            )
            val customTypefaceSpan = ResourcesCompat.getFont(
                requireActivity(),
                R.font.centurygothic_bold_webfont
            )?.let { CustomTypefaceSpan(it) }
            // The bold font covers the label, the separator and the number as one range.
            spannableString.setSpan(
                customTypefaceSpan,
                boldStart,
                boldEnd + 1 + customerServiceLabel.length,
                0
            )
        }

        if (providerPhoneStart >= 0 && providerPhoneStart < providerPhoneEnd && providerPhoneEnd <= message.length) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    // Logs the attribution with the provider name, then dials the provider phone
                    // captured when the text was built.
                    override fun onClick(widget: View) {
                        analyticsManager.setHasError(true)
                        analyticsManager.logReviewClickWithAttribution(
                            "call",
                            phoneNumber, providerName
                        )
                        AppUtils.dialPhone(this@PaymentReviewFragment.context, phoneNumber)
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                    }
                },
                providerPhoneStart,
                providerPhoneEnd,
                0
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.syfBlue)),
                providerPhoneStart,
                providerPhoneEnd,
                0
            )
            val customTypefaceSpan = ResourcesCompat.getFont(
                requireActivity(),
                R.font.centurygothic_bold_webfont
            )?.let { CustomTypefaceSpan(it) }
            spannableString.setSpan(
                customTypefaceSpan,
                providerPhoneStart,
                providerPhoneEnd,
                0
            )
        }

        // The website spans are placed on the appended label, not on message, and they start at
        // index 2, so the first two characters stay plain. The visitLabel > 2 check keeps that
        // range non-empty. For example, a 14-character label gets spans over 2 to 14.
        val websiteUrl = transactionData.provider.website
        if (isNotEmpty(websiteUrl)) {
            val visitWebsiteLabel = getString(R.string.visit_website)
            val titleSpan = SpannableString(visitWebsiteLabel)
            val visitLabel = visitWebsiteLabel.length
            if (visitLabel > 2 && visitLabel <= message.length) {
                titleSpan.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            analyticsManager.setHasError(true)
                            analyticsManager.logReviewClickWithAttribution(
                                "link",
                                "providerwebsite", websiteUrl
                            )
                            dispatch(PmpReviewEvent.PresentRootView(true))
                            startActivity(
                                WebViewActivity.newIntent(
                                    context, transactionData.provider.website,
                                    transactionData.provider.name, 23
                                )
                            )
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = false
                        }
                    },
                    2, visitLabel,
                    0
                )
                titleSpan.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(R.color.syfBlue)
                    ), 2,
                    visitLabel, 0
                )
                val customTypefaceSpan = ResourcesCompat.getFont(
                    requireActivity(),
                    R.font.centurygothic_bold_webfont
                )?.let { CustomTypefaceSpan(it) }
                titleSpan.setSpan(
                    customTypefaceSpan,
                    2,
                    visitLabel, 0
                )
            }
            spannableString.append(titleSpan)
        }
        return spannableString
    }

    /**
     * The cast throws if no fragment in the activity's manager has this tag or if the fragment
     * found is not a PMPFragment.
     */
    private fun findPmpFragment(): PMPFragment =
        requireActivity().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment

    /**
     * State here is shared by every instance and lives as long as the process.
     */
    companion object {
        var promoThreshold: String = "200"

        /**
         * Removes currency symbols, then compares the result with promoThreshold as floats. Empty
         * text after cleaning returns false. Non-numeric text makes Float.valueOf throw
         * NumberFormatException. For example, "150.00" against "200" gives 150.0 < 200.0, which is
         * true.
         */
        fun isBelowThreshold(amountPaid: String): Boolean {
            val cleaned = AppUtils.removeCurrencySymbols(amountPaid)

            return if (isNotEmpty(cleaned)) {
                java.lang.Float.valueOf(cleaned) < java.lang.Float.valueOf(promoThreshold)
            } else {
                false
            }
        }

        /**
         * Takes no arguments; all screen data is read from the datastore in onRefresh.
         */
        fun newInstance(): PaymentReviewFragment = PaymentReviewFragment()
    }

}
