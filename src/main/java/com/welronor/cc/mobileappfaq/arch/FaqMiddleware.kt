/*
 * Builds a middleware that inspects each action before handing it to dispatcher. It sends
 * analytics calls for FAQ clicks and page views, and registers a Qualtrics view visit on resume.
 * State is read only to check postLogin. Every action, matched or not, is then forwarded
 * unchanged, so the reducer still sees it.
 */
package com.welronor.cc.mobileappfaq.arch

import zalvolin.analytics.ScreenAnalytics
import com.qualtrics.digital.Qualtrics
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.architecture.middleware

fun createMiddleware(analyticsManager: ScreenAnalytics) =
    middleware<MobileAppFAQState> {state, dispatcher, action ->
        val x = analyticsManager
        val y = state() as MobileAppFAQState
        when (action) {
            is LifecycleEvent.Resumed -> {
                // Comparing with true means a false or missing postLogin skips the view visit, so
                // only post-login FAQ visits are registered.
                if ((state() as MobileAppFAQState).postLogin == true) Qualtrics.instance().registerViewVisit("faqs")
            }
            is FaqEvent.ItemSelected ->{
                x.logFaqItemClick(action.analytics,action.item)
            }
            is FaqEvent.PartnerLinkClicked -> {
                x.logOwcsClick(action.analytics)
            }
            is FaqEvent.DeepLinkClicked -> {
                // The typed click is logged only when both href and title are non-null; otherwise
                // nothing is logged here, though the reducer still issues a link command.
                action.href?.let { href ->
                    action.title?.let { title ->
                        x.logOwcsTypedClick(action.analytics, href, title)
                    }
                }
            }
            is FaqEvent.PreLoginFAQLinkClicked ->{
                // Each footer item whose displayText equals the clicked text is logged, so
                // duplicate texts log more than once; items lacking an element title or type are
                // skipped.
                action.footerItems?.forEach {
                    // Log analytics for the footer item whose text matches the clicked link
                    if (it.attributes?.displayText == action.spannedText) {
                        it.attributes?.analytics?.elementTitle?.let { title ->
                            it.attributes?.analytics?.elementType?.let{ type ->
                                x.logKnowledgeCenterFaqsClick(title,type)
                            }
                        }
                    }
                }
            }
            is FaqEvent.PreLoginPageView ->{
                x.logOwcsPageView(action.analytics)
            }
        }
        // Runs after the logging for every action, including ones with no branch above.
        dispatcher(action)
    }
