package com.welronor.cc.payment.pmp.newchoosepromo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.isNotNull
import com.welronor.cc.notifyDiff
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection
import kotlin.properties.Delegates

class PromoAdapter(private var listener: ChoosePromoContract.ChoosePromoListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val maxVisible = 8
    }

    /**
     * Each assignment passes the old and new lists to notifyDiff, matching collections by their
     * no-interest list and by their reduced-interest list.
     */
    var promotions: List<PmpPromotionCollection> by Delegates.observable(listOf()) { _, oldValue: List<PmpPromotionCollection>, newValue: List<PmpPromotionCollection> ->
        notifyDiff(this, oldValue, newValue, { a, b -> a.noInterestPromotions == b.noInterestPromotions }, { a, b -> a.reducedInterestPromotions == b.reducedInterestPromotions })
    }

    private fun countPromotions() = (promotions.firstOrNull()?.noInterestPromotions?.size ?: 0) + (promotions.firstOrNull()?.reducedInterestPromotions?.size ?: 0)

    /**
     * Rows are laid out as follows. A choice row sits at 0, and no-interest rows fill 1..n. If
     * reduced promotions exist, a second choice row sits at n+1 with the reduced rows after it.
     * With 3 no-interest and 2 reduced this gives 5 + 2 = 7 rows, with choice rows at 0 and 4.
     * An empty promotions list gives no rows.
     */
    override fun getItemCount(): Int {
        val promoCollection = promotions.firstOrNull() ?: return 0
        // One promo choice row, plus a second one before the reduced interest promotions
        return countPromotions() + if (promoCollection.reducedInterestPromotions?.isNotEmpty() == true) 2 else 1
    }

    /**
     * Types are 0 for a choice row, 1 for reduced interest and 2 for no interest.
     * onCreateViewHolder builds a PromoViewHolder for anything other than 0.
     */
    override fun getItemViewType(position: Int): Int {
        val promoCollection = promotions.first()

        return when {
            position == 0 -> 0 //Promo Choice
            promoCollection.reducedInterestPromotions.isNotNull() && position == (promoCollection.noInterestPromotions?.size?.plus(1) ?: 3) -> 0 //Promo Choice
            promoCollection.reducedInterestPromotions.isNotNull() && position - 1 > (promoCollection.noInterestPromotions?.size ?: 0) -> 1 //reduced interest
            promoCollection.noInterestPromotions.isNotNull() && position <= (promoCollection.noInterestPromotions?.size ?: 1) -> 2 // no interest
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The top choice row is the no-interest one; the second heads the reduced-interest rows.
        when(holder) {
            is PromoChoiceViewHolder -> holder.bindPromo(isNoInterestPromo = position == 0)
            is PromoViewHolder -> {
                promotions.firstOrNull()?.let { promoCollection ->
                    when(getItemViewType(position)) {
                        1 -> promoCollection.reducedInterestPromotions?.let {
                            // Skips both choice rows and the n no-interest rows, so with n = 3,
                            // position 5 maps to index 0.
                            val promotion = it[position-2 - (promoCollection.noInterestPromotions?.size ?: 0)]
                            promotion?.let { holder.bindReducedInterest(it, listener) }
                        }
                        2 -> promoCollection.noInterestPromotions?.let {
                            // Position 1 holds the first no-interest promotion, right after the
                            // top choice row.
                            val promotion = it[position-1]
                            promotion?.let { holder.bindNoInterest(it, listener) }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType) {
        0 -> PromoChoiceViewHolder.create(parent)
        else -> PromoViewHolder.create(parent)
    }
}
