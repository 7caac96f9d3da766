/*
 * Fills the four text views of FooterViewHolder on construction, looking up each id in the item
 * view through ButterKnifeUtils and assigning the result to the field named in the description
 * string.
 */
package com.welronor.cc.more

import android.view.View
import android.widget.TextView
import binding.ButterKnifeUtils
import butterknife.Unbinder
import com.welronor.cc.R

class `MoreMenuRecyclerAdapter$FooterViewHolder_ViewBinding`(
    private val target: MoreMenuRecyclerAdapter.FooterViewHolder,
    view: View
) : Unbinder {
    init {
        // Each lookup stands alone, so their order does not matter. A new footer view added to the
        // holder needs a matching lookup here, or its lateinit field stays unset.
        target.termsTextView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.more_terms_tv,
            "field 'termsTextView'",
            TextView::class.java
        )
        target.privacyTextView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.more_privacy_tv,
            "field 'privacyTextView'",
            TextView::class.java
        )
        target.logOutTextView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.more_logout_tv,
            "field 'logOutTextView'",
            TextView::class.java
        )
        target.appVersionTextView = ButterKnifeUtils.findRequiredViewAsType(
            view,
            R.id.more_version_tv,
            "field 'appVersionTextView'",
            TextView::class.java
        )
    }

    override fun unbind() {
        // Bound views are kept; nothing to release.
    }
}
