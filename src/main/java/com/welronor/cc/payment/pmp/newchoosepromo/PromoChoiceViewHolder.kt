/*
 * A RecyclerView row that shows either the no-interest or the reduced-interest option. Its icon
 * and title come from the datastore's promotion response rather than from an argument. The
 * datastore is injected in init, so it is ready before bindPromo reads it. Reduced-interest rows
 * also get different spacing.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextBinding
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.toPixels
import javax.inject.Inject

class PromoChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Inflates icon_text against the parent for its layout params without attaching it;
         * RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup) = PromoChoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.icon_text, parent, false)
        )
    }

    @Inject
    lateinit var datastore: Datastore

    private val binding = IconTextBinding.bind(itemView)

    init {
        // Must run before bindPromo, because datastore is a lateinit field and would throw if read
        // uninjected.
        BaseApplication.daggerComponent.inject(this)
    }

    fun bindPromo(isNoInterestPromo: Boolean) {
        val pmpTransactionData = datastore.pmpTransactionData

        val promotionPresentation = pmpTransactionData.promotionResponse

        // The flag picks both the background icon and which title from the response is shown.
        val promoTitle = if (isNoInterestPromo) {
            binding.imageView.setBackgroundResource(R.drawable.ic_no_interest_no_payment)
            promotionPresentation.noInterestPromoTitle
        } else {
            binding.imageView.setBackgroundResource(R.drawable.ic_reduced_interest)

            promotionPresentation.reducedInterestPromoTitle
        }

        binding.textView.text = promoTitle

        // Reduced-interest rows get a top margin and end padding
        if (!isNoInterestPromo) {
            // New full-width, wrap-height params replace the inflated ones, with a 40 top margin
            // and 24 end padding converted through toPixels.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            layoutParams.setMargins(0, 40.toPixels(), 0.toPixels(), 0)

            binding.linearLayout.setPadding(0, 0.toPixels(), 24.toPixels(), 0)
            binding.linearLayout.layoutParams = layoutParams
        }
    }
}
