/*
 * Shows the mobile app FAQ screen and feeds its content to the view model as events. Page contents
 * are either set on pageContents before creation or loaded from OWCS when it is null. They are
 * sorted by name into titles, body texts, FAQ entries and footers, and each FAQ entry becomes a
 * FaqItem. FAQReady is dispatched when the view is created and again after a page load. execute
 * answers FetchFAQItems by sending the collected lists as post-login or pre-login events,
 * depending on whether session.namedUser is non-empty.
 */
package com.welronor.cc.mobileappfaq.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.mobileappfaq.arch.FaqCommand
import com.welronor.cc.mobileappfaq.arch.FaqEvent
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSCallback
import com.welronor.synchronysdk.owcs.OWCSContentOrigins
import com.welronor.synchronysdk.owcs.OWCSPageContent
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.synchronysdk.owcs.OWCSPagesResponse
import faq.model.FaqDeepLink
import faq.model.FaqItem

class MobileAppFAQFragment : BaseFragment(), OWCSCallback {

    companion object {
        @JvmStatic
        fun newInstance(): MobileAppFAQFragment = MobileAppFAQFragment()
    }

    /**
     * These lists are filled by parseContent, which appends on each call; nothing here clears
     * them.
     */
    private val titleContents: ArrayList<String> = arrayListOf<String>()
    private val bodyContents: ArrayList<String> = arrayListOf<String>()
    private val faqContents: ArrayList<OWCSPageContent> = arrayListOf<OWCSPageContent>()
    private val footerContents: ArrayList<OWCSPageContent> = arrayListOf<OWCSPageContent>()
    private val items: ArrayList<FaqItem> = arrayListOf<FaqItem>()

    /**
     * If this is still null at onCreate, the fragment loads the FAQ page itself.
     */
    var pageContents: ArrayList<OWCSPageContent>? = null
    var analytics: OWCSAnalytics? = null
    /**
     * This value is sent only on the post-login path, inside SetTitle.
     */
    var singleExpand:Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // This parses contents handed in before creation; when pageContents is null it adds
        // nothing.
        parseContent()
        // Opened on its own (newInstance, the More menu's FAQs) no contents are handed in, so the
        // FAQ page is loaded here; without this the list stayed empty.
        if (pageContents == null) syf.owcsGetPages(this, OWCSContentOrigins.ZALVOLIN, "MOBILE APP FAQs")
    }

    /**
     * The first block of the loaded page holds the FAQ contents; they are parsed and the lists
     * fetched again through FAQReady.
     */
    override fun onOWCSPageContentSuccess(owcsPageContentResponse: OWCSPageContentResponse) {
        // A missing page, section, block or contents list ends the callback here, with no parsing
        // and no dispatch.
        val block = owcsPageContentResponse.page?.sections?.firstOrNull()?.contentBlocks?.firstOrNull() ?: return
        pageContents = block.contents
        parseContent()
        // Login is decided by a non-empty session.namedUser, the same test execute uses.
        dispatch(FaqEvent.FAQReady(7, !session.namedUser.isNullOrEmpty()))
    }

    override fun onOWCSPagesSuccess(owcsPagesResponse: OWCSPagesResponse) {}

    override fun onOWCSFailure(trackingId: String) {}

    /**
     * Names are matched case-insensitively in the order TITLE, BODY, FAQ, FOOTER, and the first
     * match wins. For example, "FAQ_TITLE" goes to the titles, while "FAQ_DEEPLINK_1" matches no
     * branch and is skipped. Contents without a name are skipped too.
     */
    private fun parseContent() {
        pageContents?.forEach {
            if (it.name?.uppercase()?.contains("TITLE") == true) {
                // Missing attributes or displayText give an empty string, so each matching content
                // still adds exactly one entry.
                titleContents.add(it.attributes?.displayText?.toString().orEmpty())
            } else if (it.name?.uppercase()?.contains("BODY") == true) {
                bodyContents.add(it.attributes?.displayText?.toString().orEmpty())
            } else if (it.name?.uppercase()?.contains("FAQ") == true
                && it.name?.uppercase()?.contains("DEEPLINK") == false
            ) {
                faqContents.add(it)
            } else if (it.name?.uppercase()?.contains("FOOTER") == true) {
                footerContents.add(it)
            }
        }

        // Every FAQ content becomes a collapsed item with no deep links. A missing question,
        // answer or analytics field is passed on as null.
        faqContents.forEach {
            val question = it.attributes?.question
            val answer = it.attributes?.answer
            // partnerName and partnerLink are taken from the analytics elementTitle and
            // elementType.
            val partnerName = it.attributes?.analytics?.elementTitle
            val partnerLink = it.attributes?.analytics?.elementType
            val item = FaqItem(
                question,
                answer,
                partnerName,
                partnerLink,
                listOf<FaqDeepLink>(),
                false
            )
            items.add(item)
        }


    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        // When analytics is unset, a default OWCSAnalytics is used. dispatch is passed by
        // reference, so the view sends its events through this fragment.
        return FaqPageView(container, analytics ?: OWCSAnalytics(), ::dispatch)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.provideFaqViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first content request. If the page is still loading, the lists are empty at
        // this point.
        dispatch(FaqEvent.FAQReady(7, !session.namedUser.isNullOrEmpty()))
    }

    override fun onResume() {
        super.onResume()
        // The pre-login page view is reported on every resume, but only when there is no named
        // user and analytics has been set.
        if (session.namedUser.isNullOrEmpty()) {
            analytics?.let {
                dispatch(
                    FaqEvent.PreLoginPageView(
                        it
                    )
                )
            }
        }
    }

    /**
     * FetchFAQItems sends the collected lists as events. OpenPartnerLink starts a WebViewActivity
     * with the command's href and title.
     */
    override fun execute(command: Command) {
        when (command) {
            is FaqCommand.FetchFAQItems -> when (!session.namedUser.isNullOrEmpty()) {
                // A named user gets SetTitle plus the post-login data and footer events.
                true -> {
                    dispatch(FaqEvent.SetTitle(singleExpand))
                    dispatch(FaqEvent.FAQHeadersFetched(titleContents, bodyContents))
                    dispatch(FaqEvent.FAQDataFetched(items))
                    dispatch(FaqEvent.FAQFooterFetched(footerContents))
                }
                // Without a named user, the same headers, items and footers go out as pre-login
                // events, and no SetTitle is sent.
                false -> {
                    dispatch(FaqEvent.FAQHeadersFetched(titleContents, bodyContents))
                    dispatch(FaqEvent.PreLoginFAQDataFetched(items))
                    dispatch(FaqEvent.PreLoginFAQFooterFetched(footerContents))
                }
            }
            is FaqCommand.OpenPartnerLink -> startActivity(
                WebViewActivity.newIntent(
                    requireContext(),
                    command.href,
                    command.title,
                    47
                )
            )
        }
    }
}
