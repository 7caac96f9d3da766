/*
 * Commands that PromoDetailsFragment2.execute acts on: loading promo data from the bundle or the
 * datastore, opening terms, going to review, saving a selection and cancelling.
 */
package com.welronor.cc.payment.pmp.promodetails

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

sealed class PromoDetailsCommand : Command {
    data class RequestPromoData(val bundle: Bundle) : PromoDetailsCommand()
    object RequestGeneralPromoData : PromoDetailsCommand()
    object OpenTermsCommand : PromoDetailsCommand()
    object ContinueToReviewCommand : PromoDetailsCommand()
    /**
     * The fragment ignores a null promo, so nothing is saved.
     */
    data class SavePromoSelection(val promo: PmpPromotion?, val isNoInterestPromo: Boolean) :
        PromoDetailsCommand()
    object CancelCommand : PromoDetailsCommand()
}
