/*
 * Shows a payment landing screen with two tappable options: one starts the account payment
 * activity, and the other selects a bank or enters the payment-processing flow. It also forwards
 * deep links that arrive in the fragment arguments. Dependencies and the PaymentViewModel are set
 * up in onCreate, click listeners are wired in onCreateView, and the view model state is observed
 * in onViewCreated so that state changes open the retry, no-access or phone dialogs. onResume logs
 * the visit and consumes any pending deep link. Both activity launches go through the host
 * activity with request code 1234.
 */
package com.welronor.cc.payment

import com.welronor.cc.base.BaseApplication
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.PaymentLandingState.Idle
import com.welronor.cc.payment.PaymentLandingState.NoAccess
import com.welronor.cc.payment.PaymentLandingState.PhoneDialog
import com.welronor.cc.payment.PaymentLandingState.Retry
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.utils.AppUtils
import app.ui.binding.DetailsLayoutBinding

/**
 * Renders payment landing page with options of paying using mycarecredit and healthcarebill
 */
class PaymentLandingFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun create(): PaymentLandingFragment = PaymentLandingFragment()
    }

    /**
     * Assigned in onCreateView; reading it before the view is inflated throws.
     */
    lateinit var binding: DetailsLayoutBinding
    /**
     * Assigned in onCreate, so it is ready before any view callback or click handler uses it.
     */
    lateinit var viewModel: PaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base services (session, datastore, analytics, SDK) are filled from the graph.
        BaseApplication.daggerComponent.inject(this)
        // Scoping to this fragment keeps the same view model instance across configuration
        // changes.
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailsLayoutBinding.inflate(inflater)
        binding.toolbar.title.text = getText(R.string.payment_title)
        binding.toolbar.backButton.visibility = View.INVISIBLE
        // The lambdas are read only at click time, after the whole fragment, including the
        // later-declared action properties, has been constructed.
        binding.bodyLayout.setOnClickListener { myZalvoLinAction() }
        binding.actionLayout.setOnClickListener { healthcareBillAction() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        //Logs qualtrics
        val qualtrics = Qualtrics.instance()
        qualtrics.registerViewVisit("payment landing")
        //Logs analytics
        analytics().logPaymentOptionsPage()
        // This runs on every resume, so handleDeepLink removes its argument keys to act on a link
        // only once.
        handleDeepLink()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops dialogs being opened after the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::onPaymentLandingStateChange)
    }

    /**
     * Based on deep link from different section forward it to different flow
     */
    private fun handleDeepLink() {
        val bundle = arguments
        if (bundle != null) {
            val deepLinkSection = bundle.getString("DEEP_LINK_SECTION")
            if (deepLinkSection != null) {
                // Both the section and the URL must be present; if either is missing, the keys
                // stay in place and the check repeats on the next resume.
                val deepLinkUrl = requireArguments().getString("DEEP_LINK_URL")
                if (deepLinkUrl != null) {
                    requireArguments().apply {
                        // The keys are removed before dispatching, so returning from an activity
                        // launched below does not replay the link.
                        remove("DEEP_LINK_SECTION")
                        remove("DEEP_LINK_URL")
                    }
                    // An unrecognised section falls through with no action, and its keys are
                    // already gone.
                    when (deepLinkSection) {
                        "zalvolin-make-a-payment" -> {
                            myZalvoLinAction()
                            analytics().logDeepLinkAnalytics("zalvolin-make-a-payment", deepLinkUrl)
                        }
                        "zalvolin-pmp-from-prelogin" -> {
                            // For example, with a pmpConfig present and fingerprint enabled this
                            // calls selectBank(6); if either is missing it launches flow 6
                            // directly.
                            if (checkPmpAvailable()) {
                                viewModel.selectBank(6)
                            } else {
                                launchPmp(6)
                            }
                        }

                        "zalvolin-pay-my-provider" -> {
                            analytics().logDeepLinkAnalytics("zalvolin-pay-my-provider", deepLinkUrl)
                            if (checkPmpAvailable()) {
                                viewModel.selectBank(10)
                            } else {
                                launchPmp(10)
                            }
                        }
                        "zalvolin-pmp-locator" -> {
                            // The locator section launches flow 10 without the availability check
                            // and without deep-link analytics.
                            launchPmp(10)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the payment activity, or shows an error when the balance is zero.
     */
    private val myZalvoLinAction: () -> Unit = {
        analytics().logPaymentOptionsClick("button", "mycarecreditaccount")
        if (session().account?.currentBalance == "0.00") {
            // The match is exact text, so a balance of "0" or a missing account does not show the
            // error and starts the payment activity instead.
            viewModel.showError()
        } else
            requireActivity().startActivityForResult(PaymentActivity.createIntent(context), 1234)

    }

    /**
     * Selects the bank when payment processing is available, otherwise launches payment processing.
     */
    private val healthcareBillAction: () -> Unit = {
        if (checkPmpAvailable()) {
            viewModel.selectBank(10)
        } else {
            // The click analytics are passed as a callback, so they are logged only on this launch
            // path and not when a bank is selected.
            launchPmp(10) {
                analytics().logPaymentOptionsClick("button", "myhealthcarebill")
            }
        }
    }

    /**
     * Launches payment processing unit.
     *
     * @param flow payment processing flow
     * @param addAnalytics adds additional analytics
     */
    private fun launchPmp(flow: Int, addAnalytics: (() -> Unit)? = null) {
        // The analytics run before the session check, so they are logged even when no activity is
        // started.
        addAnalytics?.invoke()
        // While the session is loading or updating, only the loading state is shown and nothing is
        // launched.
        if (session().loading || session().isUpdating) {
            viewModel.showLoading()
        } else {
            viewModel.resetState()
            // If createIntent returns null, nothing starts, but the state has already been reset.
            PMPActivity.LAUNCHER.createIntent(requireContext(), flow)?.also {
                requireActivity().startActivityForResult(it, 1234)
            }
        }
    }

    /**
     * Processes [PaymentLandingState].
     *
     * @param state [PaymentLandingState]
     */
    private fun onPaymentLandingStateChange(state: PaymentLandingState) {
        when (state) {
            is Idle -> hideLoading()
            is NoAccess -> showNoAccessDialog()
            is Retry -> showRetryDialog()
            is PhoneDialog -> showPhoneDialog(state.flowTo)
            else -> hideLoading()
        }
        // This runs after every branch, so each state change ends with loading hidden, even after
        // a dialog is opened.
        hideLoading()
    }

    /**
     *  Check if payment processing unit is available.
     */
    private fun checkPmpAvailable(): Boolean {
        val pmpEnabled = session().pmpConfig != null
        val fingerprintEnabled = datastore().fingerprintEnabled
        // Both conditions are required; a present config with fingerprint disabled gives false,
        // and callers then launch the flow directly.
        return pmpEnabled && fingerprintEnabled
    }

    /**
     *  Displays retry dialog with appropriate message and button.
     */
    private fun showRetryDialog() {
        LocatorDialog(
            layoutInflater
        ).apply {
            setHeaderImageVisible(true)
            setTitle(R.string.pmp_spn_failed)
            addTextResource(R.string.main_something_went_wrong_external)
            setPrimaryText(R.string.main_ok)
            setPrimaryClickListener {
                dismiss()
                // Resetting after dismissal moves the view model off Retry so the observer
                // receives a fresh state.
                viewModel.resetState()
            }
            setSecondaryEnabled(false)
            hideLoading()
            show()
        }
    }

    /**
     *  Displays the no-access dialog.
     */
    private fun showNoAccessDialog() {
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(false)
            .setTitle(R.string.main_error_title)
            .addTextView(getString(R.string.main_error_message))
            .setPrimaryText(getString(R.string.main_ok))
            .setSecondaryEnabled(false)
            .setPrimaryClickListener { dialog ->
                dialog.dismiss()
                // As with the retry dialog, this clears NoAccess once the user acknowledges it.
                viewModel.resetState()
            }
            .show()
    }

    /**
     *  Displays user on PhoneDialog screen with appropriate message and buttons.
     */
    private fun showPhoneDialog(onDismissFlowTo: Int) {
        val number = getString(R.string.pmb_phone)
        val view = TextView(requireActivity())
        view.text = getText(R.string.pmp_pmb_msg)
        view.apply {
            gravity = Gravity.CENTER
            // View.setPadding takes raw pixels, so the padding is not scaled by screen density.
            setPadding(16, 8, 16, 8)
        }
        LocatorDialog(requireActivity().layoutInflater)
            .setHeaderImageVisible(true)
            .setTitle(getString(R.string.pmp_pmb_title))
            .addViewWithMargins(view, 32, 32, 32, 32)
            .setPrimaryText(getString(R.string.call_icon_and_now))
            .setPrimaryClickListener {
                analytics().logCallNowPmbClick()
                // This dials the number from the pmb_phone string resource, then resets the state
                // before closing the dialog.
                AppUtils.helper.dialPhone(requireActivity(), number)
                viewModel.resetState()
                it.dismiss()
            }
            .setSecondaryText(getString(R.string.pmp_self_cta))
            .setSecondaryClickListener {
                // This continues into the flow carried by the PhoneDialog state; launchPmp
                // performs its own session check and state reset.
                launchPmp(onDismissFlowTo)
                it.dismiss()
            }
            .show()
        // This is logged once each time the dialog is shown, independent of which button is later
        // pressed.
        analytics().logPmbActivationPage()
    }
}
