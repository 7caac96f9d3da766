package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

/** What a promotion row reports back to the choose-promotion screen. */
interface ChoosePromoContract {
    interface ChoosePromoListener {
        fun onNoInterestPromoClicked(noInterestPromo: PmpPromotion)

        fun onReducedInterestPromoClicked(reducedInterestPromo: PmpPromotion)
    }
}
