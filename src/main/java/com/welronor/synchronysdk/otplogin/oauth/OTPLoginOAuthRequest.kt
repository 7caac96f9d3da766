package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model of the authorization code grant fields. Every value except redirectUri is null until
 * it is set.
 */
class OTPLoginOAuthRequest {
    /**
     *
     * @return
     * The granttype
     */
    /**
     *
     * @param grantType
     * The grant_type
     */
    @SerializedName("grant_type")
    @Expose
    var grantType: String? = null

    /**
     *
     * @return
     * The clientId
     */
    /**
     *
     * @param clientId
     * The client_id
     */
    @SerializedName("client_id")
    @Expose
    var clientId: String? = null

    /**
     *
     * @return
     * The code
     */
    /**
     *
     * @param code
     * The code
     */
    @SerializedName("code")
    @Expose
    var code: String? = null

    /**
     *
     * @return
     * The codeVerifier
     */
    /**
     *
     * @param codeVerifier
     * The code_verifier
     */
    @SerializedName("code_verifier")
    @Expose
    var codeVerifier: String? = null

    /**
     *
     * @return
     * The redirectUri
     */
    @SerializedName("redirect_uri")
    @Expose
    var redirectUri = OTP_LOGIN_OAUTH_REDIRECT_URI

    /**
     * otpOAuth sends this constant directly, not a request instance. Changing it changes the
     * redirect URI on every token exchange.
     */
    companion object {
        /**
         * Redirect URI sent with the authorization code grant.
         */
        const val OTP_LOGIN_OAUTH_REDIRECT_URI = "https://redirect.example"
    }
}
