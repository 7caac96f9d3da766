/*
 * Renders a body item's HTML displayText in a text view and forwards taps on links inside it to
 * the listener's onNativeEvent.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextViewBinding
import com.welronor.cc.setHtmlTextWithLinkClick
import com.welronor.synchronysdk.owcs.OWCSPageContent

class BodyViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            BodyViewHolder(
                TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    /**
     * Bound to the root that create inflated, so the holder must be built through create.
     */
    private val binding: TextViewBinding = TextViewBinding.bind(itemView)

    fun bindText(owcsPageContent: OWCSPageContent, linkClickListener: NativeContentListener) {
        val displayText = owcsPageContent.attributes?.displayText
        // With no displayText the label is cleared, which also drops its link spans.
        if (displayText == null) binding.text.text = null
        // Each tapped link reports its href and its visible text, which the fragment turns into an
        // analytics event and a navigation.
        displayText?.let {
            binding.text.setHtmlTextWithLinkClick(it) { href, spannedText ->
                linkClickListener.onNativeEvent(href, spannedText)
            }
        }
    }
}
