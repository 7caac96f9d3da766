/*
 * Maps an event and the current state to a Transition: a new state, a command for the fragment's
 * execute, both, or None. Events that need a provider give None until ProviderDetailsLoaded has
 * stored one. Any event not listed, including lifecycle events other than Resumed, also gives
 * None.
 */
package com.welronor.cc.locator.details.online

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.Transition.Next
import com.welronor.synchronysdk.architecture.Transition.None
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object ProviderDetailsTransitions {

    /**
     * These private helpers let the lambda call the asNext extension for either a state or a
     * command.
     */
    private fun asNext(state: ProviderDetailsState): Transition = state.asNext()

    private fun asNext(command: Command): Transition = command.asNext()

    /**
     * The getter builds a new lambda on each read; the lambda holds no state of its own and reads
     * only the event and state passed in.
     */
    val transition: (Event, ProviderDetailsState) -> Transition
        get() = {
                event: Event,
                state: ProviderDetailsState ->
            when (event) {
                is LifecycleEvent.Resumed ->
                    state.provider?.let { asNext(ProviderDetailsCommand.ProviderPreviewCommand(it)) } ?: None
                is ProviderDetailsEvent.ProviderDetailsLoaded -> asNext(
                    state.copy(
                        provider = event.provider,
                        favorite = event.favorite,
                        isAuthorizedToViewPmp = event.isPmpAuthorized,
                        isPreLogin = event.isPreLogin
                    )
                )
                is ProviderDetailsEvent.CallClicked ->
                    state.provider?.let { asNext(ProviderDetailsCommand.CallProviderCommand(it)) } ?: None
                is ProviderDetailsEvent.WebsiteClicked ->
                    state.provider?.let { provider ->
                        provider.website?.let {
                            // Plain http sites get a warning before they are opened
                            if (it.startsWith("http://")) {
                                asNext(ProviderDetailsCommand.ShowInsecureWarningCommand(provider))
                            } else {
                                asNext(ProviderDetailsCommand.OpenWebsiteCommand(provider))
                            }
                        }
                    } ?: None
                is ProviderDetailsEvent.InsecureUrlWarningShown -> asNext(state.copy(showInsecureUrlWarning = true))
                is ProviderDetailsEvent.InsecureUrlWarningDismissed -> asNext(state.copy(showInsecureUrlWarning = false))
                is ProviderDetailsEvent.WebsiteOpenRequested ->
                    state.provider?.let { asNext(ProviderDetailsCommand.OpenUrlCommand(it)) } ?: None
                is ProviderDetailsEvent.ProviderFavoriteToggled ->
                    state.provider?.let { Next(state.copy(favorite =  event.favorite),
                        ProviderDetailsCommand.ToggleFavoriteCommand(
                        it,
                        event.favorite
                    ))
                    } ?: None
                is ProviderDetailsEvent.PayClicked ->
                    state.provider?.let {
                        // isPreLogin is filled from whether a session account exists, so a
                        // logged-in user reaches PayProviderCommand here.
                        asNext(
                            when (state.isPreLogin) {
                                true -> ProviderDetailsCommand.PayProviderCommand(it)
                                false -> ProviderDetailsCommand.PayProviderPostLoginCommand(it)
                            }
                        )
                    } ?: None
                is ProviderDetailsEvent.PaymentResumed ->
                    state.provider?.let {
                        // A resumed payment always takes the post-login command, whatever
                        // isPreLogin holds.
                        asNext(ProviderDetailsCommand.PayProviderPostLoginCommand(it))
                    } ?: None
                else -> None
            }
        }
}
