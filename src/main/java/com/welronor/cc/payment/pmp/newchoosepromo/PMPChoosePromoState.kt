/*
 * Immutable screen state the reducer copies: the fetched promotions and whether the root view is
 * shown, both null until set.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection

data class PMPChoosePromoState(
    val promotions: PmpPromotionCollection? = null,
    val presentRootView: Boolean? = null
) : State
