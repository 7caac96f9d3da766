/*
 * Shows FAQ items as RecyclerView rows, each inflated from ToolbarBinding and bound by a
 * FaqItemViewHolder that is given the dispatch callback and the parent analytics. Assigning a new
 * items list hands the old and new lists to dispatchDiffUpdates instead of redrawing every row.
 * The attached RecyclerView is kept so that an expanded row can take focus when its view comes
 * onto the screen.
 */
package com.welronor.cc.mobileappfaq.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.dispatchDiffUpdates
import com.welronor.cc.mobileappfaq.arch.FaqEvent
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import app.ui.binding.ToolbarBinding
import faq.model.FaqItem
import kotlin.properties.Delegates

class MobileAppFAQAdapter(
    private val dispatch: (FaqEvent) -> Unit,
    private val parentAnalyticsData: OWCSAnalytics
) : RecyclerView.Adapter<FaqItemViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and null until then, so onViewAttachedToWindow returns early
     * if it runs first.
     */
    private var recyclerView: RecyclerView? = null
    var items: List<FaqItem> by Delegates.observable(listOf()) { _, old, new ->
        // rows are matched by question and redrawn when their expanded state changes
        dispatchDiffUpdates(
            old,
            new,
            { o, n -> (o as FaqItem).question == (n as FaqItem).question },
            { o, n -> (o as FaqItem).expanded == (n as FaqItem).expanded }
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqItemViewHolder {
        val view = ToolbarBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return FaqItemViewHolder(view, dispatch, parentAnalyticsData)
    }

    override fun onBindViewHolder(holder: FaqItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: FaqItemViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The position comes from the RecyclerView, not the holder. With no attached RecyclerView,
        // or a position outside items (for example -1 for a view being removed), the method does
        // nothing.
        val position = recyclerView?.run { getChildAdapterPosition(holder.itemView) } ?: return
        val item = items.getOrNull(position) ?: return
        // Only expanded rows take focus; a collapsed row leaves the current focus unchanged.
        if (item?.expanded == true) holder.itemView.requestFocusFromTouch()
    }
}
