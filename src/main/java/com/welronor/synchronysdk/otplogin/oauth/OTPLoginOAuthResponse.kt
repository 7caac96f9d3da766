package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model of the token response. Every field is a String, including expires_in and issued_at,
 * so callers must parse any numbers themselves. A field missing from the JSON stays null, so check
 * for null before use.
 */
class OTPLoginOAuthResponse {
    /**
     *
     * @return
     * The idToken
     */
    @SerializedName("id_token")
    @Expose
    var idToken: String? = null

    /**
     *
     * @return
     * The tokenType
     */
    @SerializedName("token_type")
    @Expose
    var tokenType: String? = null

    /**
     *
     * @return
     * The accessToken
     */
    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null

    /**
     *
     * @return
     * The expiresIn
     */
    @SerializedName("expires_in")
    @Expose
    var expiresIn: String? = null

    /**
     *
     * @return
     * The refreshToken
     */
    @SerializedName("refresh_token")
    @Expose
    var refreshToken: String? = null

    /**
     *
     * @return
     * The issuedAt
     */
    @SerializedName("issued_at")
    @Expose
    var issuedAt: String? = null

    /**
     *
     * @return
     * The refreshTokenStatus
     */
    @SerializedName("refresh_token_status")
    @Expose
    var refreshTokenStatus: String? = null

    /**
     *
     * @return
     * The clientId
     */
    @SerializedName("client_id")
    @Expose
    var clientId: String? = null

    /**
     *
     * @return
     * The applicationName
     */
    @SerializedName("application_name")
    @Expose
    var applicationName: String? = null

    /**
     *
     * @return
     * The oldAccessTokenLifeTime
     */
    @SerializedName("old_access_token_life_time")
    @Expose
    var oldAccessTokenLifeTime: String? = null

    /**
     *
     * @return
     * The refreshTokenIssuedAt
     */
    @SerializedName("refresh_token_issued_at")
    @Expose
    var refreshTokenIssuedAt: String? = null

    /**
     *
     * @return
     * The status
     */
    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     *
     * @return
     * The sessionId
     */
    @SerializedName("session_id")
    @Expose
    var sessionId: String? = null
}
