/*
 * Shows the intro screen of the PMP flow and branches from it. Continue hides this screen and adds
 * PMPFragment over it in the same container, under the tag that PMPActivity looks up on back. Help
 * fetches FAQ content through the SDK, which answers through the OWCS callbacks implemented here.
 * A successful content response is cached and shown as a FAQ fragment, while a failure rewrites
 * this layout into an error screen with a call link and a retry button. setupScreen runs from
 * onCreateView and stores a default session configuration when none exists.
 */
package com.welronor.cc.payment.pmp

import com.welronor.cc.base.BaseApplication
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.webservices.pmp.models.ConfigurationProperties
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import app.ui.binding.LottieLayoutBinding

class PMPIntroFragment : BaseFragment(), OWCSCallback {
    companion object {
        /**
         * newInstance stores the flow type under this key and the flowType property reads it back.
         */
        fun getFlowTypeKey() = FLOW_TYPE_KEY

        fun newInstance(flowType: Int) =
            PMPIntroFragment().apply {
                arguments = Bundle().apply {
                    putInt(getFlowTypeKey(), flowType)
                }
            }

        private const val FLOW_TYPE_KEY = "flow_type"
    }

    /**
     * Assigned in onCreateView before setupScreen runs; every handler reaches the views through
     * it.
     */
    private lateinit var binding: LottieLayoutBinding
    /**
     * Stays null until a content fetch succeeds, so a null value makes Help fetch again.
     */
    private var pageContentResponse: OWCSPageContentResponse? = null

    /**
     * Starts the fetch with this fragment as callback; the loading indicator is hidden again in
     * whichever onOWCS callback answers.
     */
    private fun loadFaqPages() {
        showLoading()
        syfSdk().owcsGetPages(
            this,
            OWCSContentOrigins.ZALVOLIN,
            "PMHB FAQs"
        )
    }

    /**
     * Builds the error text with the phone number as a tappable link; a tap logs the FAQ click and
     * then opens the dialer with that number.
     */
    private fun buildErrorMessage(faq: String, phoneNumber: String) =
        AppUtils.createLinkText(
            context,
            faq,
            phoneNumber,
            object : LinkClickListener() {
                override fun onClick(widget: View) {
                    analytics().logFaqsClick(
                        "paymyprovider",
                        phoneNumber,
                        "call"
                    )
                    AppUtils.dialPhone(requireContext(), phoneNumber)
                }
            }
        )

    private fun onContinueClicked(v: View?) {
        startPmpFlow()
    }

    private fun onHelpClicked(v: View?) {
        onHelpTapped()
    }

