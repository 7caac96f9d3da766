/*
 * Hosts the promo details step of the PMP flow, creating its view and view model and turning
 * commands into events, datastore writes and navigation. The promotion and its no-interest flag
 * travel in the arguments bundle built by newInstance, and RequestPromoData reads them back under
 * the same keys. onRefresh looks up the parent PMPFragment by tag and keeps it in pmpFragment.
 * Cancel and review both go through that reference, so they do nothing until it has been found.
 */
package com.welronor.cc.payment.pmp.promodetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion
import logging.Logger

class PromoDetailsFragment2 : BaseFragment() {

    private var pmpFragment: PMPFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        return PromoDetailsView(inflater, container, ::dispatch)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.promoDetailsViewModel()
    }

    override fun onRefresh() {
        // Shows the root view, then configures the parent's progress, title, menu mode and button
        // container for this step if the parent is found.
        dispatch(PromoDetailsEvent.PresentRootView(true))
        pmpFragment =
            requireActivity().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment?
        pmpFragment?.let {
            it.showProgress(85)
            it.setToolbarTitle(R.string.pmp_promotions_details)
            it.setMenuMode(0)
            it.setButtonContainerVisible(false)
        }
    }

    override fun execute(command: Command) {
        when (command) {
            is PromoDetailsCommand.RequestPromoData -> {

                val data = command.bundle.getParcelable<PmpPromotion>("PROMO_BUNDLE_STRING")
                val isNoInterest = command.bundle.getBoolean("IS_NO_INTEREST_PROMO")

                // A missing parcelable dispatches nothing. Otherwise the flag picks the
                // no-interest or reduced-interest event.
                data?.let {
                    if (isNoInterest) {
                        dispatch(PromoDetailsEvent.NoInterestPromoLoaded(it))
                    } else if (!isNoInterest) {
                        dispatch(PromoDetailsEvent.ReducedInterestPromoLoaded(it))
                    }
                }

            }
            is PromoDetailsCommand.RequestGeneralPromoData -> {
                // General data comes from the shared transaction data rather than the bundle; when
                // it is null, nothing is dispatched.
                val data = datastore.pmpTransactionData.promotionResponse

                data?.let {
                    dispatch(PromoDetailsEvent.GeneralPromoDataLoaded(it))
                }
            }
            is PromoDetailsCommand.OpenTermsCommand -> {
                openTermsWebView()
            }
            is PromoDetailsCommand.ContinueToReviewCommand -> {
                // SelectionConfirmed is dispatched before navigateToReview hides the root view and
                // swaps in the review fragment.
                dispatch(PromoDetailsEvent.SelectionConfirmed)
                navigateToReview()
            }
            is PromoDetailsCommand.SavePromoSelection -> {
                command.promo?.let {
                    savePromoSelection(it, command.isNoInterestPromo)
                }
            }
            is PromoDetailsCommand.CancelCommand -> {
                pmpFragment?.onCancelClick()
            }
            else -> {
                Logger.log("Command not determined - ignoring")
            }
        }
    }

    private fun navigateToReview() {
        dispatch(PromoDetailsEvent.PresentRootView(false))
        pmpFragment?.showFragment(PaymentReviewFragment.newInstance())
    }

    private fun savePromoSelection(selectedPromo: PmpPromotion, isNoInterestPromo: Boolean) {
        datastore.pmpTransactionData.apply {
            // isEnrolled is true only for a no-interest selection. No-interest promos are stored
            // through setSelectedPromotion and others through setPromotion, and the data is
            // persisted in both cases.
            isEnrolled = isNoInterestPromo

            if (isNoInterestPromo) {
                setSelectedPromotion(selectedPromo)
            } else if (!isNoInterestPromo) {
                setPromotion(selectedPromo)
            }

            datastore.persistPmpTransactionData(this)
        }
    }

    private fun openTermsWebView() {
        // Hides the root view before the terms web view opens; onRefresh dispatches true to show
        // it again.
        dispatch(PromoDetailsEvent.PresentRootView(false))
        requireActivity().startActivity(
            WebViewActivity.newIntent(
                activity, //Context
                dynamicUrlManager.getTermsAndConditionsUrl(),
                getString(R.string.pmp_promos_details_preauthorization_terms_and_conditions), //header title of web view
                22 //Request code
            )
        )
    }

    companion object {
        /**
         * The bundle keys here must match the ones execute reads for RequestPromoData, or the
         * promo loads as null and nothing is dispatched.
         */
        fun newInstance(args: PmpPromotion, isNoInterestPromo: Boolean) = PromoDetailsFragment2()
            .apply {
                arguments = Bundle().apply {
                    putParcelable("PROMO_BUNDLE_STRING", args)
                    putBoolean("IS_NO_INTEREST_PROMO", isNoInterestPromo)
                }
            }
    }
}
