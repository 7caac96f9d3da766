/*
 * Shows one provider's details: it builds the view component and view model, then on view creation
 * dispatches ProviderDetailsLoaded with the provider taken from its arguments. Events from the
 * component go through ProviderDetailsTransitions, and the commands that come back reach execute,
 * which logs analytics and performs the side effect: dialing, opening a web view or browser,
 * saving or removing a favorite, or starting a payment. As the FavoritesError receiver, it also
 * resets the favorite toggle and shows an error dialog when a save fails.
 */
package com.welronor.cc.locator.details.online

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.architecture.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.persistence.FavoritesError
import com.welronor.cc.urbanairship.DeepLinkProxyActivity
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import app.component.TrackingEvent.PROVIDER_LOCATOR_FAVORITE_SAVED

class ProviderDetailsFragment : BaseFragment(), FavoritesError {

    /**
     * Argument key under which newInstance stores the provider and onViewCreated reads it back.
     */
    private val providerKey = "provider"

    companion object {
        fun newInstance(provider: Provider, flowId: Int): ProviderDetailsFragment = ProviderDetailsFragment().apply {
            setFlow(flowId)
            // Reuses an arguments bundle that is already set, or creates one, before putting the
            // provider parcelable into it.
            this.arguments = (this.arguments ?: android.os.Bundle()).apply { putParcelable(providerKey, provider) }
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW, unlike OpenWebsiteCommand, which opens
     * the in-app WebViewActivity; Android throws ActivityNotFoundException if no app matches.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * Every branch acts on a provider carried by the command, and most log a click with a
     * different action label before acting.
     */
    override fun execute(command: Command) {
        when (command) {
            is ProviderDetailsCommand.ProviderPreviewCommand -> {
                analyticsManager.logProviderDetailsPage(flow, command.provider.merchantID)
            }
            is ProviderDetailsCommand.CallProviderCommand -> {
                analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "callprovider")
                AppUtils.dialPhone(requireContext(), command.provider.phone)
            }
            is ProviderDetailsCommand.OpenWebsiteCommand -> {
                analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "providerwebsite")
                startActivity(WebViewActivity.newIntent(requireContext(), command.provider.website, command.provider.name, flow))
            }
            is ProviderDetailsCommand.ToggleFavoriteCommand -> {
                // On add, this fragment is passed as the FavoritesError receiver, so a failed save
                // can come back through triggerFavoritesError below.
                if (command.isFavorite) {
                    analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "addfavorite")
                    datastore.persistFavorite(this, command.provider)
                    engagementManager.sendEvent(PROVIDER_LOCATOR_FAVORITE_SAVED.eventName)
                } else if (!command.isFavorite) {
                    analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "removefavorite")
                    datastore.removeFavorite(command.provider)
                }
            }
            is ProviderDetailsCommand.PayProviderCommand -> {
                analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "paythisprovider")
                val currentAccount = session.account
                // An account that is internally declined or externally approved gets an
                // information dialog instead of the payment flow; a null account makes both checks
                // false and goes to the else branch.
                if (currentAccount?.isInternalDeclined() == true || currentAccount?.isExternalApproved() == true) {
                    val dialog = LocatorDialog(layoutInflater)

                    dialog.setHeaderImageVisible(true)
                    dialog.setTitle(R.string.payment_overlay_title)
                    dialog.addTextResource(R.string.payment_overlay_msg)
                    dialog.setPrimaryText(R.string.common_ok)

                    dialog.setPrimaryClickListener { dialog.dismiss() }
                    dialog.setSecondaryEnabled(false)

                    dialog.show()
                } else {
                    // Started through the host activity with request code 2, so the result goes to
                    // the activity and not to this fragment; nothing starts if the launcher
                    // returns null.
                    val intent = PMPActivity.LAUNCHER.createIntent(requireContext(), 6)
                    if (intent != null) {
                        requireActivity().startActivityForResult(intent, 2)
                    }
                }
                // Logged in both branches, including when only the dialog was shown.
                analyticsManager.logPayThisProviderPage(flow, command.provider.merchantID)
            }
            is ProviderDetailsCommand.PayProviderPostLoginCommand -> {
                analyticsManager.logSearchResultClick(flow, command.provider.merchantID, "link", "paythisprovider")

                // The provider and its profession id are stored in the PMP transaction data before
                // either navigation path starts.
                val pmpData = datastore.pmpTransactionData
                pmpData.provider = command.provider
                pmpData.professionId = command.provider.profession?.getId()
                datastore.persistPmpTransactionData(pmpData)
                if (currentAccount != null) {
                    // An explicit intent to DeepLinkProxyActivity that carries the post-login deep
                    // link as its data URI.
                    requireContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("zalvolin://postlogin/paymyproviderfromprelogin"),
                            context,
                            DeepLinkProxyActivity::class.java
                        )
                    )
                } else {
                    val intent = PMPActivity.LAUNCHER.createIntent(requireContext(), 6)
                    if (intent != null) {
                        requireActivity().startActivityForResult(intent, 2)
                    }
                }
            }
            is ProviderDetailsCommand.ShowInsecureWarningCommand -> {
                // Sends the command back in as an event so that the transitions set
                // showInsecureUrlWarning; WebsiteOpenRequested or InsecureUrlWarningDismissed then
                // continues or cancels.
                dispatch(ProviderDetailsEvent.InsecureUrlWarningShown)
            }
            is ProviderDetailsCommand.OpenUrlCommand -> {
                // A provider with a null website opens nothing.
                command.provider.website?.let { openUrl(it) }
            }
        }
    }

    override fun onCreateViewComponent(inflater: LayoutInflater, container: ViewGroup?): ViewComponent {
        // The component gets dispatch, so its UI events enter the same transitions as the events
        // sent from this fragment.
        return ProviderDetailsComponent(inflater, ::dispatch)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> {
        return appComponent.providerDetailsViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before the loaded event is built from datastore and session below.
        appComponent.inject(this)
        // If the provider argument is missing, nothing is dispatched and state keeps a null
        // provider, so provider-dependent events give None. A logged-in session gives
        // isPmpAuthorized=true and isPreLogin=true.
        requireArguments().getParcelable<Provider>(providerKey)?.let {
            dispatch(
                ProviderDetailsEvent.ProviderDetailsLoaded(
                    it,
                    datastore.favorites.contains(it),
                    session.account != null,
                    session.account != null
                )
            )
        }
    }

    /**
     * Dispatching ProviderFavoriteToggled(false) also yields ToggleFavoriteCommand with false, so
     * execute takes the remove branch: it logs removefavorite and calls removeFavorite for the
     * provider before the dialog shows.
     */
    override fun triggerFavoritesError(maxFavorites: Int, provider: Provider) {
        dispatch(ProviderDetailsEvent.ProviderFavoriteToggled(false))

        val dialog = LocatorDialog(layoutInflater)

        dialog.setHeaderImageVisible(false)
        dialog.setTitle(R.string.locator_favorites_list_error_title)
        dialog.addTextResource(R.string.locator_favorites_list_error_message)
        dialog.setPrimaryText(R.string.common_ok)

        // The dialog has only an OK action, which just dismisses it.
        dialog.setPrimaryClickListener { dialog.dismiss() }
        dialog.setSecondaryEnabled(false)

        dialog.show()
    }
}