    private fun startPmpFlow() {
        analytics().logGetStartedClick(
            "button",
            "getstarted"
        )
        // Flow type 6 keeps the stored transaction data; every other type clears it before the
        // flow starts.
        if (flowType != 6) {
            datastore().clearPmpTransactionData()
        }

        timeoutManager.reset()

        // The intro view is only hidden, not removed: PMPFragment is added on top in the same
        // container, and its tag is the one PMPActivity.handleBack searches for.
        binding.root.visibility = View.GONE
        val fragment = PMPFragment.newInstance(flowType)
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_pmp, fragment, "pmp_fragment_tag")
            .commit()
    }

    private fun onHelpTapped() {
        analytics().logGetStartedClick(
            "button",
            "help"
        )
        // A response cached in this fragment is reused, so the network fetch only runs when
        // nothing is cached.
        val response = pageContentResponse
        if (response == null) {
            loadFaqPages()
        } else {
            showFaqScreen()
        }
    }

    private fun onRetryClicked(v: View?) {
        analytics().logFaqsClick(
            "paymyprovider",
            "refresh-screen",
            "button"
        )
        loadFaqPages()
    }

    private fun showConfiguration(configurationProperties: ConfigurationProperties) = with(binding) {
        titleText.apply {
            text = getString(R.string.pmp_intro_title)
            visibility = View.VISIBLE
        }
        animationView.run {
            playAnimation()
        }
    }

    private fun showFaqScreen() {
        val response = pageContentResponse
        // Only the first content block of the first section is used; with no cached response or
        // empty lists, the FAQ fragment gets null contents and analytics, and no page view is
        // logged.
        val owcsContentBlock =
            response?.page?.sections?.firstOrNull()?.contentBlocks?.firstOrNull()

        val faqFragment = MobileAppFAQFragment()
        val owcsAnalytics = owcsContentBlock?.attributes?.analytics
        faqFragment.apply {
            pageContents = owcsContentBlock?.contents
            analytics = owcsAnalytics
        }
        owcsAnalytics?.run {
            analytics().logOwcsPageView(this)
        }
        // Replacing inside a back-stack transaction lets back return to the intro screen.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_pmp, faqFragment)
            .addToBackStack(faqFragment.tag)
            .commit()
    }

    /**
     * Used when the session has no configuration. The default is stored there so later calls to
     * setupScreen take the cached branch.
     */
    private fun loadDefaultConfiguration() {
        val pmpConfiguration = PMPConfiguration()
        pmpConfiguration.setConfigurationProperties(ConfigurationProperties())
        session().pmpConfig = pmpConfiguration
        showConfiguration(pmpConfiguration.getConfigurationProperties())
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was created
     * without arguments, and an absent key yields 0.
     */
    val flowType: Int
        get() = requireArguments().getInt(FLOW_TYPE_KEY)

    fun setupScreen() {
        Qualtrics.instance().registerViewVisit("pmp intro")

        analytics().logGetStartedPage()

        binding.root.visibility = View.VISIBLE
        binding.primaryButton.setOnClickListener(::onContinueClicked)

        binding.toolbar.run {
            title.run {
                setText(R.string.pmp_intro_toolbar_title)
                setFocusable(false)
            }
            menuItem.run {
                setOnClickListener(::onHelpClicked)
                visibility = View.VISIBLE
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.icon_question
                    )
                )
                contentDescription = getString(R.string.cd_QuestionMark)
            }
        }
        val configuration = session().pmpConfig

        if (configuration == null) {
            loadDefaultConfiguration()
        } else {
            // An existing configuration is reused, but outside flow type 6 its future and past
            // valid-day limits are reset to the values a fresh ConfigurationProperties holds.
            if (flowType != 6) {
                configuration.getConfigurationProperties()
                    ?.setFutureValidDays(ConfigurationProperties().futureValidDays)
                configuration.getConfigurationProperties()
                    ?.setPastValidDays(ConfigurationProperties().pastValidDays)
            }
            showConfiguration(configuration.getConfigurationProperties())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base services (session, datastore, analytics, SDK) are filled from the graph.
        BaseApplication.daggerComponent.inject(this)
        // The binding must exist before setupScreen, which writes to its views; it is inflated
        // with the fragment's own inflater and no parent.
        binding = LottieLayoutBinding.inflate(layoutInflater)
        setupScreen()
        return binding.root
    }

    /**
     * Turns this layout into an error screen. A lastCategory of "Dual Card" picks the dual card
     * name and the default-card message. "PLCC" and any other value both get the store card name
     * and the store-card message.
     */
    override fun onOWCSFailure(trackingId: String) {
        hideLoading()
        val cardName =
            if (datastore().lastCategory == "Dual Card") {
                getString(R.string.dual_card_name)
            } else {
                getString(R.string.zalvolin_store_card_name)
            }

        val messageResource =
            when (datastore().lastCategory) {
                "Dual Card" ->
                    R.string.pmp_intro_faq_error_default_card
                "PLCC" ->
                    R.string.pmp_intro_faq_error_store_card
                else -> R.string.pmp_intro_faq_error_store_card
            }

        // The scroll view is shown and the content layout hidden, so the error text takes the
        // place of the intro content inside the same binding.
        binding.scrollView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        // The formatted message is logged with the tracking id and also used as the link text
        // below.
        val parts = getString(messageResource, cardName)
        analytics().logFaqErrorPage(parts, trackingId)
        binding.run {
            toolbar.run {
                title.setText(R.string.pmp_faqs_title)
                menuItem.visibility = View.INVISIBLE
            }
            labelTwo.setText(getString(R.string.pmp_faqs_content_title))
            labelOne.movementMethod = LinkMovementMethod.getInstance()
            labelOne.text = buildErrorMessage(parts, getString(R.string.customer_service_number))
            secondaryButton.run {
                setText(getString(R.string.pmp_faqs_refresh_button_text))
                setOnClickListener(::onRetryClicked)
            }
        }
    }

    /**
     * Caching the response in this fragment lets later Help taps open the FAQ screen without another fetch.
     */
    override fun onOWCSPageContentSuccess(response: OWCSPageContentResponse) {
        pageContentResponse = response
        // The FAQ fragment is committed before the loading indicator is hidden.
        showFaqScreen()
        hideLoading()
    }

    /**
     * A pages response is neither cached nor shown; it only clears the loading indicator.
     */
    override fun onOWCSPagesSuccess(response: OWCSPagesResponse) = hideLoading()

}
