/*
 * Holds a section header row of the history list and has no binding logic, so the row shows only
 * what its layout declares.
 */
package com.welronor.cc.accounthistory.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R

class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * attachToRoot is false so that the RecyclerView attaches the view itself.
         */
        fun inflate(parent: ViewGroup): SectionHeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_detail_group_layout, parent, false
            )
            return SectionHeaderViewHolder(view)
        }
    }
}
