/*
 * Shows one promotion row in a RecyclerView through a DetailListBinding and reports taps to a
 * callback. The adapter calls create once per holder, and that wires click listeners that read the
 * promo field. It then calls bind on each reuse, which stores the current promotion and fills the
 * views. Because the listeners read the field only when tapped, bind must run before any tap, or
 * the lateinit read throws.
 */
package com.welronor.cc.promos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailListBinding
import java.time.format.DateTimeFormatter
import java.util.Locale

class PromotionViewHolder private constructor(
    private val binding: DetailListBinding,
    private val onPromoSelected: (CcPromotion) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by every bind and read by the linearLayout3 listener when tapped, so a recycled holder
     * reports the row it currently shows.
     */
    private lateinit var promo: CcPromotion

    fun bind(promo: CcPromotion) {
        this.promo = promo

        binding.apply {

            textView.text = promo.description
            // A null balance leaves the text null, and a non-numeric amount shows "--" through
            // CcAmount.toUSD.
            textView3.text = promo.remainingBalance?.toUSD()

            promo.expirationDate?.let { expirationDate ->

                linearLayout4.visibility = View.VISIBLE

                // Uses US English month abbreviations and a zero-padded day, whatever the device
                // locale.
                val expDateFormatted = DateTimeFormatter
                    .ofPattern(
                        "MMM dd, yyyy",
                        Locale.US
                    ).run {
                        expirationDate.format(this)
                    }

                textView5.text = expDateFormatted.trim()

            } ?: run {
                binding.linearLayout4.visibility = View.GONE
            }

            // Every status except "Active" shows linearLayout8, and that includes active
            // promotions that expire today or earlier.
            linearLayout8.visibility = when (promo.promoStatus) {
                "Active" -> View.GONE
                else -> View.VISIBLE
            }

            textView6.text = promo.promoStatus

            // Replaces the listener set in create and captures this bind's promotion directly.
            linearLayout10.setOnClickListener {
                onPromoSelected(promo)
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, onPromoSelected: (CcPromotion) -> Unit): PromotionViewHolder {
            return DetailListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run {

                PromotionViewHolder(this, onPromoSelected).apply {

                    binding.apply {
                        linearLayout10.setOnClickListener {
                            onPromoSelected(promo)
                        }

                        linearLayout3.setOnClickListener {
                            onPromoSelected(promo)
                        }
                    }
                }
            }
        }
    }
}
