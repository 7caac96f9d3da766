/*
 * Maps each promotion-details event to the next state or command. Receiving arguments starts two
 * loads, and their result events fill in the promotion, its interest type and icon, and the
 * general texts. Button events become navigation or save commands. SavePromoSelection reads only
 * the stored state, so a confirmation that arrives before loading passes a null promo.
 */
package com.welronor.cc.payment.pmp.promodetails

import com.welronor.cc.R
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object PromoDetailsDefinition {
    /**
     * Returns a lambda that never modifies the incoming state; every change is made through copy.
     */
    fun getReducer() = { event: Event, state: PMPPromoDetailsState ->
        when (event) {
            is LifecycleEvent.ArgumentsReceived -> {
                // Keeps the state as it is and issues both loads at once; each result sets
                // separate fields, so they may arrive in either order.
                Transition.Next(state,
                    PromoDetailsCommand.RequestPromoData(event.bundle),
                    PromoDetailsCommand.RequestGeneralPromoData
                )
            }
            is PromoDetailsEvent.ReducedInterestPromoLoaded -> {
                // A false flag later makes renderState show the total payment and the shorter
                // disclaimer.
                state.copy(
                        isNoInterestPromotion = false,
                        promo = event.promo,
                        promoIcon = R.drawable.i_pmp_coins_with_bell
                ).asNext()
            }
            is PromoDetailsEvent.NoInterestPromoLoaded -> {
                state.copy(
                        isNoInterestPromotion = true,
                        promo = event.promo,
                        promoIcon = R.drawable.i_pmp_coins_with_check
                ).asNext()
            }
            is PromoDetailsEvent.GeneralPromoDataLoaded -> {
                state.copy(
                        generalPromoData = event.data
                ).asNext()
            }
            is PromoDetailsEvent.Dismissed -> {
                // Dismissal leads to the terms command, not to cancellation.
                PromoDetailsCommand.OpenTermsCommand.asNext()
            }
            is PromoDetailsEvent.SelectPromoClicked -> {
                PromoDetailsCommand.ContinueToReviewCommand.asNext()
            }
            is PromoDetailsEvent.CancelPressed -> PromoDetailsCommand.CancelCommand.asNext()
            is PromoDetailsEvent.SelectionConfirmed -> {
                // An unknown promotion type is saved as a no-interest promotion
                PromoDetailsCommand.SavePromoSelection(state.promo, state.isNoInterestPromotion ?: true).asNext()
            }
            is PromoDetailsEvent.PresentRootView -> {
                // Stores only the flag; renderState applies it to the root view even before
                // promotion data arrives.
                state.copy(
                        presentRootView = event.present
                ).asNext()
            }
            else -> state.asNext()
        }
    }
}
