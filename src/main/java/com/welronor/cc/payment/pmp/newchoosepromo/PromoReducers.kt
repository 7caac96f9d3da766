package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object PromoReducers {
    /**
     * ViewCreated keeps state and emits FetchPromos. The Selected events map to their matching
     * commands, and unmatched events return state unchanged.
     */
    fun reducer() = { event: Event, state: PMPChoosePromoState ->
        when (event) {
            is PromoEvent.ViewCreated -> Transition.Next(state, PromoCommand.FetchPromos)
            is PromoEvent.ReducedInterestPromoSelected -> asNext(PromoCommand.SelectReducedInterestPromo(event.reducedInterestPromo))
            is PromoEvent.NoInterestPromoSelected -> asNext(PromoCommand.SelectNoInterestPromo(event.noInterestPromo))
            is PromoEvent.PromosFetched -> asNext(state.copy(promotions = event.promos))

            is PromoEvent.PresentRootView -> asNext(state.copy(presentRootView = event.present))

            else -> asNext(state)
        }
    }
}
