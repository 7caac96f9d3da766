/*
 * Extends the provider list view so that, after the base render, the error view is set up
 * according to the kind of error. A generic error gets the server-error title and a support phone
 * link with no retry button. Any other error gets a retry button that dispatches
 * ErrorRetryClicked.
 */
package com.welronor.cc.locator.search.providerlist.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.locator.search.providerlist.ProviderListError
import com.welronor.cc.locator.search.providerlist.ProviderListEvent
import com.welronor.cc.locator.search.providerlist.ProviderListState
import com.welronor.cc.locator.search.providerlist.ProviderListView
import com.welronor.synchronysdk.architecture.Event

class FavoritesListView(inflater: LayoutInflater, container: ViewGroup?, dispatch: (Event) -> Event) :
        ProviderListView(inflater, container, dispatch) {

    /**
     * Keeps the constructor's dispatch, because the base class holds its copy privately.
     */
    val dispatcher = dispatch

    override fun render(state: ProviderListState) {
        super.render(state)

        binding.errorStateView.run {
            when (state.error) {
                is ProviderListError.GenericError -> {
                    // Clears the button listener, so no retry is offered for a generic error.
                    setButtonClickListener(null)
                    setTitle(getString(R.string.internal_server_error_title))
                    setImage(requireContext().getDrawable(R.drawable.ic_exclamation))
                    setMessageWithPhoneLink(
                        getString(R.string.provider_result_action_error_paragraph),
                        state.customerSupportNumber
                    ) { dispatcher(ProviderListEvent.SupportPhoneClicked) }
                }
                // With no error, the error view keeps its last setup; the base render has already
                // hidden it.
                null -> Unit
                else -> {
                    setButtonClickListener {
                        dispatcher(ProviderListEvent.ErrorRetryClicked)
                    }
                    setTitle(getString(R.string.error_view_default_title))
                    setImage(requireContext().getDrawable(R.drawable.ic_sad_face))
                    setMessageWithPhoneLink(
                        state.customerSupportErrorParagraph,
                        state.customerSupportNumber
                    ) { dispatcher(ProviderListEvent.SupportPhoneClicked) }
                }
            }
        }
    }
}
