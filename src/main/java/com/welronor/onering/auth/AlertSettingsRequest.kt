package com.welronor.onering.auth

/** Enrolls the signed-in session [sessionId] in persistent login. */
data class AlertSettingsRequest(
    val sessionId: String,
)
