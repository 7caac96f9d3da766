/*
 * Events that the promo details screen dispatches, covering loaded promotion data, user actions
 * and whether the root view is shown.
 */
package com.welronor.cc.payment.pmp.promodetails

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

sealed class PromoDetailsEvent : Event {
    /**
     * The fragment picks one of these two from the IS_NO_INTEREST_PROMO bundle flag.
     */
    data class NoInterestPromoLoaded(val promo: PmpPromotion) : PromoDetailsEvent()
    data class ReducedInterestPromoLoaded(val promo: PmpPromotion) : PromoDetailsEvent()
    data class GeneralPromoDataLoaded(val data: PmpPromotionResponse) : PromoDetailsEvent()
    object SelectPromoClicked : PromoDetailsEvent()
    object CancelPressed : PromoDetailsEvent()
    object SelectionConfirmed : PromoDetailsEvent()
    object Dismissed : PromoDetailsEvent()
    /**
     * The fragment sends true on refresh and false before leaving for review or the terms web
     * view.
     */
    data class PresentRootView(val present: Boolean) : PromoDetailsEvent()
}
