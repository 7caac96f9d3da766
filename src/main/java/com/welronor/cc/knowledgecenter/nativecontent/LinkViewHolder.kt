/*
 * Shows a link item's displayText as a heading, and a tap hands the whole content item to
 * onPageContent, which decides between a web link and a deep link.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding2
import com.welronor.synchronysdk.owcs.OWCSPageContent

class LinkViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            LinkViewHolder(
                SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    private val binding: SingleTextBinding2 = SingleTextBinding2.bind(itemView)

    fun bindLink(owcsPageContent: OWCSPageContent, linkClickListener: NativeContentListener) {
        val displayText = owcsPageContent.attributes?.displayText
        binding.heading.text = displayText
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        binding.heading.setOnClickListener {
            linkClickListener.onPageContent(owcsPageContent)
        }
    }
}
