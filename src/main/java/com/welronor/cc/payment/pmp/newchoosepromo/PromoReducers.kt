/*
 * Maps each event and the current state to a Transition for the fragment's view model. Only
 * PromosFetched and PresentRootView change state, each by copying one field. ViewCreated keeps the
 * state and adds FetchPromos, and any other event passes through unchanged.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object PromoReducers {
    fun reducer() = { event: Event, state: PMPChoosePromoState ->
        when (event) {
            is PromoEvent.ViewCreated -> Transition.Next(state, PromoCommand.FetchPromos)
            is PromoEvent.ReducedInterestPromoSelected -> PromoCommand.SelectReducedInterestPromo(event.reducedInterestPromo).asNext()
            is PromoEvent.NoInterestPromoSelected -> PromoCommand.SelectNoInterestPromo(event.noInterestPromo).asNext()
            is PromoEvent.PromosFetched -> state.copy(promotions = event.promos).asNext()

            is PromoEvent.PresentRootView -> state.copy(presentRootView = event.present).asNext()

            else -> state.asNext()
        }
    }
}
