package com.welronor.cc.more

/** The outcome of one AppSettingsEvent. */
sealed class AppSettingsResult {
    /** The persistent-login id the enrollment returned. */
    data class Success(val value: String?) : AppSettingsResult()

    data class Failure(val error: Exception) : AppSettingsResult()

    data object Idle : AppSettingsResult()
}
