/*
 * Shows a title item's displayText as a caption. A null displayText clears the caption, so
 * recycled rows never keep old text.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CaptionBinding
import com.welronor.synchronysdk.owcs.OWCSPageContent

class TitleViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup) =
            TitleViewHolder(
                CaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
    }

    private val binding: CaptionBinding = CaptionBinding.bind(itemView)

    fun bindTitle(owcsPageContent: OWCSPageContent) {
        val displayText = owcsPageContent.attributes?.displayText
        binding.text.text = displayText
    }
}
