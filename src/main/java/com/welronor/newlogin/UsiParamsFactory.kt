package com.welronor.newlogin

import app.oauth.config.AuthEnvironment
import com.welronor.cc.persistence.Datastore
import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthRequest
import javax.inject.Inject
import javax.inject.Named

/**
 * Builds the universal sign-in web view's parameters from the app's sign-in settings and what the
 * datastore holds about this user.
 */
class UsiParamsFactory @Inject constructor(
    private val creditAnonClient: BaseCreditClient,
    private val datastore: Datastore,
    @param:Named("syf") private val syf: Syf,
) {

    /** The stored biometric token goes along only after the biometric prompt succeeded. */
    fun create(biometricLoginSucceeded: Boolean) = UniversalSignInViewParameters(
        creditAnonClient = creditAnonClient,
        appId = syf.sdkSettings.apigeeClientId,
        env = AuthEnvironment.PRODUCTION,
        redirectUrl = OTPLoginOAuthRequest.OTP_LOGIN_OAUTH_REDIRECT_URI,
        isUniversalUser = datastore.getIsUniversalUser(),
        isLegacyUser = datastore.isRegistered && !datastore.getIsUniversalUser(),
        biometricJWT = datastore.getUSIBiometricsToken().takeIf { biometricLoginSucceeded && it.isNotBlank() },
    )
}
