/*
 * Maps each landing event straight to its next command and ignores the current state. Search, back
 * and website events produce their matching LandingCommand through asNext. Any other event returns
 * Transition.None, so it triggers no command.
 */
package com.welronor.cc.locator.plus.landing

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

object LandingTransitions {
    fun transitions(): (Event, State) -> Transition = { event, _ ->
        when (event) {
            is LandingEvent.SearchClickedEvent ->
                LandingCommand.NavigateToSearchCommand.asNext()
            is LandingEvent.BackPressedEvent ->
                LandingCommand.ShowExitConfirmation.asNext()
            is LandingEvent.WebsiteClickedEvent->
                LandingCommand.OpenWebsiteCommand.asNext()
            else ->
                Transition.None
        }
    }
}
