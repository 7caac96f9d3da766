/*
 * Commands the reducer emits and ChoosePromoFragment.execute handles: fetch the promotions, or
 * open the details of a chosen reduced-interest or no-interest promotion.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

sealed class PromoCommand : Command {
    object FetchPromos : PromoCommand()
    data class SelectReducedInterestPromo(val reducedInterestPromo: PmpPromotion) : PromoCommand()
    data class SelectNoInterestPromo(val noInterestPromo: PmpPromotion) : PromoCommand()
}
