/*
 * Shows the promotion choices as a recycler list in an AlertDialogComponent and turns row taps
 * into PromoEvent values passed to dispatch. render hands each state to updateState, which feeds
 * the adapter and sets the list's visibility.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RecyclerViewBinding
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.setVisibleIf
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion

open class ChoosePromoView(inflater: LayoutInflater, group: ViewGroup?,
                      private val dispatch: (PromoEvent) -> Unit)
    : AlertDialogComponent() {

    /**
     * Declared before binding so it is already set when binding's apply block attaches it, since
     * Kotlin runs property initializers in order.
     */
    private val adapter = PromoAdapter(createListener())

    override val binding = RecyclerViewBinding.inflate(inflater, group, false).apply {
        recyclerView.adapter = adapter
    }

    private fun createListener() = object : ChoosePromoContract.ChoosePromoListener {
        override fun onNoInterestPromoClicked(noInterestPromo: PmpPromotion) {
            dispatch(PromoEvent.NoInterestPromoSelected(noInterestPromo))
        }

        override fun onReducedInterestPromoClicked(reducedInterestPromo: PmpPromotion) {
            dispatch(PromoEvent.ReducedInterestPromoSelected(reducedInterestPromo))
        }
    }

    /**
     * Only a PMPChoosePromoState is accepted; any other State fails the cast.
     */
    override fun render(state: State) {
        updateState(state as PMPChoosePromoState)
    }

    fun updateState(state: PMPChoosePromoState) {
        // The adapter reads only the first collection, so the single collection is wrapped in a
        // one-element list; null promotions leave the current rows as they are.
        state.promotions?.let { adapter.promotions = listOf(it) }

        // Null leaves the root's visibility unchanged.
        state.presentRootView?.let { present ->
            binding.root.setVisibleIf { present }
        }
    }
}
