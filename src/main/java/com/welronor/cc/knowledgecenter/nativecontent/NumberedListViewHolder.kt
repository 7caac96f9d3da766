/*
 * A RecyclerView row for one content block. create inflates the text layout under the parent
 * without attaching it. bindNumberedList rebuilds the numbered HTML from the block's display text
 * each time the row is bound.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextViewBinding
import com.welronor.cc.setHtmlTextWithLinkClick
import com.welronor.synchronysdk.owcs.OWCSPageContent

/**
 * A block whose lines are shown as a numbered list ("1. ...", "2. ..."), each line keeping its
 * HTML and its links, whose taps go to the listener.
 */
class NumberedListViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            NumberedListViewHolder(
                TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    private val binding: TextViewBinding = TextViewBinding.bind(itemView)

    fun bindNumberedList(owcsPageContent: OWCSPageContent, linkClickListener: NativeContentListener) {
        // A block with no attributes or no display text clears the view, so a recycled row never
        // keeps the previous block's list.
        val displayText = owcsPageContent.attributes?.displayText ?: run {
            binding.text.text = null
            return
        }
        // Blank lines are dropped before numbering, so the numbers stay consecutive: "a\n\n b"
        // becomes "1. a<br>2. b". The lines are joined with <br> because the text is read as HTML,
        // not plain text.
        val numbered = displayText.lines()
            .filter { it.isNotBlank() }
            .mapIndexed { index, line -> "${index + 1}. ${line.trim()}" }
            .joinToString("<br>")
        binding.text.setHtmlTextWithLinkClick(numbered) { href, spannedText ->
            linkClickListener.onNativeEvent(href, spannedText)
        }
    }
}
