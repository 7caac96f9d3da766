/*
 * Turns a flat list of content items into rows, choosing a row type from substrings of each item's
 * name. getItemViewType maps the name to a number, onCreateViewHolder maps that number to a holder
 * class, and onBindViewHolder dispatches on the holder's class. The listener and fragment manager
 * given at construction pass through to the holders.
 */
package com.welronor.cc.knowledgecenter.nativecontent

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.welronor.synchronysdk.owcs.OWCSPageContent

class NativeContentAdapter(
    private var contents: ArrayList<OWCSPageContent>,
    private val linkClickListener: NativeContentListener,
    private val childFragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = contents.size

    /**
     * The first matching check wins, so "VideoLink" gives 4 rather than 3. A null name makes let
     * return null, and the !! then throws.
     */
    override fun getItemViewType(pos: Int): Int = contents[pos].name?.let {
        when {
            it.contains("Title") -> 1
            it.contains("Body") -> 2
            it.contains("Video") -> 4
            // The "Deeplink" check is needed because that spelling does not contain "Link".
            it.contains("Link") || it.contains("Deeplink") -> 3
            it.contains("NumberedList") -> 5
            else -> 6
        }
    }!!

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val content = contents[pos]
        when (holder) {
            is TitleViewHolder -> holder.bindTitle(content)
            is BodyViewHolder -> holder.bindText(content, linkClickListener)
            is LinkViewHolder -> holder.bindLink(content, linkClickListener)
            is VideoViewHolder -> holder.bindVideo(content, childFragmentManager)
            is NumberedListViewHolder -> holder.bindNumberedList(content, linkClickListener)
            is RichTextViewHolder -> holder.bindRichText(content, linkClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TitleViewHolder.create(parent)
            2 -> BodyViewHolder.create(parent)
            3 -> LinkViewHolder.create(parent)
            4 -> VideoViewHolder.create(parent)
            5 -> NumberedListViewHolder.create(parent)
            else -> RichTextViewHolder.create(parent)
        }
    }
}
