/*
 * Renders a provider list state into a recycler of results, a colored title and an error view, and
 * turns taps, favorite toggles and scroll-to-end into events passed to the dispatch function.
 * render is the entry point: it switches between the list and error views, picks title text and
 * colors from the search type, and refills the single ProviderResultsAdapter created in init. When
 * render adds a loading footer because more providers are available, the scroll listener later
 * finds that footer at the list end and dispatches Retried to ask for more.
 */
package com.welronor.cc.locator.search.providerlist

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorStateListBinding
import providers.ProviderActionListener
import favorites.FavoriteToggleListener
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.isNotEmpty
import com.welronor.cc.isNotNull
import com.welronor.cc.isNull
import com.welronor.cc.locator.search.results.LoadMoreListener
import com.welronor.cc.locator.search.results.ProviderResultsAdapter
import com.welronor.cc.toArrayList
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.requireContext
import com.welronor.synchronysdk.architecture.helpers.presentIf
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

open class ProviderListView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val dispatch: (Event) -> Event
) : AlertDialogComponent(), FavoriteToggleListener, ProviderActionListener, LoadMoreListener {

    /**
     * Inflated with attachToParent false, so the root is not added to container here.
     */
    override val binding: ErrorStateListBinding =
        ErrorStateListBinding.inflate(inflater, container, false)

    /**
     * The four colors are resolved once at construction; backgroundColorFor and textColorFor
     * choose between these pairs.
     */
    private val highlightBackgroundColor =
        getColorIntFromResource(com.welronor.cc.R.color.slc_deep_blue)

    private val defaultBackgroundColor =
        getColorIntFromResource(com.welronor.cc.R.color.slc_cloudy)

    private val defaultTextColor =
        getColorIntFromResource(com.welronor.cc.R.color.lender_ink)

    private val highlightTextColor =
        getColorIntFromResource(com.welronor.cc.R.color.white)

    init {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(binding.requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                AppUtils.createDividerDecoration(
                    binding.requireContext(),
                    binding.recycler.layoutManager,
                    true
                )
            )
            addOnScrollListener(scrollListener())
            // The adapter starts empty, and this view is passed as its listener for the three
            // interfaces it implements, so adapter callbacks arrive at the overrides below.
            adapter = ProviderResultsAdapter(
                0,
                mutableListOf<Provider>().toArrayList(),
                "",
                this@ProviderListView,
                this@ProviderListView,
                this@ProviderListView
            )
        }
        // Vertical gradient with the first color at the bottom fading into the second at the top.
        val titleBackground = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            arrayOf(
                ContextCompat.getColor(binding.requireContext(), com.welronor.cc.R.color.lender_ocean_fog),
                ContextCompat.getColor(binding.requireContext(), com.welronor.cc.R.color.lender_aqua_crystal)
            ).toIntArray()
        )
        binding.errorStateView.background = titleBackground
    }

    override fun onProviderSelected(provider: Provider) {
        dispatch(ProviderListEvent.ProviderSelected(provider))
    }

    override fun onFavoriteToggled(provider: Provider, favorite: Boolean) {
        dispatch(ProviderListEvent.ProviderFavoriteToggled(provider, favorite))
    }

    /**
     * A retry from the adapter and a scroll to the end both map to Retried, so one event handler
     * serves both.
     */
    override fun onRetryRequested() {
        dispatch(ProviderListEvent.Retried)
    }

    private fun scrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With no layout manager nothing is checked; the cast below relies on the
            // LinearLayoutManager set in init.
            val layoutManager = recyclerView.layoutManager ?: return
            with(layoutManager as LinearLayoutManager) {
                val scrollingDown = dy > 0
                val loadingFooterVisible =
                    recyclerView.adapter?.let { (it as ProviderResultsAdapter).isLoadingFooter } ?: false
                val scrolledToEnd = findLastVisibleItemPosition() == itemCount - 1
                // search type 50 is the favorites list, which loads no further pages on scroll
                val pmpList =
                    recyclerView.adapter?.let { (it as ProviderResultsAdapter).listType == 50 } ?: false
                // Example: with 20 rows and a loading footer, a downward scroll (dy 12) that shows
                // position 19 dispatches Retried; the same scroll on a list of type 50 dispatches
                // nothing.
                if (loadingFooterVisible && scrollingDown && scrolledToEnd && !pmpList) {
                    dispatch(ProviderListEvent.Retried)
                }
            }
        }
    }

    /**
     * All three format strings are read on every call. Example: type 2 with name Ace and zip 10001
     * formats the paragraph string with both values, while type 4 formats the address string with
     * the zip. Unknown types give an empty title.
     */
    private fun messageFor(state: ProviderListState): String {
        val fmtForAddress = getString(com.welronor.cc.R.string.locator_no_results_by_formatted)
        val fmtForModal = getString(com.welronor.cc.R.string.locator_no_results_by_modal)
        val fmtForParagraph = getString(com.welronor.cc.R.string.locator_no_results_by_paragraph)

        return when (state.searchType) {
            5 -> fmtForAddress.format(state.address)
            2 -> fmtForParagraph.format(state.name, state.zip)
            3 -> fmtForParagraph.format(state.name, state.address)
            4 -> fmtForAddress.format(state.zip)
            1 -> fmtForModal.format(state.name)
            49 -> getString(com.welronor.cc.R.string.locator_locator_loading)
            50 -> getString(com.welronor.cc.R.string.locator_tab_favorites)
            else -> ""
        }
    }

    /**
     * Types 49 and 50 get the highlighted colors; every other type, including unknown ones, gets
     * the defaults.
     */
    private fun backgroundColorFor(searchType: Int): Int =
        when (searchType) {
            49, 50 -> highlightBackgroundColor
            else -> defaultBackgroundColor
        }

    private fun textColorFor(searchType: Int): Int =
        when (searchType) {
            49, 50 -> highlightTextColor
            else -> defaultTextColor
        }

    /**
     * Casts to ProviderListState, so any other State type throws ClassCastException.
     */
    override fun render(state: State) = render(state as ProviderListState)

    open fun render(state: ProviderListState) {
        val binding = binding

        setVisible(state.loading)

        // The recycler and the two error views are shown on opposite conditions, so for a given
        // error value only one side is visible.
        binding.recycler.presentIf { state.error.isNull() }
        binding.errorStateScrollview.presentIf { state.error.isNotNull() }
        binding.errorStateView.presentIf { state.error.isNotNull() }

        binding.titleText.apply {
            text = messageFor(state)
            setBackgroundColor(backgroundColorFor(state.searchType))
            setTextColor(textColorFor(state.searchType))
        }

        val resultsAdapter = binding.recycler.adapter as ProviderResultsAdapter

        // Null or empty providers, or a load-more in progress, leave the adapter's rows and footer
        // as they were. Otherwise the old footer is removed first, so only one footer follows the
        // new rows.
        state.providers?.takeIf { it.isNotEmpty() && !state.loadingMoreSearchResults }?.let { providers ->
            resultsAdapter.removeLoadingFooter()
            resultsAdapter.setProviders(providers.toList().toArrayList())
            if (state.moreProvidersAvailable) {
                resultsAdapter.addLoadingFooter()
            } else if (state.searchType != 50) {
                resultsAdapter.addEndFooter()
            }
        }

        // listType is updated after the rows are set, and only when it differs. The scroll
        // listener reads it to decide whether paging applies.
        if (resultsAdapter.listType != state.searchType) {
            resultsAdapter.listType = state.searchType
        }

        resultsAdapter.setDistanceVisible(state.address.isNotEmpty())
    }

}
