package com.welronor.cc

import androidx.recyclerview.widget.RecyclerView

/**
 * Refreshes [adapter] when [newItems] differ from [oldItems]: another size, or a pair at the same
 * position that [sameItem] or [sameContents] tells apart. Equal lists leave the adapter as it is.
 */
fun <T> notifyDiff(
    adapter: RecyclerView.Adapter<*>,
    oldItems: List<T>,
    newItems: List<T>,
    sameItem: (T, T) -> Boolean,
    sameContents: (T, T) -> Boolean
) {
    val changed = oldItems.size != newItems.size ||
        oldItems.indices.any { !sameItem(oldItems[it], newItems[it]) || !sameContents(oldItems[it], newItems[it]) }
    if (changed) adapter.notifyDataSetChanged()
}
