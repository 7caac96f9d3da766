/*
 * Maps an event and the current state to a transition. Each handled event returns a new copy of
 * the state, in some cases with one command for the fragment to run. Unhandled events give
 * Transition.None.
 */
package com.welronor.cc.locator.search.tabs

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

object SearchTabsReducer {
    fun reducer(): (Event, SearchTabsState) -> Transition = { event, state ->
        when (event) {
            is LifecycleEvent.ArgumentsReceived -> {
                // Back is shown only for flow 17 or 48; a missing flow reads as 0 and hides it.
                // Every delivery of arguments also triggers a deep link check.
                val flowResult = event.bundle.getInt("flow", 0)
                Transition.Next(
                    state.copy(
                        showBack = flowResult == 17 ||
                            flowResult == 48
                    ),
                    SearchTabCommand.CheckDeepLink
                )
            }
            is SearchTabEvent.TabClicked -> {
                Transition.Next(
                    state.copy(selectedVirtualTab = event.virtualTab),
                    SearchTabCommand.CurrentTabSelected(
                        event.virtualTab
                    )
                )
            }
            is SearchTabEvent.TabsInitialized -> {
                Transition.Next(state.copy(searchSeen = true), SearchTabCommand.MarkSearchSeen)
            }
            is SearchTabEvent.Restart -> {
                // Toggles instead of setting, so consecutive restarts still produce differing
                // states.
                Transition.Next(state.copy(restart = !state.restart))
            }
            else -> Transition.None
        }
    }
}
