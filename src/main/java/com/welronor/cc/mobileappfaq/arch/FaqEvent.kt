/*
 * Declares the closed set of FAQ screen events: setup events, fetch results split into post-login
 * and pre-login variants, and user clicks or page views that carry analytics. FaqReducerProvider
 * turns each event into a state copy or a FaqCommand, and createMiddleware logs analytics for the
 * click and page-view events.
 */
package com.welronor.cc.mobileappfaq.arch

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import com.welronor.synchronysdk.owcs.OWCSPageContent
import faq.model.FaqItem

sealed class FaqEvent: Event {
    /**
     * The reducer stores postlogin as state.postLogin and passes mode unchanged into
     * FetchFAQItems.
     */
    data class FAQReady(val mode: Int, val postlogin: Boolean): FaqEvent()
    data class SetTitle(var navigatingFromPMP: Boolean): FaqEvent()
    data class FAQDataFetched(val faqItems: ArrayList<FaqItem>?): FaqEvent()
    data class FAQFooterFetched(val footerItems: ArrayList<OWCSPageContent>?): FaqEvent()
    data class FAQHeadersFetched(val faqTitle: ArrayList<String>?, val faqSubtitle: ArrayList<String>?): FaqEvent()
    data class PreLoginFAQDataFetched(val faqItems: List<FaqItem>): FaqEvent()
    data class PreLoginFAQFooterFetched(val footerItems: ArrayList<OWCSPageContent>?): FaqEvent()

    data class ItemSelected(val item: FaqItem, val analytics: OWCSAnalytics): FaqEvent()
    data class PartnerLinkClicked(val href: String, val spannedText: String, val analytics: OWCSAnalytics): FaqEvent()
    data class PreLoginFAQLinkClicked(val footerItems: List<OWCSPageContent>?, val spannedText: String, val href: String): FaqEvent()
    data class PreLoginPageView(val analytics: OWCSAnalytics): FaqEvent()

    /**
     * href and title may be null. The reducer turns null into empty text, while the middleware
     * logs only when both are present.
     */
    data class DeepLinkClicked(val href: String?, val title: String?, val analytics: OWCSAnalytics): FaqEvent()
}
