/*
 * Lists plain answer strings, one two_text_layout row each, and shows each string in that row's
 * subtitleText.
 */
package com.welronor.cc.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class PlainAnswerAdapter : RecyclerView.Adapter<PlainAnswerViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count; reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var answers: Array<CharSequence?>
    private var context: Context? = null
    override fun onBindViewHolder(holder: PlainAnswerViewHolder, p: Int) {
        // A null entry leaves the row's subtitleText empty.
        holder.binding.subtitleText.setText(answers[p])
    }

    override fun onCreateViewHolder(parent: ViewGroup, p: Int): PlainAnswerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(com.welronor.cc.R.layout.two_text_layout, parent, false)
        return PlainAnswerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return answers.size
    }
}
