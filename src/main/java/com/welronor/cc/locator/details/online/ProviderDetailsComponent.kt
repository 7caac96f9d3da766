/*
 * Renders a provider's details into an inflated form and turns taps into events sent through
 * dispatch. The website, call and pay buttons and the frame container each dispatch a
 * ProviderDetailsEvent. render casts the incoming state to ProviderDetailsState, and bindState
 * then sets the texts, the checkbox and which views are visible. A warning dialog is built once at
 * construction and shown whenever the state sets showInsecureUrlWarning. Its continue button
 * dispatches WebsiteOpenRequested.
 */
package com.welronor.cc.locator.details.online

import android.view.LayoutInflater
import android.view.View
import com.welronor.cc.R
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.setVisibleIf
import com.welronor.cc.utils.AppUtils
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import app.ui.binding.CheckoutFormBinding

class ProviderDetailsComponent(inflater: LayoutInflater, val dispatch: (Event) -> Unit) : ViewComponent() {

    override val binding: CheckoutFormBinding = CheckoutFormBinding.inflate(inflater).apply {
        with(toolbar) {
            title.text = context.getString(R.string.locator_details_title)
        }

        websiteButton.setOnClickListener(this@ProviderDetailsComponent::onWebsiteClick)
        callButton.setOnClickListener(this@ProviderDetailsComponent::onCallClick)
        payThisProviderButton.setOnClickListener(this@ProviderDetailsComponent::onPayClick)
        // Sends the opposite of the checkbox's current value as the wanted favorite. For example,
        // if the box is checked, it dispatches ProviderFavoriteToggled(false). The box itself
        // changes only when bindState applies a new state.
        frameContainer.setOnClickListener { onCheckboxClick(this, it) }
    }

    private val dialog: LocatorDialog = LocatorDialog(inflater).apply {
        setHeaderImageVisible(true)
        addTextView(getString(R.string.locator_insecure_site_warning))
        setPrimaryText(getString(R.string.dialog_button_continue))
        setPrimaryClickListener { dialog ->
            dispatch(ProviderDetailsEvent.WebsiteOpenRequested)
            dialog.dismiss()
        }
        setSecondaryText(getString(R.string.dialog_button_cancel))
    }

    private fun onWebsiteClick(v: View) = dispatch(ProviderDetailsEvent.WebsiteClicked)
    private fun onCallClick(v: View) = dispatch(ProviderDetailsEvent.CallClicked)
    private fun onPayClick(v: View) = dispatch(ProviderDetailsEvent.PayClicked)
    private fun onCheckboxClick(binding: CheckoutFormBinding, v: View) =
        dispatch(ProviderDetailsEvent.ProviderFavoriteToggled(!binding.agreeCheckBox.isChecked))

    // Shows the insecure-site warning when the state asks for it
    private fun updateDialog(shouldShow: Boolean) {
        if (shouldShow) {
            dialog.show()
            // Dispatched right after show so the state can drop the flag. While the flag stays
            // true, every render calls show again.
            dispatch(ProviderDetailsEvent.InsecureUrlWarningDismissed)
        }
    }

    fun bindState(state: ProviderDetailsState) = with(binding) {
        bodyText.text = state.provider?.name
        agreeCheckBox.isChecked = state.favorite

        doctorName.setVisibleIf {
            // Hidden when provider is null or has no doctors, so the joined text below is not
            // shown empty.
            !state.provider?.doctors.isNullOrEmpty()
        }
        doctorName.text = AppUtils.joinStrings(state.provider?.doctors)

        officeType.setVisibleIf {
            !state.provider?.getCommaSeparateSpecialties().isNullOrEmpty()
        }
        officeType.text = state.provider?.getCommaSeparateSpecialties()

        websiteButton.setVisibleIf {
            state.provider?.websiteShort != null
        }
        callButton.setVisibleIf {
            state.provider?.phone != null
        }
        payThisProviderButton.setVisibleIf {
            // Both conditions must hold. A null provider compares unequal to true, so the button
            // is hidden.
            state.provider?.isPayMyProviderEnabled == true && state.isAuthorizedToViewPmp
        }
        spanishTag.setVisibleIf { state.provider?.isSpanishEnabled == true }
        // Runs last, after all fields reflect the same state.
        updateDialog(state.showInsecureUrlWarning)
    }

    override fun render(state: State) {
        // Only ProviderDetailsState may be passed. Any other State type fails this cast with a
        // ClassCastException.
        bindState(state as ProviderDetailsState)
    }
}
