/*
 * A pure reducer maps each rewards event to a new state and an optional command. A tap sets
 * loading and requests a token. A fetched token clears loading and opens the rewards site. A
 * failure clears loading and shows the error, and a retry only hides the error without fetching
 * again.
 */
package com.welronor.cc.summary.rewards

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object ManageRewardsReducers {
    fun getReducer() = { event: Event, state: ManageRewardsState ->
        when (event) {
            is RewardsEvent.ManageRewardsTapped -> {
                Transition.Next(
                    state.copy(
                        showLoading = true
                    ),
                    RewardsCommand.FetchSamlTokenCommand
                )
            }
            is RewardsEvent.SAMLTokenFetched -> {
                Transition.Next(
                    state.copy(
                        showLoading = false
                    ),
                    RewardsCommand.GoToManageRewardsSite(event.samlToken)
                )
            }
            is RewardsEvent.SamlTokenFailed -> {
                state.copy(
                    showLoading = false,
                    showError = true
                ).asNext()
            }
            is RewardsEvent.RetryRequested -> {
                state.copy(
                    showError = false
                ).asNext()
            }
            else -> {
                // Lifecycle and other events leave state as it is and issue no command.
                Transition.None
            }
        }
    }
}
