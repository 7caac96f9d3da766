/*
 * Shows an error page with a tappable customer service number and a refresh button, then replaces
 * itself with the FAQ screen once FAQ content loads. onCreateView injects the base services, reads
 * the tracking id from the arguments and builds the error page at once. Refresh shows loading and
 * asks the SDK for the FAQ pages, with this fragment as the OWCS callback. Only a page-content
 * success stores the response in pageContent and opens the FAQ fragment; the other callbacks only
 * hide loading.
 */
package app.notification

import com.welronor.cc.base.BaseApplication
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import app.ui.binding.ScrollToolbarButtonLayoutBinding

class PaymentErrorFragment : BaseFragment(), OWCSCallback {
    /**
     * Replaced by the argument value, which may be null; reportError then logs nothing.
     */
    private var trackingId: String? = ""
    private lateinit var binding:ScrollToolbarButtonLayoutBinding
    private var pageContent: OWCSPageContentResponse? = null

    private fun showFaqScreen() {
        val pageContent = pageContent
        // Only the first section's first content block is used. A null or empty list at any level
        // gives null contents.
        val faqContent = pageContent?.page?.sections?.firstOrNull()?.contentBlocks?.firstOrNull()
        val mobileAppFAQFragment = MobileAppFAQFragment()
        mobileAppFAQFragment.pageContents = faqContent?.contents
        mobileAppFAQFragment.analytics = OWCSAnalytics()
        // Pops the top back-stack entry before the FAQ fragment is added; its tag is read before
        // it is added, so the entry's name is null.
        this.activity?.supportFragmentManager?.popBackStack()
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.faq_fragment_container, mobileAppFAQFragment)
            .addToBackStack(mobileAppFAQFragment.tag).commit()
    }

    /**
     * The number is given both as link text and to the listener, which logs and dials it on tap.
     */
    private fun buildErrorMessage(message: String, phoneNumber: String?): CharSequence {
        val clickListener = CallClickListener(phoneNumber, this)
        return AppUtils.createLinkText(this.context, message, phoneNumber, clickListener)
    }

    private fun onRefreshClicked(
        paymentErrorFragment: PaymentErrorFragment,
        view: View
    ) {
        paymentErrorFragment.analytics().logFaqsClick("paymyprovider", "refresh-screen", "button")
        paymentErrorFragment.loadFaqPages()
    }

    /**
     * A null tracking id skips the log.
     */
    private fun reportError(logMessage: String) {
        trackingId?.let {
            analytics().logFaqErrorPage(logMessage, it)
        }
    }

    private fun loadFaqPages() {
        showLoading()
        // Loading stays visible until one of the onOWCS callbacks below hides it.
        syfSdk.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "PMHB FAQs")
    }

    fun showErrorScreen() {
        // Card name uses contains but the body uses equality: "Dual Card" gives the dual name and
        // dual body, while "Dual Card Plus" gives the dual name with the standalone body. A null
        // category becomes "", which gives the plcc name and the standalone body.
        val lastCategory = datastore.lastCategory.orEmpty()
        val cardName: String? = if (lastCategory.contains("Dual Card")) getString(R.string.pmp_dual_name) else getString(
            R.string.plcc
        )
        val message: Int
        message = if (lastCategory == "Dual Card") {
            R.string.generic_error_body_dual
        } else {
            R.string.generic_error_body_standalone
        }

        binding.scrollView.visibility = View.VISIBLE
        binding.toolbar.title.setText(R.string.error)
        // INVISIBLE hides the menu item but keeps its layout space.
        binding.toolbar.menuItem.visibility = View.INVISIBLE

        // cardName fills the format argument, and the same text is both logged and shown; the
        // link dials the customer service number.
        val errorMessage = getString(message, cardName)
        reportError(errorMessage)

        // Counted as a visit each time the error page is built, including from onCreateView.
        Qualtrics.instance().registerViewVisit("pmp error")
        binding.textTwo.setText(R.string.contact_support)
        // Needed so the clickable span in the message receives taps.
        binding.textOne.movementMethod = LinkMovementMethod.getInstance()
        binding.textOne.text = buildErrorMessage(errorMessage, getString(R.string.customer_service_number))

        binding.actionButton.text = getString(R.string.refresh)
        binding.actionButton.setOnClickListener {
            onRefreshClicked(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Its returned view is discarded; the binding's root is returned instead.
        super.onCreateView(inflater, container,savedInstanceState)
        // The base services (session, datastore, analytics, SDK) are filled from the graph.
        BaseApplication.daggerComponent.inject(this)
        // Must run before showErrorScreen, which writes into the binding.
        binding = ScrollToolbarButtonLayoutBinding.inflate(layoutInflater)
        arguments?.let {
            trackingId = it.getString("TRACKING_ID")
        }
        // Opened only when the FAQ could not be fetched, so it shows its error at once.
        showErrorScreen()
        val view = binding.root
        return view
    }

    /**
     * The error page stays as it was.
     */
    override fun onOWCSFailure(trackingId: String) {
        hideLoading()
    }

    override fun onOWCSPageContentSuccess(response: OWCSPageContentResponse) {
        // Stored first, because showFaqScreen reads the content back from there.
        pageContent = response
        showFaqScreen()
        hideLoading()
    }

    /**
     * Only the page-content callback opens the FAQ screen.
     */
    override fun onOWCSPagesSuccess(response: OWCSPagesResponse) {
        hideLoading()
    }

    class CallClickListener(
        private val phoneNumber: String?,
        private val fragment: PaymentErrorFragment
    ) : LinkClickListener() {
        /**
         * Dials even when the number is null, but logs only a non-null one; requireContext throws
         * if the fragment is detached.
         */
        override fun onClick(view: View) {
            phoneNumber?.let { fragment.analytics().logFaqsClick("paymyprovider", it, "call") }
            AppUtils.dialPhone(fragment.requireContext(), phoneNumber)
        }
    }
}
