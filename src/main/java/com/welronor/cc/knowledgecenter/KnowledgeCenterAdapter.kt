/*
 * Displays a mixed list of section headers and content blocks in a RecyclerView, choosing each
 * row's layout from the runtime class of its list element. getItemViewType turns the element's
 * class into a view type. onCreateViewHolder builds a SectionViewHolder for section rows and an
 * ItemViewHolder for every other type. onBindViewHolder then casts the element to match the holder
 * it was given. Only item rows receive the ContentBlockListener.
 */
package com.welronor.cc.knowledgecenter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.synchronysdk.owcs.OWCSContentBlock
import com.welronor.synchronysdk.owcs.OWCSPageSection

class KnowledgeCenterAdapter(
    private var combinedList: ArrayList<Any>, private val menuItemSelectedListener: ContentBlockListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_EMPTY = 1
        private const val TYPE_SECTION = 2
    }

    override fun getItemCount(): Int {
        return combinedList.size
    }

    override fun getItemViewType(position: Int): Int {
        val messageItem = combinedList[position]
        // Elements that are neither class map to TYPE_EMPTY, which onCreateViewHolder handles
        // through its else branch.
        return when (messageItem) {
            is OWCSPageSection -> TYPE_SECTION
            is OWCSContentBlock -> TYPE_ITEM
            else -> TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageItem = combinedList[position]
        // The holder was created from getItemViewType for this same position, so each cast here
        // matches the element's class.
        when (holder) {
            is SectionViewHolder -> holder.bind(messageItem as OWCSPageSection)
            is ItemViewHolder -> holder.bind(messageItem as OWCSContentBlock, menuItemSelectedListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_SECTION -> SectionViewHolder.create(parent)
            else -> ItemViewHolder.create(parent)
        }
    }
}
