/*
 * Renders an item's HTML displayText with links in a fixed color and forwards link taps to
 * onNativeEvent. A missing displayText clears the label so a recycled row shows nothing stale.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLabelBinding
import com.welronor.cc.R
import com.welronor.cc.contextOf
import com.welronor.cc.setHtmlTextWithLinkClick
import com.welronor.synchronysdk.owcs.OWCSPageContent

class RichTextViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            RichTextViewHolder(
                TextLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    private val binding: TextLabelBinding = TextLabelBinding.bind(itemView)

    fun bindRichText(owcsPageContent: OWCSPageContent, linkClickListener: NativeContentListener) {
        val displayText = owcsPageContent.attributes?.displayText
        displayText?.let {
            // Link color
            binding.text.setLinkTextColor(ContextCompat.getColor(binding.contextOf(), R.color.green1))
            binding.text.setHtmlTextWithLinkClick(it) { href, spannedText ->
                linkClickListener.onNativeEvent(href, spannedText)
            }
        }
        // Without this step, a recycled row would keep the previous item's text.
        if (displayText == null) {
            binding.text.text = null
        }
    }
}
