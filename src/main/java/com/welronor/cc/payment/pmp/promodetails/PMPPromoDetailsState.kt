/*
 * Holds the immutable state of the promotion details dialog; every field starts null and is filled
 * by copies as load results and visibility events arrive.
 */
package com.welronor.cc.payment.pmp.promodetails

import androidx.annotation.DrawableRes
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.PmpPromotionResponse
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

data class PMPPromoDetailsState(
        val isNoInterestPromotion: Boolean? = null,
        val promo: PmpPromotion? = null,
        val generalPromoData: PmpPromotionResponse? = null,
        val presentRootView: Boolean? = null,
        @DrawableRes val promoIcon: Int? = null
) : State
