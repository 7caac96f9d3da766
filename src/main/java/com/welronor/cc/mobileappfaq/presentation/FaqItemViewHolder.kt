/*
 * Binds one FAQ entry into a list row: the question and HTML answer go into two text views. The
 * answer's visibility, the chevron and the spoken description all follow the item's expanded flag.
 * Row taps and answer-link taps leave only through dispatch, so the row changes only when it is
 * bound again.
 */
package com.welronor.cc.mobileappfaq.presentation

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.mobileappfaq.arch.FaqEvent
import com.welronor.cc.setHtmlTextWithLinkClick
import com.welronor.cc.setVisibleIf
import com.welronor.synchronysdk.architecture.helpers.requireContext
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import app.ui.binding.ToolbarBinding
import faq.model.FaqItem

class FaqItemViewHolder(
    itemView: View,
    private val dispatch: (FaqEvent) -> Unit,
    private val parentAnalyticsData: OWCSAnalytics
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Accessibility runs after the links step because the description reads the answer text that
     * step has just set.
     */
    fun bind(item: FaqItem) = with(ToolbarBinding.bind(itemView)) {
        textHistory.text = item.question //question
        bindLinks(item)
        updateAccessibility(item)
    }

    private fun ToolbarBinding.bindLinks(item: FaqItem) {
        buttonEdit.apply {
            // Only the href is passed on; the link's text argument is dropped and an empty string
            // goes in its place.
            val dispatcher: (String, String) -> Unit = { href, _ ->
                dispatch(FaqEvent.DeepLinkClicked(href, "", parentAnalyticsData))
            }

            item.answer?.let { setHtmlTextWithLinkClick(it, dispatcher) }
            setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.synchronyBlue))
            isVerticalScrollBarEnabled = false
            setBackgroundColor(Color.TRANSPARENT)

            setVisibleIf { item.expanded } //answer

            // The listener sits on the whole row, not just the answer view, and is replaced on
            // every bind so it carries the current item.
            root.setOnClickListener {
                dispatch(FaqEvent.ItemSelected(item, parentAnalyticsData))
            }
        }
    }

    private fun ToolbarBinding.updateAccessibility(item: FaqItem) {
        // Expanded rows announce the state, question and answer; collapsed rows announce only the
        // state and question.
        if (item.expanded) {
            root.contentDescription =
                "${requireContext().getString(R.string.expanded)}. ${textHistory.text}. ${buttonEdit.text}."
            imageBack.setImageResource(R.drawable.ic_chevron_up)
        } else {
            root.contentDescription =
                "${requireContext().getString(R.string.collapsed)}. ${textHistory.text}"
            imageBack.setImageResource(R.drawable.ic_chevron_down)
        }

    }
}
