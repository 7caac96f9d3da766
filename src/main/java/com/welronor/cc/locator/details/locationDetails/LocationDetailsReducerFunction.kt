/*
 * Maps each event plus the current state to a Transition: a copied state, a command, both
 * together, or Transition.None. Most user actions need a loaded provider and return
 * Transition.None without one, so taps before the provider arrives do nothing. The website flow
 * runs in steps: ProviderWebsite picks a warning or a direct command, Shown and Dismissed flip the
 * warning flag that the view renders, and LeaveSiteConfirmed opens the browser. Data comes in
 * through ArgumentsReceived (bundle fields) and ProviderDetailsLoaded (favorite, provider,
 * session, account).
 */
package com.welronor.cc.locator.details.locationDetails

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

internal object LocationDetailsReducerFunction : (Event, LocationDetailsState) -> Transition {

    /**
     * The two asNext overloads let each branch wrap either a state or a command, picked by the
     * argument's static type.
     */
    private fun asNext(state: LocationDetailsState): Transition = state.asNext()

    private fun asNext(command: Command): Transition = command.asNext()

    override fun invoke(
        event: Event,
        state: LocationDetailsState
    ): Transition =

        when (event) {

            is LocationDetailsEvent.BackClicked -> {
                asNext(
                    LocationDetailsCommand.Dismiss
                )
            }

            is LocationDetailsEvent.CallProvider -> {
                // A missing provider and a null phone both end in Transition.None; a non-null
                // phone is passed on as is, with no format or emptiness check.
                val commandNext = state.provider
                    ?.phone
                    ?.let {
                        asNext(
                            LocationDetailsCommand.MakePhoneCall(
                                phoneNumber = it
                            )
                        )
                    }
                commandNext ?: Transition.None
            }

            is LocationDetailsEvent.ProviderWebsite -> {
                val commandNext = state.provider
                    ?.let { provider ->
                        provider
                            .website
                            ?.let { url ->
                                // plain http links get a warning before leaving
                                if (url.startsWith("http://"))
                                    asNext(
                                        LocationDetailsCommand.ShowInsecureUrlWarning(
                                            provider
                                        )
                                    )
                                else
                                    asNext(
                                        LocationDetailsCommand.GoToWebsite(
                                            provider
                                        )
                                    )
                            }
                    }
                commandNext ?: Transition.None
            }

            is LocationDetailsEvent.Shown -> {
                // Sets the flag that makes the view show the leave-site dialog; the view acts only
                // when it is true.
                asNext(state.copy(
                    showInsecureUrlWarning = true
                ))
            }

            is LocationDetailsEvent.Dismissed -> {
                // Both dialog buttons dispatch this, so a later render does not show the dialog
                // again.
                asNext(
                    state.copy(
                        showInsecureUrlWarning = false
                    )
                )
            }

            is LocationDetailsEvent.LeaveSiteConfirmed -> {
                // The dialog's primary button dispatches this just before Dismissed, so the
                // browser command goes out while the flag is still true.
                val commandNext = state.provider
                    ?.let {
                        asNext(
                            LocationDetailsCommand.OpenExternalBrowser(
                                provider = it
                            )
                        )
                    }
                commandNext ?: Transition.None
            }

            is LocationDetailsEvent.ProviderDirections -> {
                val commandNext = state.provider
                    ?.let {
                        asNext(
                            LocationDetailsCommand.OpenAddress(
                                provider = it
                            )
                        )
                    }
                commandNext ?: Transition.None
            }

            is LocationDetailsEvent.ProviderFavoriteToggled -> {
                // The state change and the command travel in one Transition. For example,
                // favorite=true sets favorite to true and emits SelectFavorite(provider, true).
                // With no provider, favorite keeps its old value.
                val newState = state.provider
                    ?.let { provider ->
                        Transition.Next(
                            state.copy(
                                favorite = event.favorite
                            ),
                            *arrayOf<Command>(
                                LocationDetailsCommand.SelectFavorite(
                                    provider = provider,
                                    favorite = event.favorite
                                )
                            )
                        )
                    }
                newState ?: Transition.None
            }

            is LocationDetailsEvent.ProviderDetailsLoaded -> {

                // Overwrites all four fields, nulls included, and keeps flowType, showDistance,
                // specialities and the warning flag from earlier events.
                asNext(
                    state.copy(
                        favorite = event.favorite,
                        provider = event.provider,
                        session = event.session,
                        zalvoLinAccount = event.zalvoLinAccount
                    )
                )
            }

            is LocationDetailsEvent.PayThisProvider -> {
                val commandNext = state.provider
                    ?.let {
                        asNext(
                            LocationDetailsCommand.PmpFlow(
                                provider = it
                            )
                        )
                    }
                commandNext ?: Transition.None
            }

            is LocationDetailsEvent.SheetToggleClicked -> {

                // Marks the sheet as not being dragged by touch in the same step that asks for the
                // toggle.
                Transition.Next(
                    state.copy(isSlidingByTouch = false),
                    *arrayOf<Command>(LocationDetailsCommand.ToggleSheet)
                )
            }

            is LifecycleEvent.ArgumentsReceived -> {

                // Missing keys give null for the provider and specialities. getInt gives 0 and
                // getBoolean gives false, so after this event flowType and showDistance are never
                // null.
                val provider = event.bundle.getParcelable<Provider>("office")
                val locatorSource = event.bundle.getInt("flow_type")
                val showDistance = event.bundle.getBoolean("show_distance")
                val specialities = event.bundle.getString("specialities")
                asNext(
                    state.copy(
                        provider = provider,
                        flowType = locatorSource,
                        showDistance = showDistance,
                        specialities = specialities
                    )
                )
            }
            else -> {
                // Unhandled events return the same state wrapped as a transition, not
                // Transition.None.
                asNext(state)
            }
        }
}
