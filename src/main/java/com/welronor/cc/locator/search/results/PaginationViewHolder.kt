/*
 * Footer row of the location list that switches between a loading animation and a tappable retry
 * message. A tap clears the footer state through FooterStateListener and then asks
 * LoadMoreListener to load again.
 */
package com.welronor.cc.locator.search.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import app.ui.binding.LottieAnimBinding

/**
 * View holder used to represent the loading/error state at the bottom of the location list.
 */
class PaginationViewHolder(
    itemView: View,
    private val paginationAdapterCallback: LoadMoreListener,
    private val retryClickListener: FooterStateListener
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            paginationAdapterCallback: LoadMoreListener,
            retryClickListener: FooterStateListener
        ): PaginationViewHolder {
            // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_pagination_progress,
                    parent,
                    false
            )
            return PaginationViewHolder(itemView, paginationAdapterCallback, retryClickListener)
        }
    }

    private val binding = LottieAnimBinding.bind(itemView)

    init {
        // The container is visible only in retry mode, so this tap handler can only fire while the
        // error text is shown.
        binding.progressContainer.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Resets the footer to non-error with no message before requesting the retry, so the
        // footer has left the error state by the time the new load starts.
        retryClickListener.setFooterState(false, null)
        paginationAdapterCallback.onRetryRequested()
    }

    /**
     * With show true, the container appears, the animation hides, and a null message falls back to
     * the pagination_error string. With show false, the container hides and the animation shows,
     * and the previous text stays set but unseen.
     */
    fun showRetry(show: Boolean, errorMessage: String?) {
        if (show) {
            binding.progressContainer.visibility = View.VISIBLE
            binding.animationView.visibility = View.GONE
            binding.statusText.text =
                    errorMessage ?: binding.statusText.context.getString(R.string.pagination_error)
        } else {
            binding.progressContainer.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE
        }
    }
}
