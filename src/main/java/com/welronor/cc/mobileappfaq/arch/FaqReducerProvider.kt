/*
 * Maps an event and the current MobileAppFAQState to a Transition. Setup and fetch-result events
 * replace fields in a state copy. ItemSelected toggles expansion in whichever list matches the
 * login mode. Link clicks produce an OpenPartnerLink command rather than a state copy. FAQReady is
 * the only branch that builds a state copy together with a command, and events without a branch
 * return the state unchanged.
 */
package com.welronor.cc.mobileappfaq.arch

import com.welronor.cc.mobileappfaq.arch.FaqEvent.*
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import faq.model.FaqItem

object FaqReducerProvider {

    fun getReducer() = { event: Event, state: MobileAppFAQState ->
        when (event) {
            is FAQReady -> {
                // postLogin is stored here so later ItemSelected events know which list to toggle.
                Transition.Next(
                        state.copy(
                                postLogin = event.postlogin
                        ),
                        FaqCommand.FetchFAQItems(
                                event.mode
                        )
                )
            }
            is SetTitle -> {
                state.copy(
                        navigatingFromPMP = event.navigatingFromPMP
                ).asNext()
            }
            is FAQHeadersFetched -> {
                // Both header lists are replaced together, so a null in the event clears the
                // stored value.
                state.copy(
                        faqTitle = event.faqTitle,
                        faqSubtitle = event.faqSubtitle
                ).asNext()
            }
            is FAQDataFetched -> {
                state.copy(
                        faqItems = event.faqItems
                ).asNext()
            }
            is FAQFooterFetched -> {
                state.copy(
                        faqFooterItems = event.footerItems
                ).asNext()
            }
            is PreLoginFAQDataFetched -> {
                state.copy(
                        preLoginFAQItems = event.faqItems
                ).asNext()
            }
            is PreLoginFAQFooterFetched -> {
                state.copy(
                        preLoginFooterItems = event.footerItems
                ).asNext()
            }
            is ItemSelected ->{
                // Picks the list by login mode; any other value falls through to else and leaves
                // the state untouched.
                when(state.postLogin){
                    true -> {
                        val updatedList = state.faqItems?.map {
                            // Matching uses equality on the whole item. For example, a matching
                            // item with expanded false becomes expanded true, and every other item
                            // is kept as it is.
                            if (it == event.item){
                                it.copy(expanded = !it.expanded)
                            }else{
                                it
                            }
                        }

                        // A null faqItems maps to null and is stored back as null.
                        state.copy(
                                faqItems = updatedList as ArrayList<FaqItem>?
                        ).asNext()

                    }
                    false ->{
                        // preLoginFAQItems is never null here, so an empty list stays empty and
                        // nothing changes when no item matches.
                        val updatedList = state.preLoginFAQItems.map {
                            if (it == event.item){
                                it.copy(expanded = !it.expanded)
                            }else{
                                it
                            }
                        }
                        state.copy(
                                preLoginFAQItems = updatedList
                        ).asNext()
                    }
                    else -> {
                        state.asNext()
                    }
                }
            }

            is PartnerLinkClicked -> {
                // No state fields change; the href and text go straight into the command that
                // opens the link.
                FaqCommand.OpenPartnerLink(
                        event.href,
                        event.spannedText
                    ).asNext()
            }
            is PreLoginFAQLinkClicked->{
                FaqCommand.OpenPartnerLink(
                        event.href,
                        event.spannedText
                ).asNext()
            }
            is DeepLinkClicked -> {
                // A null href or title becomes an empty string, so the command is issued even when
                // the middleware skipped logging.
                FaqCommand.OpenPartnerLink(
                        event.href.orEmpty(),
                        event.title.orEmpty()
                ).asNext()
            }
            else -> state.asNext()
        }
    }
}
