/*
 * Holds one promotion row of the choose-promo list, inflated from the card_summary layout. The
 * adapter calls bindNoInterest or bindReducedInterest. Both fill the card through bindPromotion
 * with the monthly payment, payment type label and duration. They then mark the row as a button
 * for accessibility and set a click listener that passes the bound promotion to the matching
 * listener method.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import com.welronor.cc.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardSummaryBinding
import com.welronor.cc.isNotEmpty
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.helpers.requireContext
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion
import com.welronor.synchronysdk.utils.FormattingUtils

class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    companion object {
        const val itemSpacing = 8

        fun create(parent: ViewGroup): PromoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_summary, parent, false)
            return PromoViewHolder(view)
        }
    }

    private val binding = CardSummaryBinding.bind(itemView)

    private fun bindPromotion(promotion: PmpPromotion) {
        val promoCalc = promotion.promoCalculation

        // Drops a trailing .00 from the formatted amount, so 25.00 shows as 25; an empty result is
        // left as it is.
        binding.numberHealth.text = FormattingUtils.getFormattedAmount(promoCalc?.monthlyPayment.toString())
                .run { if (isNotEmpty()) this!!.replace(".00$".toRegex(), "") else this }

        // A label of "  per   month " shows as "Per Month".
        binding.type.text = promoCalc?.paymentTypeLabel?.formatBreaks()

        // The duration fills the placeholder in the title string, and the talkback string with the
        // same duration becomes the spoken description.
        binding.health.text = String.format(binding.requireContext().getString(R.string.pmp_choose_promo_title), promotion.promoDuration)
        binding.health.contentDescription = String.format(binding.requireContext().getString(R.string.pmp_choose_promo_talkback), promotion.promoDuration)
    }

    fun bindNoInterest(noInterestPromo: PmpPromotion, listener: ChoosePromoContract.ChoosePromoListener) {
        bindPromotion(noInterestPromo)
        AppUtils.helper.setButtonAccessibilityDelegate(itemView)
        // Setting the listener on each bind replaces the one from the row's previous promotion
        // when the holder is recycled.
        itemView.setOnClickListener { listener.onNoInterestPromoClicked(noInterestPromo) }
    }

    fun bindReducedInterest(reducedInterestPromo: PmpPromotion, listener: ChoosePromoContract.ChoosePromoListener) {
        bindPromotion(reducedInterestPromo)
        AppUtils.helper.setButtonAccessibilityDelegate(itemView)
        itemView.setOnClickListener { listener.onReducedInterestPromoClicked(reducedInterestPromo) }
    }
}

// Collapses runs of whitespace and capitalizes each word
private fun String.formatBreaks(): String? = trim().split("\\s+".toRegex()).joinToString(" ") { it.capitalize() }
