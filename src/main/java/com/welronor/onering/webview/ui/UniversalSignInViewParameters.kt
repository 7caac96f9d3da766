/*
 * Carries the inputs that UniversalSignInView copies into its single AuthEvent.Init when the
 * screen first composes.
 */
package com.welronor.onering.webview.ui

import app.oauth.config.AuthEnvironment
import com.welronor.onering.core.networking.credit.BaseCreditClient

/**
 * Six fields must be given; the five optional strings default to null, and env reaches Init under
 * the name environment.
 */
data class UniversalSignInViewParameters(
    val creditAnonClient: BaseCreditClient,
    val appId: String,
    val env: AuthEnvironment,
    val redirectUrl: String,
    val isUniversalUser: Boolean,
    val isLegacyUser: Boolean,
    val preAuthenticatedLinkOverrideURL: String? = null,
    val biometricJWT: String? = null,
    val legacyToken: String? = null,
    val triggerReason: String? = null,
    val prompt: String? = null,
)
