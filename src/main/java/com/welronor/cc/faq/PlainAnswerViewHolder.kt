/*
 * Holds one plain answer row and binds its view to TwoTextLayoutBinding once, so
 * PlainAnswerAdapter can set subtitleText on each bind.
 */
package com.welronor.cc.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextLayoutBinding

internal class PlainAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: TwoTextLayoutBinding

    init {
        binding = TwoTextLayoutBinding.bind(itemView)
    }
}
