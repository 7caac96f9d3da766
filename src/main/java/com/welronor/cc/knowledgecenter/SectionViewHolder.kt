/*
 * Holds a section-header row that shows the section's display text in a single text view. The
 * constructor is private, so rows are made through create, which inflates the layout against the
 * parent.
 */
package com.welronor.cc.knowledgecenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.synchronysdk.owcs.OWCSPageSection
import app.ui.binding.SingleTextBinding

class SectionViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = SingleTextBinding.bind(view)

    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = SingleTextBinding.inflate(layoutInflater, parent, false)
            return SectionViewHolder(binding.root)
        }
    }

    fun bind(owcsPageSection: OWCSPageSection) {
        // A null attributes value sets null text, which clears any text left from a recycled row.
        binding.messageText.text = owcsPageSection.attributes?.displayText
    }

}
