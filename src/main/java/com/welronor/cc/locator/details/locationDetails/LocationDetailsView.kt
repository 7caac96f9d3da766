/*
 * Builds the provider details screen from a toolbar layout, turns taps into events passed to
 * dispatch, and redraws the screen from each LocationDetailsState given to render. Nothing here
 * changes state directly: taps go through dispatch to the reducer, and the results come back
 * through render. A leave-site dialog is built once and shown while the state's warning flag is
 * true. Its buttons report the outcome back as events and close the dialog themselves.
 */
package com.welronor.cc.locator.details.locationDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.setVisibleIf
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.getString
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import app.ui.binding.ToolbarFrameBinding
import java.util.Locale

class LocationDetailsView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    val dispatch: (Event) -> Unit
) : ViewComponent() {

    /**
     * Inflated without attaching to the container. Every click listener is registered once here
     * and points at one of the on*Clicked methods below.
     */
    override val binding =
        ToolbarFrameBinding.inflate(inflater, container, false).apply {
            // The title is upper-cased with the device's default locale.
            toolbar.title.text =
                getString(R.string.home_provider_locator).uppercase(Locale.getDefault())
            toolbar.backButton.setOnClickListener(::onBackClicked)
            toolbarInclude.callButton.setOnClickListener(::onCallClicked)
            toolbarInclude.websiteButton.setOnClickListener(::onWebsiteClicked)
            toolbarInclude.directionsButton.setOnClickListener(::onDirectionsClicked)
            toolbarInclude.favoriteButton.setOnClickListener(::onFavoriteToggled)
            toolbarInclude.payThisProviderButton.setOnClickListener(::onPayClicked)
            toolbarInclude.imageFrame.frameContainer.setOnClickListener(::onDetailsClicked)
        }

    //dialogs
    private val dialog =
        LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .setTitle(getString(R.string.generic_leaving_site))
            .setPrimaryText(getString(R.string.generic_continue))
            .setPrimaryClickListener {
                // LeaveSiteConfirmed goes out before Dismissed, so the browser opens before the
                // warning flag is cleared. Both buttons end with Dismissed, so the flag does not
                // stay true after the dialog closes.
                dispatch(
                    LocationDetailsEvent.LeaveSiteConfirmed
                )
                dispatch(
                    LocationDetailsEvent.Dismissed
                )
                it.dismiss()
            }
            .setSecondaryClickListener {
                dispatch(
                    LocationDetailsEvent.Dismissed
                )
                it.dismiss()
            }
            .setSecondaryText(getString(R.string.generic_cancel))

    override fun render(state: State) {
        // Any other State type throws ClassCastException here.
        state as LocationDetailsState

        renderState(state)
    }

    /**
     * Favorite, details and actions are bound on every call. Distance, doctors and the dialog are
     * handled only when their field is non-null; otherwise those views keep what they showed
     * before.
     */
    fun renderState(state: LocationDetailsState) {

        binding.bindFavorite(state)
        binding.bindProviderDetails(state)
        binding.bindActions(state)

        state.showDistance?.let {
            binding.bindDistance(state, it)
        }

        state.provider?.let {
            binding.bindDoctors(state, it)
        }

        state.showInsecureUrlWarning?.let {
            showDialogIfNeeded(it)
        }
    }

    private fun onBackClicked(view: View) {
        dispatch(
            LocationDetailsEvent.BackClicked
        )
    }

    private fun onCallClicked(view: View) {
        dispatch(
            LocationDetailsEvent.CallProvider
        )
    }

    private fun onWebsiteClicked(view: View) {
        dispatch(
            LocationDetailsEvent.ProviderWebsite
        )
    }

    private fun onDirectionsClicked(view: View) {
        dispatch(
            LocationDetailsEvent.ProviderDirections
        )
    }

    private fun onFavoriteToggled(view: View) {
        // Sends the opposite of what the checkbox shows now. The checkbox itself changes only when
        // the new favorite comes back through render. For example, a checked box sends
        // favorite=false, the reducer stores false, and bindFavorite unchecks it.
        dispatch(
            LocationDetailsEvent.ProviderFavoriteToggled(
                favorite = !binding.toolbarInclude.favoriteCheckBox.isChecked
            )
        )
    }

    private fun onPayClicked(view: View) {
        dispatch(
            LocationDetailsEvent.PayThisProvider
        )
    }

    private fun onDetailsClicked(view: View) {
        dispatch(
            LocationDetailsEvent.SheetToggleClicked
        )
    }

    /**
     * Returns "" when the provider or its specialty is null. If the joined specialties text
     * contains "null" anywhere, it uses the specialities argument instead, or "" if that is also
     * null.
     */
    private fun LocationDetailsState.specialtiesText(): String {

        if (provider?.specialty != null) {
            return if (provider
                    .getCommaSeparateSpecialties()
                    .contains("null")
            )
                specialities ?: ""
            else
                provider.getCommaSeparateSpecialties()
        } else {
            return ""
        }
    }

    private fun ToolbarFrameBinding.bindActions(
        state: LocationDetailsState
    ) {
        state.apply {

            // Website visibility is based on websiteShort, while the reducer's website flow reads
            // website.
            toolbarInclude.websiteButton.setVisibleIf {
                provider?.websiteShort.isNotEmpty()
            }

            toolbarInclude.callButton.setVisibleIf {
                provider?.phone.isNotEmpty()
            }

            // This first pass uses only the provider flag. When the session has an account, the
            // next block sets the button's visibility again.
            toolbarInclude.payThisProviderButton.setVisibleIf {
                provider?.isPayMyProviderEnabled ?: false
            }

            session?.account?.let { ccAccount ->
                toolbarInclude.payThisProviderButton.setVisibleIf {
                    // Elvis binds tighter than &&, so this reads (enabled ?: false) && not
                    // externally approved && not internally declined. For example, an enabled
                    // provider with an externally approved account hides the button.
                    provider?.isPayMyProviderEnabled ?: false
                            && !ccAccount.isExternalApproved()
                            && !ccAccount.isInternalDeclined()
                }
            }
        }
    }

    private fun ToolbarFrameBinding.bindDistance(
        state: LocationDetailsState,
        showDistance: Boolean
    ) {
        state.apply {

            // Shown only when the provider has a distance and the flag is true; a null distance or
            // a false flag hides the view with GONE.
            if (provider?.distance != null && showDistance) {
                toolbarInclude.distance.visibility = View.VISIBLE
                provider?.distance?.let {
                    toolbarInclude.distance.text =
                        AddressFormatter.formatDistance(
                            requireContext(),
                            it.toDouble()
                        )
                }
            } else {
                toolbarInclude.distance.visibility = View.GONE
            }
        }
    }

    private fun ToolbarFrameBinding.bindDoctors(
        state: LocationDetailsState,
        provider: Provider
    ) {

        // Hides the line when the doctors list is null or empty; otherwise shows the list joined
        // by AppUtils.joinStrings.
        if (!state.provider?.doctors.isNullOrEmpty()) {
            toolbarInclude.doctors.visibility = View.VISIBLE
            toolbarInclude.doctors.text =
                AppUtils.joinStrings(
                    provider.doctors
                )
        } else {
            toolbarInclude.doctors.visibility = View.GONE
        }

    }

    private fun showDialogIfNeeded(showInsecureUrlWarning: Boolean) {
        if (showInsecureUrlWarning) {
            // False leaves the dialog alone; closing happens in the dialog's own listeners.
            dialog.show()
        }
    }

    private fun ToolbarFrameBinding.bindFavorite(
        state: LocationDetailsState
    ) {
        // A null favorite leaves the checkbox unchanged.
        state.favorite?.let {
            toolbarInclude.favoriteCheckBox.isChecked = it
        }
    }

    private fun ToolbarFrameBinding.bindProviderDetails(
        state: LocationDetailsState
    ) {

        // Null provider fields are assigned as they are, which blanks the name and address.
        toolbarInclude.name.text = state.provider?.name

        toolbarInclude.address.text = state.provider?.address1

        toolbarInclude.cityStateZip.text =
            AddressFormatter.formatCityStateZip(
                state.provider?.city,
                state.provider?.state,
                state.provider?.zip5
            )

        toolbarInclude.specialties.text = state.specialtiesText()


        // The tag's visibility is only changed when the flag is known.
        state.provider?.isSpanishEnabled?.let {
            toolbarInclude.spanishTag.setVisibleIf { it }
        }
    }
}
