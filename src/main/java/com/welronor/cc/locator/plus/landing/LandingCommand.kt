/*
 * Commands the landing screen runs: confirm exit, open search, or open the website.
 */
package com.welronor.cc.locator.plus.landing

import com.welronor.synchronysdk.architecture.Command

internal sealed class LandingCommand : Command {
    object ShowExitConfirmation : LandingCommand()
    object NavigateToSearchCommand : LandingCommand()
    object OpenWebsiteCommand:LandingCommand()
}
