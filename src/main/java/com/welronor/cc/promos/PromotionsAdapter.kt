/*
 * Shows active and inactive promotions as one RecyclerView list, and each section starts with a
 * banner header that is left out when its list is empty. getItemViewType maps each position to a
 * header or row type from the two list sizes. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder turns the position back into an index in the right list. getItemCount,
 * getItemViewType and the index arithmetic must all assume the same layout.
 */
package com.welronor.cc.promos

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PromotionsAdapter(
    private val activeList: List<CcPromotion>,
    private val inActiveList: List<CcPromotion>,
    private val onPromoSelected: (CcPromotion) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = when {
        // With both sections there are two headers plus all rows, so 3 active and 2 inactive give
        // 7 items, and two empty lists give 0.
        activeList.isNotEmpty() && inActiveList.isNotEmpty() -> activeList.size + inActiveList.size + 2
        activeList.isNotEmpty() && inActiveList.isEmpty() -> activeList.size + 1
        activeList.isEmpty() && inActiveList.isNotEmpty() -> inActiveList.size + 1
        else -> 0
    }

    override fun getItemViewType(position: Int): Int = when {
        activeList.isNotEmpty() && inActiveList.isNotEmpty() -> {
            when {
                position == 0 -> Constants.ACTIVE_HEADER_VIEW_TYPE
                // With 3 active rows, positions 1 to 3 are active rows, 4 is the inactive header
                // and 5 onward are inactive rows.
                position > 0 && position < activeList.size + 1 -> Constants.ACTIVE_LIST_VIEW_TYPE
                position == activeList.size + 1 -> Constants.INACTIVE_HEADER_VIEW_TYPE
                else -> Constants.INACTIVE_LIST_VIEW_TYPE
            }
        }
        activeList.isNotEmpty() -> {
            when (position) {
                0 -> Constants.ACTIVE_HEADER_VIEW_TYPE
                else -> Constants.ACTIVE_LIST_VIEW_TYPE
            }
        }
        else -> {
            when (position) {
                0 -> Constants.INACTIVE_HEADER_VIEW_TYPE
                else -> Constants.INACTIVE_LIST_VIEW_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Constants.ACTIVE_HEADER_VIEW_TYPE -> {
                (holder as BannerViewHolder).bind(
                    Constants.ACTIVE_HEADER_TEXT
                )
            }
            // Subtracts the single active header at position 0.
            Constants.ACTIVE_LIST_VIEW_TYPE -> (holder as PromotionViewHolder).bind(
                promo = activeList[position - 1]
            )
            Constants.INACTIVE_HEADER_VIEW_TYPE -> {
                (holder as BannerViewHolder).bind(
                    Constants.INACTIVE_HEADER_TEXT
                )
            }
            Constants.INACTIVE_LIST_VIEW_TYPE -> {
                when {
                    // Skips both headers and all active rows, so with 3 active, position 5 maps to
                    // inActiveList[0].
                    activeList.isNotEmpty() && inActiveList.isNotEmpty() -> {
                        (holder as PromotionViewHolder).bind(
                            promo = inActiveList[position - (2 + activeList.size)]
                        )
                    }
                    // Only inactive rows exist, so only the one header at position 0 is skipped.
                    inActiveList.isNotEmpty() -> {
                        (holder as PromotionViewHolder).bind(
                            promo = inActiveList[position - 1]
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Constants.ACTIVE_HEADER_VIEW_TYPE,
            Constants.INACTIVE_HEADER_VIEW_TYPE -> {
                BannerViewHolder.createViewHolder(parent)
            }
            else -> {
                // Active and inactive rows share the same holder type and the same selection
                // callback.
                PromotionViewHolder.create(parent, onPromoSelected)
            }
        }
    }

    private object Constants {
        const val ACTIVE_HEADER_TEXT = "Active"
        const val INACTIVE_HEADER_TEXT = "Inactive"
        const val ACTIVE_HEADER_VIEW_TYPE = 0
        const val INACTIVE_HEADER_VIEW_TYPE = 1
        const val ACTIVE_LIST_VIEW_TYPE = 2
        const val INACTIVE_LIST_VIEW_TYPE = 3
    }
}
