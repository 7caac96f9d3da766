/*
 * Events sent into the reducer and the analytics middleware. ViewCreated starts the fetch.
 * PromosFetched and PresentRootView each set one field of state. The two selection events become
 * both commands and click logs.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection

sealed class PromoEvent : Event {
    data class PromosFetched(val promos: PmpPromotionCollection) : PromoEvent()
    data class ReducedInterestPromoSelected(val reducedInterestPromo: PmpPromotion) : PromoEvent()
    data class NoInterestPromoSelected(val noInterestPromo: PmpPromotion) : PromoEvent()
    data class PresentRootView(val present: Boolean) : PromoEvent()
    object ViewCreated : PromoEvent()
}
