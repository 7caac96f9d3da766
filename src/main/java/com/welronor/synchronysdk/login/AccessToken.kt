/*
 * Holds an access token built from a login or OTP login response, recording when it was created
 * and, from expiresIn, when it expires. isExpired compares the current time with that expiry, and
 * toAuthorizationHeaderValue joins the token type and token into a header value. writeToParcel and
 * the private Parcel constructor let the token move between Android components and must keep the
 * same field order.
 */
package com.welronor.synchronysdk.login

import android.os.Parcel
import android.os.Parcelable
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthResponse
import com.welronor.synchronysdk.utils.DateUtils
import java.util.Calendar
import java.util.Date

class AccessToken : Parcelable {

    val tokenType: String?
    val accessToken: String?
    val refreshToken: String?
    val expiresIn: Int?
    private val createdAt: Date
    /**
     * Null means no expiry was computed, so isExpired returns false for this token.
     */
    private var expiresAt: Date? = null
    val sessionId: String?

    /**
     * Creates Access Token instance.
     * @throws IllegalArgumentException If `accessToken` is `Null` or empty string.
     */
    @Throws(IllegalArgumentException::class)
    constructor(loginResponse: LoginResponse) : this(loginResponse.tokenType, loginResponse.accessToken, loginResponse.expiresIn, loginResponse.refreshToken)

    /**
     * Passes the OTP response's session ID along; expiresIn is converted with toInt() before the
     * shared constructor runs.
     */
    constructor(otpLoginOAuthResponse: OTPLoginOAuthResponse) : this(otpLoginOAuthResponse.tokenType, otpLoginOAuthResponse.accessToken, otpLoginOAuthResponse.expiresIn?.toInt(), otpLoginOAuthResponse.refreshToken, otpLoginOAuthResponse.sessionId)

    /**
     * sessionId defaults to an empty string, which the LoginResponse constructor relies on because
     * it passes none.
     */
    constructor(tokenType: String?, accessToken: String?, expiresIn: Int?, refreshToken: String?, sessionId: String? = "") {
        // Validation runs before any field is assigned, so a rejected token never yields a partly
        // built instance.
        if (!accessToken.isNotNullOrEmpty()) {
            throw IllegalArgumentException("Invalid Access Token - Access Token can\'t be empty")
        } else {
            val now = Calendar.getInstance()
            // getTime returns a new Date, so the later add on the calendar leaves createdAt
            // unchanged.
            createdAt = now.time
            this.tokenType = tokenType
            this.accessToken = accessToken
            this.expiresIn = expiresIn
            this.refreshToken = refreshToken
            this.sessionId = sessionId
            // Only a non-negative expiresIn sets an expiry: with 0, expiresAt equals createdAt and
            // the token counts as expired at once; a null or negative value leaves expiresAt null.
            if (expiresIn != null && expiresIn >= 0) {
                now.add(13, expiresIn)
                expiresAt = now.time
            }

        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; createdAt is cast to a non-null
     * Date while expiresAt may come back null.
     */
    private constructor(parcel: Parcel) {
        tokenType = parcel.readString()
        accessToken = parcel.readString()
        refreshToken = parcel.readString()
        expiresIn = parcel.readValue(Int::class.java.classLoader) as Int?
        createdAt = parcel.readSerializable() as Date
        expiresAt = parcel.readSerializable() as Date?
        sessionId = parcel.readString()
    }

    fun isExpired(): Boolean {
        return isExpired(DateUtils.now())
    }

    /**
     * Expired once the reference time reaches or passes expiresAt: with expiresAt at 10:00, a
     * reference of 10:00 gives true and 09:59 gives false. A null reference throws.
     */
    private fun isExpired(now: Date?): Boolean {
        if (now == null) {
            throw IllegalArgumentException("Reference Date was not provided")
        } else {
            val expiresAt = this.expiresAt
            return expiresAt != null && !now.before(expiresAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Tokens match only when of exactly the same class and every stored field, plus the computed
     * expired state, is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (AccessToken::class.java != if (other != null) other.javaClass else null) {
            return false
        } else {
            val oAccessToken = other as AccessToken
            if (tokenType != oAccessToken.tokenType) {
                return false
            } else if (accessToken != oAccessToken.accessToken) {
                return false
            } else if (refreshToken != oAccessToken.refreshToken) {
                return false
            } else if (expiresIn != oAccessToken.expiresIn) {
                return false
            } else if (createdAt != oAccessToken.createdAt) {
                return false
            } else if (expiresAt != oAccessToken.expiresAt) {
                return false
            } else if (isExpired() != oAccessToken.isExpired()) {
                return false
            } else if (sessionId != oAccessToken.sessionId) {
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Combines the same stored fields equals compares, using 0 for nulls, so equal tokens hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = if (tokenType != null) tokenType.hashCode() else 0
        result = 31 * result + if (accessToken != null) accessToken.hashCode() else 0
        result = 31 * result + if (refreshToken != null) refreshToken.hashCode() else 0
        result = 31 * result + (expiresIn ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + if (expiresAt != null) expiresAt.hashCode() else 0
        result = 31 * result + if (sessionId != null) sessionId.hashCode() else 0
        return result
    }

    /**
     * Token type "Bearer" with token "abc" yields "Bearer abc"; a null or empty type yields just
     * "abc".
     */
    fun toAuthorizationHeaderValue(): String {
        val sb = StringBuilder()
        if (tokenType != null && tokenType.length > 0) {
            sb.append(tokenType).append(" ")
        }
        sb.append(accessToken)
        return sb.toString()
    }

    /**
     * writeValue keeps a null expiresIn intact; this order must match the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenType)
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeValue(expiresIn)
        out.writeSerializable(createdAt)
        out.writeSerializable(expiresAt)
        out.writeString(sessionId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AccessToken> = object : Parcelable.Creator<AccessToken> {
            override fun newArray(size: Int): Array<AccessToken?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(`in`: Parcel): AccessToken? {
                return AccessToken(`in`)
            }
        }
    }
}
