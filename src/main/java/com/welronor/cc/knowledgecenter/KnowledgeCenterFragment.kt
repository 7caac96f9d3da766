/*
 * Loads knowledge-center page content and then hands the display to KnowledgeCenterFragment2,
 * which replaces this fragment in the inflater_tab container and receives the same arguments. If
 * the session already holds page content, the swap happens at once in onCreate. Otherwise
 * loadPages requests pages with this fragment as the OWCSCallback. On content success, the
 * response is cached in the session, the view is logged and the swap follows. On failure, an error
 * screen shows a tappable customer-service call link and a refresh button, which reruns loadPages.
 */
package com.welronor.cc.knowledgecenter

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import app.ui.binding.KnowledgeCenterBinding

class KnowledgeCenterFragment : BaseFragment(), OWCSCallback {

    private lateinit var binding: KnowledgeCenterBinding

    companion object {

        /**
         * The deep-link section may be null and is stored under "DEEP_LINK_SECTION", so
         * KnowledgeCenterFragment2 can read it from the forwarded arguments.
         */
        fun newInstance(deepLinkSection: String?): KnowledgeCenterFragment {
            val bundle = Bundle()
            bundle.putString("DEEP_LINK_SECTION", deepLinkSection)
            val fragment = KnowledgeCenterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = KnowledgeCenterBinding.inflate(inflater)
        // Both containers stay hidden until a callback picks one: scrollView for the error screen,
        // nestedScroll for loaded content.
        binding.nestedScroll.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cached content skips the request entirely; this branch touches no binding, since
        // onCreate runs before onCreateView inflates it.
        if (session.pageContent != null) {
            val knowledgeCenterFragment = KnowledgeCenterFragment2()
            knowledgeCenterFragment.arguments = this.arguments
            trackPageView()
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.inflater_tab, knowledgeCenterFragment)
                .commit()

        } else {
            loadPages()
        }
    }

    private fun loadPages() {
        showLoading()

        // Dual-card accounts request "DUAL CARD KNOWLEDGE CENTER"; non-dual accounts, a null
        // account or a null isDualCard request "PLCC KNOWLEDGE CENTER".
        account?.isDualCard?.let { dual ->
            if (dual) {
                syf.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "DUAL CARD KNOWLEDGE CENTER")
            } else {
                syf.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "PLCC KNOWLEDGE CENTER")
            }
        } ?: syf.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "PLCC KNOWLEDGE CENTER")
    }

    override fun onOWCSFailure(trackingId: String) {

        // This label is later passed to buildCallLink as the phone argument, so it is both the
        // link target and the number that gets dialed.
        val customerServiceLabel = CardUtils.getCustomerServiceLabel(requireContext(), this.datastore)

        val customerServiceMsg = CardUtils.getCustomerServiceMessage(requireContext(), this.datastore, customerServiceLabel)

        hideLoading()
        Qualtrics.instance().registerViewVisit("knowledge center error")

        // The error entry joins the message and the callback's tracking id, e.g. "<message>,
        // TransID:abc123".
        screenAnalytics.logPageViewFull(
            "more",
            "knowledgecenter",
            "",
            "landingscreenerror",
            "${customerServiceMsg}, TransID:${trackingId}",
            "")

        binding.toolbar.title.text = getString(R.string.knowledge_center_toolbar_title)
        binding.scrollView.visibility = View.VISIBLE
        binding.nestedScroll.visibility = View.GONE

        binding.bodyLabel.text = getString(R.string.knowledge_center_error_message)
        // Without LinkMovementMethod, the clickable span built by buildCallLink would not receive
        // taps.
        binding.titleLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.titleLabel.text = buildCallLink(customerServiceMsg, customerServiceLabel)

        binding.actionButton.setOnClickListener { onRefreshClicked(it) }
    }

    /**
     * Tapping the link logs a "call" landing click with the phone value and then dials that same
     * value.
     */
    private fun buildCallLink(errorMessage: String, phone: String) =
        AppUtils.helper.createLinkText(context, errorMessage, phone, object : LinkClickListener() {
            override fun onClick(widget: View) {
                screenAnalytics.logKnowledgeCenterLandingClick(phone, "call")
                AppUtils.helper.dialPhone(requireContext(), phone)
            }
        })

    override fun onOWCSPageContentSuccess(response: OWCSPageContentResponse) {
        hideLoading()
        binding.scrollView.visibility = View.GONE
        binding.nestedScroll.visibility = View.VISIBLE

        // The response must be stored before trackPageView, because trackPageView reads its
        // analytics from session.pageContent.
        session.pageContent = response
        trackPageView()

        val knowledgeCenterFragment = KnowledgeCenterFragment2()
        knowledgeCenterFragment.arguments = this.arguments
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.inflater_tab, knowledgeCenterFragment)
            .commit()
    }

    /**
     * Receiving the pages list only clears the loading state; the swap to KnowledgeCenterFragment2
     * waits for onOWCSPageContentSuccess.
     */
    override fun onOWCSPagesSuccess(response: OWCSPagesResponse) {
        hideLoading()
    }

    private fun trackPageView() {
        // Every step is null-safe, so missing page, attributes or analytics data logs null fields
        // rather than failing.
        val pageAttributes = session.pageContent?.page?.attributes
        val analytics = pageAttributes?.analytics
        screenAnalytics.logPageViewRaw(
            pageKind = analytics?.pageKind,
            function = analytics?.pageFunction,
            pageName = analytics?.pageName)
        Qualtrics.instance().registerViewVisit("knowledge center")
    }

    private fun onRefreshClicked(view: View) {

        screenAnalytics.logKnowledgeCenterLandingClick("refresh-screen", "button")
        // loadPages shows the loading indicator again before requesting, and the error screen is
        // rebuilt if the retry also fails.
        loadPages()
    }

}
