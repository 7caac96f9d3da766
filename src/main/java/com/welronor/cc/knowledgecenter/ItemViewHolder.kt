/*
 * Shows one content block as a grey rounded, clickable row in a RecyclerView; rows come from the
 * Factory's create, are filled by bind, and forward taps to a ContentBlockListener.
 */
package com.welronor.cc.knowledgecenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTextBinding
import com.welronor.cc.R
import com.welronor.synchronysdk.owcs.OWCSContentBlock

class ItemViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ConstraintTextBinding.bind(view)

    private fun onItemClick(contentBlockListener: ContentBlockListener, item: OWCSContentBlock, v: View) {
        contentBlockListener.onContentBlock(item)
    }

    /**
     * Runs on every rebind, so the click listener is replaced with one capturing the current item;
     * a null displayText leaves the row blank.
     */
    fun bind(item: OWCSContentBlock, contentBlockListener: ContentBlockListener) = with(binding) {
        val text = item.attributes?.displayText

        rootLayout.setOnClickListener { v ->
            onItemClick(contentBlockListener, item, v)
        }

        rootLayout.setBackgroundResource(R.drawable.bg_cc_grey_rounded_rectangle)
        textView.text = text
    }

    companion object Factory {
        fun create(parent: ViewGroup): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ConstraintTextBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding.root)
        }
    }
}
