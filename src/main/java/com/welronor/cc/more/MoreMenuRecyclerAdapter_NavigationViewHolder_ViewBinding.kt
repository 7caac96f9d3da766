/*
 * Fills the title, icon and chevron views of NavigationViewHolder on construction, finding each by
 * id in the item view and assigning it to its lateinit field.
 */
package com.welronor.cc.more

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import binding.ButterKnifeUtils
import butterknife.Unbinder
import com.welronor.cc.R

class `MoreMenuRecyclerAdapter$NavigationViewHolder_ViewBinding`(
    private val target: MoreMenuRecyclerAdapter.NavigationViewHolder,
    view: View
) : Unbinder {
    init {
        // These lookups run in a different order from the holder's declarations, which does no
        // harm since each stands alone. All three fields are lateinit, so any field left out here
        // would throw on first read.
        target.titleTextView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.item_nav_card_title_tv,
            "field 'titleTextView'",
            TextView::class.java
        )
        target.iconImageView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.item_nav_card_icon_iv,
            "field 'iconImageView'",
            ImageView::class.java
        )
        target.navChevron = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.item_nav_card_title_iv,
            "field 'navChevron'",
            ImageView::class.java
        )
    }

    override fun unbind() {
        // Bound views are kept; nothing to release.
    }
}
