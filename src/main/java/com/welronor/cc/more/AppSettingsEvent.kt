package com.welronor.cc.more

/** What the settings screen asks of its view model. */
sealed class AppSettingsEvent {
    /** Enroll the signed-in universal session [token] in persistent login (biometric sign-in). */
    data class UsiTokenRequested(val token: String) : AppSettingsEvent()

    /** The error was seen; clear it. */
    data object DismissRequested : AppSettingsEvent()
}
