/*
 * Holds one bulleted answer row and binds its view to TextRecyclerLayoutBinding once, when the
 * holder is constructed.
 */
package com.welronor.cc.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRecyclerLayoutBinding

internal class BulletedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: TextRecyclerLayoutBinding = TextRecyclerLayoutBinding.bind(itemView)
}
