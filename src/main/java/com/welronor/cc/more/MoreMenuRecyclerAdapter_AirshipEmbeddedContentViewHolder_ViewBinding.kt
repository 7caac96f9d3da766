/*
 * Fills the one field of AirshipEmbeddedContentViewHolder: the constructor looks up
 * item_airship_container in the item view as an AirshipEmbeddedView and assigns it. The backtick
 * name containing $ matches the nested holder class it serves.
 */
package com.welronor.cc.more

import android.view.View
import binding.ButterKnifeUtils
import butterknife.Unbinder
import com.urbanairship.embedded.AirshipEmbeddedView
import com.welronor.cc.R

class `MoreMenuRecyclerAdapter$AirshipEmbeddedContentViewHolder_ViewBinding`(
    private val target: MoreMenuRecyclerAdapter.AirshipEmbeddedContentViewHolder,
    view: View
) : Unbinder {
    init {
        target.airshipEmbeddedView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.item_airship_container,
            "field 'airshipEmbeddedView'",
            AirshipEmbeddedView::class.java
        )
    }

    override fun unbind() {
        // Bound views are kept; nothing to release.
    }
}
