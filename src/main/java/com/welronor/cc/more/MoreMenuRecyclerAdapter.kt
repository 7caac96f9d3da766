/*
 * Shows the More menu as a RecyclerView list of MenuItem entries, each pairing a view type with a
 * Binder. getItemViewType reports an item's type as its enum ordinal, and onCreateViewHolder turns
 * that ordinal back into a type and inflates the matching layout and holder. onBindViewHolder then
 * hands the holder to the item's Binder to fill in. ButterKnife sets holder fields when a holder
 * is built, and MarginItemDecoration spaces the items.
 */
package com.welronor.cc.more

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.welronor.cc.R
import com.welronor.cc.toPixels
import com.urbanairship.embedded.AirshipEmbeddedView
import logging.Logger

/**
 * Adapter for displaying a list view
 */
class MoreMenuRecyclerAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * With d = 6.toPixels(), the first item gets top 4d and every other item gets top d. Bottom is
     * d and left and right are 2d. The last item keeps zero offsets. If 6.toPixels() is 18, the
     * first item's top is 72 and its sides are 36.
     */
    class MarginItemDecoration() : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            recycler: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // A view with no adapter position, such as one being removed, gets -1 here. It is
            // never first, and it counts as last only when the adapter reports zero items.
            val position = recycler.getChildAdapterPosition(view)
            val firstItem = position == 0
            val adapter = recycler.adapter
            if (adapter == null) {
                Logger.error("Adapter not present; can't apply margin decorations")
                return
            }
            val lastItem = position == adapter.itemCount - 1
            val defaultPadding = 6.toPixels()
            val oversizedPadding = defaultPadding * 2
            val hugePadding = defaultPadding * 4

            // With a single item, position 0 is both first and last, and last wins, so that item
            // gets no offsets.
            if (lastItem) {
                Logger.debug("Not altering last item")
            } else {
                outRect.top = if (firstItem) hugePadding else defaultPadding
                outRect.bottom = defaultPadding
                outRect.left = oversizedPadding
                outRect.right = oversizedPadding
            }
        }
    }

    /**
     * The Binder receives the holder that onCreateViewHolder built for viewType, typed as
     * BaseViewHolder, so it has to cast to the concrete holder to reach its views.
     */
    class MenuItem(val viewType: ViewType, val binder: Binder) {

        interface Binder {
            fun bind(holder: BaseViewHolder)
        }

        enum class ViewType {
            NAVIGATION,
            FOOTER_ITEM,
            EMBEDDED_CONTENT,
            UNKNOWN;

            companion object {
                /**
                 * Any int with no matching ordinal, such as 7, gives UNKNOWN, and UNKNOWN's own
                 * ordinal 3 also maps to UNKNOWN, which onCreateViewHolder rejects with an
                 * exception.
                 */
                fun fromOrdinal(ordinal: Int): ViewType {
                    return values().firstOrNull {
                        it.ordinal == ordinal
                    } ?: UNKNOWN
                }
            }
        }
    }

    /**
     * List order is display order, and adapter positions index straight into this list.
     */
    private val items = ArrayList<MenuItem>()

    fun addItem(item: MenuItem) {
        items.add(item)
        notifyDataSetChanged()
    }

    /**
     * Unlike addItem, this raises no change notification, so the list shows the new item only
     * after a later notify. The index must be from 0 to the current item count.
     */
    fun insertItem(item: MenuItem, index: Int) {
        items.add(index, item)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun bindHolder(holder: BaseViewHolder, position: Int) {
        items[position].binder.bind(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // viewType is the ordinal from getItemViewType, and inflating with attachToRoot false
        // leaves attaching the view to RecyclerView.
        when (MenuItem.ViewType.fromOrdinal(viewType)) {
            MenuItem.ViewType.NAVIGATION -> {
                val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_nav_card, parent, false)
                return NavigationViewHolder(v)
            }
            MenuItem.ViewType.FOOTER_ITEM -> {
                val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_more_footer, parent, false)
                return FooterViewHolder(v)
            }
            MenuItem.ViewType.EMBEDDED_CONTENT -> {
                val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_airship_embedded, parent, false)
                return AirshipEmbeddedContentViewHolder(v)
            }
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates extends BaseViewHolder, so the cast holds for holders
        // that come from onCreateViewHolder.
        bindHolder(holder as BaseViewHolder, position)
    }

    abstract class BaseViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * ButterKnife.bind finds the matching _ViewBinding class for the runtime holder class and
         * fills its fields while the base constructor runs. The subclass fields are lateinit with
         * no initializers, so nothing overwrites them afterward.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    inner class NavigationViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.item_nav_card_icon_iv) lateinit var iconImageView: ImageView
        @BindView(R.id.item_nav_card_title_tv) lateinit var titleTextView: TextView
        @BindView(R.id.item_nav_card_title_iv) lateinit var navChevron: ImageView
    }

    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.more_terms_tv) lateinit var termsTextView: TextView
        @BindView(R.id.more_privacy_tv) lateinit var privacyTextView: TextView
        @BindView(R.id.more_logout_tv) lateinit var logOutTextView: TextView
        @BindView(R.id.more_version_tv) lateinit var appVersionTextView: TextView
    }

    inner class AirshipEmbeddedContentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        @BindView(R.id.item_airship_container) lateinit var airshipEmbeddedView: AirshipEmbeddedView
    }
}
