/*
 * Shows the promotion-choice screen inside a host PMPFragment and carries out the commands its
 * view model emits. onCreate dispatches ViewCreated, which the reducer answers with FetchPromos.
 * execute then reads the first promotion collection from the datastore's transaction data and
 * dispatches PromosFetched. Choosing a promo hides the root view and asks the host to show a
 * details fragment. The host is looked up only in onRefresh, so if no refresh has run yet, a
 * selection shows nothing.
 */
package com.welronor.cc.payment.pmp.newchoosepromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFragment2
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection

class ChoosePromoFragment : BaseFragment() {

    companion object {
        /**
         * Kept in the companion, so every instance shares it; it holds the first collection of the
         * latest fetch.
         */
        private var selectedCollection: PmpPromotionCollection? = null

        fun newInstance() = ChoosePromoFragment()
    }

    private var pmpFragment: PMPFragment? = null

    interface ChoosePromoListener {
        fun onReducedInterestPromoClicked(promotion: PmpPromotion)
        fun onNoInterestPromoClicked(promotion: PmpPromotion)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        dispatch(PromoEvent.ViewCreated)
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        return ChoosePromoView(inflater, container, ::dispatch)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.choosePromoViewModel()
    }

    /**
     * The cast to a nullable type gives null when no fragment has this tag, but a fragment of
     * another type under the tag would throw.
     */
    private fun findPmpFragment() = requireActivity().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment?

    override fun onRefresh() {

        // Shows the root view again, for example after returning from the details screen.
        dispatch(PromoEvent.PresentRootView(true))

        pmpFragment = findPmpFragment()

        pmpFragment?.apply {
            showProgress(75)
            setToolbarTitle(R.string.pmp_choose_promo_toolbar)
            setMenuMode(4)
            setButtonContainerVisible(false)
        }
    }

    override fun execute(command: Command) {
        when (command) {
            is PromoCommand.SelectReducedInterestPromo -> selectPromo(command.reducedInterestPromo, false)
            is PromoCommand.SelectNoInterestPromo -> selectPromo(command.noInterestPromo, true)
            is PromoCommand.FetchPromos -> {
                val pmpTransactionData = datastore.pmpTransactionData

                val promotionPresentation = pmpTransactionData.promotionResponse

                // Only the first collection is used; when the list is null or empty, nothing is
                // dispatched and the state's promotions stay null.
                selectedCollection = promotionPresentation.promotionCollection?.firstOrNull()

                selectedCollection?.let {

                    dispatch(PromoEvent.PromosFetched(it))
                }
            }
            else -> return
        }
    }

    private fun selectPromo(promotion: PmpPromotion, isNoInterestPromo: Boolean) {

        // Hides the root view before the details fragment is added on top.
        dispatch(PromoEvent.PresentRootView(false))

        pmpFragment?.showFragment(PromoDetailsFragment2.newInstance(promotion, isNoInterestPromo))
    }
}
