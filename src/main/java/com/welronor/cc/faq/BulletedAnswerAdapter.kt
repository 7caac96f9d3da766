/*
 * Shows an array of FaqItemBase entries in a RecyclerView with one row per entry. Each row is
 * inflated from text_recycler_layout and wrapped in a BulletedItemViewHolder.
 */
package com.welronor.cc.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R

internal class BulletedAnswerAdapter(private val bulletedAnswers: Array<FaqItemBase>, private val context: Context?) : RecyclerView.Adapter<BulletedItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletedItemViewHolder {
        // Inflation uses the context given to the adapter, not the parent's. attachToRoot is false
        // because RecyclerView attaches each row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.text_recycler_layout, parent, false)
        return BulletedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BulletedItemViewHolder, p: Int) {
        val item: FaqItemBase = bulletedAnswers[p]
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        // The row count equals the array length, so an empty array shows no rows.
        return bulletedAnswers.size
    }
}
