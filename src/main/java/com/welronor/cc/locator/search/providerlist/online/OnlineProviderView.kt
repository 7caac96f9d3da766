/*
 * Extends the shared provider list view. After the base render, and only when the state holds an
 * error, it fills the error view with a retry button, a fixed title and image, and a message with
 * a tappable support number. Those taps dispatch ErrorRetryClicked or SupportPhoneClicked.
 */
package com.welronor.cc.locator.search.providerlist.online

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.locator.search.providerlist.ProviderListEvent
import com.welronor.cc.locator.search.providerlist.ProviderListState
import com.welronor.cc.locator.search.providerlist.ProviderListView
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State

class OnlineProviderView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    dispatch: (Event) -> Event
) : ProviderListView(inflater, group, dispatch) {

    /**
     * Kept as a property so the click lambdas inside render can call it.
     */
    val eventDispatcher = dispatch

    override fun render(state: ProviderListState) {
        super.render(state)
        binding.errorStateView.run {
            // With no error, the error view is left exactly as the base render set it.
            if (state.error != null) {
                setButtonClickListener {
                    eventDispatcher(ProviderListEvent.ErrorRetryClicked)
                }
                setTitle(getString(R.string.sorry_something_went_wrong))
                setImage(requireContext().getDrawable(R.drawable.image_sadface))
                setMessageWithPhoneLink(
                        state.customerSupportErrorParagraph,
                        state.customerSupportNumber
                ) {
                    eventDispatcher(ProviderListEvent.SupportPhoneClicked)
                }
            }
        }
    }

    /**
     * Generic render entry point; the cast throws if any State other than ProviderListState
     * arrives.
     */
    override fun render(state: State) {
        render(state as ProviderListState)
    }
}
