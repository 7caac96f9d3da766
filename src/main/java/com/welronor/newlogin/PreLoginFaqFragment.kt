/*
 * Shows a pre-login FAQ screen. It requests FAQ content through syfSdk().owcsGetPages as soon as
 * the fragment is created and receives the outcome through the OWCSCallback methods, each of which
 * first hides the loading indicator. When page content arrives, the form switches to its loaded
 * layout and the first content block goes to a MobileAppFAQFragment, which replaces this one on
 * the back stack. A failure shows the error layout with a tappable support number and a refresh
 * button that repeats the request. The form's labels and buttons start survey, phone, help-page
 * and website actions, each reported through the presenter first.
 */
package com.welronor.newlogin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.TargetingResult
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContent
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import app.ui.binding.ScrollableFormBinding
import java.util.ArrayList
import logging.Logger

class PreLoginFaqFragment : BaseFragment(), OWCSCallback {

    /**
     * Assigned in onCreateView; the OWCS callbacks read it, so their results must arrive after the
     * view has been created.
     */
    private lateinit var binding: ScrollableFormBinding
    /**
     * Survey-complete dialog, built in onCreateView and handed to QualtricsInterceptCallback,
     * which shows it when targeting fails with an error.
     */
    private lateinit var dialog: LocatorDialog
    /**
     * Created on first use, so analytics() is read only when the fragment first tracks something.
     */
    private val presenter by lazy { PreLoginFaqPresenter(analytics()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing else loaded the FAQs on open (only a retry did), so the screen stayed empty.
        // Once per instance: coming back from the list must not open it again.
        loadFaqPages()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollableFormBinding.inflate(inflater)
        // The scroll view holds the error layout, so it starts hidden until a failure shows it.
        binding.scrollView.visibility = GONE
        binding.summaryLabel.setOnClickListener { showSurveyIntercept() }
        binding.detailLabel.setOnClickListener { callSupportNumber() }
        binding.secondaryButton.setOnClickListener { openHelpPage() }
        binding.primaryButton.setOnClickListener { openSupportUrl() }
        binding.titleLabel.setOnClickListener { retryLoad() }

        // One-button dialog: the secondary button is disabled, and OK only dismisses it.
        dialog = LocatorDialog(inflater).also {
            it.setSecondaryEnabled(false)
            it.setPrimaryClickListener { _ -> it.dismiss() }
            it.setPrimaryText(getString(R.string.ok_capitalized))
            it.applyHeaderImage(R.drawable.icon_status_success,
                top = 24,
                bottom = 8,
                width = 43,
                height = 40)
            it.setTitle(getString(R.string.header_survey_complete))
            it.addTextView(getString(R.string.body_survey_complete),
                top = 0,
                bottom = 32)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title.text = getString(R.string.header_mobile_app_faqs)
        binding.toolbar.backButton.setOnClickListener { goBack() }
        presenter.trackScreenLoad()
    }

    override fun onResume() {
        super.onResume()
        downtimeAlertController.setActivity(activity as BaseActivity?)
    }

    override fun onOWCSPageContentSuccess(response: OWCSPageContentResponse) {
        hideLoading()
        // The loaded layout is shown even when no block is found, which also hides the error area
        // left by an earlier failure.
        showLoadedState(binding)
        // Only the first section's first content block is used. A null or empty list leaves
        // the list unshown.
        val block = response.page?.sections?.firstOrNull()?.contentBlocks?.firstOrNull()
        if (block != null) {
            // block.contents may be null and is passed on as is, together with the block's
            // analytics attributes.
            showFaqList(block.contents, block.attributes?.analytics)
        }
    }

    /**
     * Only hides the loading indicator; the returned pages are not read here.
     */
    override fun onOWCSPagesSuccess(response: OWCSPagesResponse) {
        hideLoading()
    }

    override fun onOWCSFailure(trackingId: String) {
        hideLoading()
        // PLCC and any unknown category both get the default number; only Dual Card gets its own.
        val phoneNumber =
            getString(when (datastore.lastCategory) {
                "PLCC" -> R.string.default_phone_number
                "Dual Card" -> R.string.dual_card_customer_service_phone_number
                else -> R.string.default_phone_number
            })

        // The message template follows the same choice: Dual Card has its own template, and every
        // other category uses the default one.
        val errorMsgResource = when (datastore.lastCategory) {
            "Dual Card" -> R.string.faq_error_dual_card_message_template
            "PLCC" -> R.string.faq_error_message_template
            else -> R.string.faq_error_message_template
        }

        showErrorState(binding)

        // The chosen number fills the template's placeholder, and the resulting sentence is both
        // sent to tracking and shown as the note.
        val phoneNumberFormatted = getString(errorMsgResource, phoneNumber)
        presenter.trackError(phoneNumberFormatted, trackingId)
        binding.toolbar.title.setText(R.string.header_error)
        binding.footnoteLabel.text =
            getString(R.string.header_survey_complete)
        // Without LinkMovementMethod, the clickable span built in buildPhoneLinkText would not
        // receive taps.
        binding.noteLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.noteLabel.text =
            buildPhoneLinkText(phoneNumberFormatted, phoneNumber)
        // Refresh repeats the same request; a later content success restores the loaded layout
        // through showLoadedState.
        binding.actionButton.setOnClickListener {
            presenter.trackEvent("mobileappfaqs",
                "refresh-screen",
                "button")
            loadFaqPages()
        }
    }

    /**
     * Error layout: the scroll view appears while the content and footer are hidden, the exact
     * inverse of showLoadedState.
     */
    private fun showErrorState(formBinding: ScrollableFormBinding) {
        formBinding.scrollView.visibility = VISIBLE
        formBinding.contentLayout.visibility = GONE
        formBinding.footerLayout.visibility = GONE
    }

    private fun showLoadedState(formBinding: ScrollableFormBinding) {
        formBinding.scrollView.visibility = GONE
        formBinding.contentLayout.visibility = VISIBLE
        formBinding.footerLayout.visibility = VISIBLE
    }

    /**
     * Turns the phone number inside the message into a link with AppUtils.createLinkText; a tap
     * tracks a call event keyed by the number, then dials it.
     */
    private fun buildPhoneLinkText(errorMessage: String, phoneNumber: String): CharSequence {
        return AppUtils.createLinkText(context, errorMessage, phoneNumber, object : LinkClickListener() {
            override fun onClick(widget: View) {
                presenter.trackEvent("mobileappfaqs",
                    phoneNumber,
                    "call")
                AppUtils.dialPhone(requireContext(), phoneNumber)
            }
        })
    }

    /**
     * Bound to the title label tap; it tracks and logs before repeating the request.
     */
    private fun retryLoad() {
        presenter.trackRetry()
        Logger.info("Fectch FAQS")
        loadFaqPages()
    }

    /**
     * Loads the list of pages and contents for the faq pages
     */
    private fun loadFaqPages() {
        // The indicator shown here is hidden again by whichever of the three OWCS callbacks
        // answers.
        showLoading()
        // Passes this fragment as the OWCSCallback, so the result comes back to the methods above.
        syfSdk().owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "MOBILE APP FAQs PRE LOG IN")
    }

    private fun showFaqList(faqList: ArrayList<OWCSPageContent>?, analytics: OWCSAnalytics?) {
        val faqFragment = MobileAppFAQFragment().apply {
            this.pageContents = faqList
            this.analytics = analytics
        }

        // Uses this fragment's own container id and adds the transaction to the back stack, so
        // Back returns to this screen.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(id, faqFragment)
            .addToBackStack(faqFragment.tag)
            .commit()
    }

    private fun showSurveyIntercept() {
        // If the fragment has no context, a null callback is passed.
        presenter.trackFeedbackClick()
        Qualtrics.instance().evaluateIntercept(getString(R.string.qualtrics_survey_id), context?.let { context ->
            QualtricsInterceptCallback(context, dialog)
        })
    }

    private fun callSupportNumber() {
        presenter.trackCallClick()
        val phoneNumber = CardUtils.getCustomerServiceLabel(requireContext(), datastore)
        // The Dual Card number is dialed at once; any other number first goes through a
        // confirmation dialog.
        if (phoneNumber == getString(R.string.dual_card_customer_service_phone_number)) {
            dialPhoneNumber(requireContext(), phoneNumber)
        } else {
            // Confirming dials and tracks the call, while cancelling only tracks; the number in
            // the body text is itself a link that tracks and dials without using the buttons.
            dialogHelper.showCustomerSupportDialog(activity,
                object : DialogHelper.DialogListener() {
                    override fun onPrimaryClicked(dialog: AlertDialog) {
                        super.onPrimaryClicked(dialog)
                        // Context is read at tap time; a detached fragment has none, so the call
                        // is skipped with a warning.
                        val context = context
                        if (context == null) {
                            Logger.warn("Context was null; can't launch phone call")
                            return
                        }
                        AppUtils.dialPhone(context, phoneNumber)
                        presenter.trackCallConfirmed()
                    }

                    override fun onSecondaryClicked(dialog: AlertDialog) {
                        super.onSecondaryClicked(dialog)
                        presenter.trackCallCancelled()
                    }
                },
                String.format(resources.getString(R.string.call_customer_service_body), phoneNumber),
                getString(R.string.no_thanks),
                phoneNumber,
                object : LinkClickListener() {
                    override fun onClick(widget: View) {
                        presenter.trackPhoneLink(phoneNumber)
                        AppUtils.dialPhone(baseActivity, phoneNumber)
                    }
                })
        }
    }

    private fun dialPhoneNumber(context: Context, customerSupportNumber: String) {
        AppUtils.dialPhone(context, customerSupportNumber)
    }

    private fun openSupportUrl() {
        presenter.trackOpenUrl()
        // The website URL is fetched from dynamicUrlManager on each click.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dynamicUrlManager().websiteUrl())))
    }

    private fun openHelpPage() {
        presenter.trackHelpClick()

        // An active event that prevents login takes over: its alert is shown and the help page
        // does not open.
        if (downtimeAlertController.getActiveEvent() != null && downtimeAlertController.getActiveEvent()?.preventLogin == true) {
            downtimeAlertController.show(
                downtimeAlertController.getActiveEvent(),
                requireContext()
            )
            return
        }

        // Opens the external link URL in the app's WebViewActivity with the help header.
        startActivity(WebViewActivity.newIntent(context,
            dynamicUrlManager().externalLinkUrl(),
            getString(R.string.header_help),
            13))
    }

    private fun goBack() {
        // A detached fragment has no activity, so going back is skipped with a warning.
        val activity = activity
        if (activity == null) {
            Logger.warn("Not attached; can't go back")
            return
        }
        activity.onBackPressed()
    }

    /**
     * Shows the survey when targeting passes; otherwise re-initializes the project and shows the dialog.
     */
    class QualtricsInterceptCallback(private val context: Context, private var dialog: LocatorDialog) : IQualtricsCallback {

        override fun run(targetingResult: TargetingResult) {
            // A passed target records an impression and a click, then displays the survey at its
            // URL.
            if (targetingResult.passed()) {
                targetingResult.recordImpression()
                targetingResult.recordClick()
                Qualtrics.instance().displayTarget(context, targetingResult.surveyUrl)
            } else if (targetingResult.targetingResultStatus != null && targetingResult.error != null) {
                Qualtrics.instance().initializeProject(
                    "YOUR_QUALTRICS_BRAND_ID", context.getString(R.string.qualtrics_project_id), context
                )
                dialog.show()
            }
        }
    }
}
