/*
 * Shows the FAQ contact footer. The holder inflates a TwoTextBinding layout under the parent, and
 * bindContactText fills both text views with string resources rendered as HTML.
 */
package com.welronor.cc.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import app.ui.binding.TwoTextBinding

class ContactFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).getRoot()) {
    fun bindContactText() {
        // Binds the already inflated itemView again on each call instead of keeping a binding from
        // construction.
        val layoutBinding = TwoTextBinding.bind(itemView)
        val context = itemView.context
        // Flag 0 is HtmlCompat's legacy mode, so the markup in the string resource becomes styled
        // text.
        layoutBinding.text2.setText(HtmlCompat.fromHtml(context.getString(R.string.label_Get_help_paying_off_your_account), 0))
        layoutBinding.text1.setText(HtmlCompat.fromHtml(context.getString(R.string.faq_contact_footer), 0))
    }
}
