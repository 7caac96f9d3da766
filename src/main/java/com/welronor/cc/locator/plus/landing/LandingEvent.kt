/*
 * Landing header taps, which LandingTransitions maps one-to-one onto landing commands.
 */
package com.welronor.cc.locator.plus.landing

import com.welronor.synchronysdk.architecture.Event

sealed class LandingEvent : Event {
    object BackPressedEvent : LandingEvent()
    object SearchClickedEvent : LandingEvent()
    object WebsiteClickedEvent: LandingEvent()
}
