package com.welronor.onering.alerts

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Sign a string with [clientKey], using HmacSHA256.
 *
 * @param data the data that needs to be signed.
 * @param clientKey clientKey string used for signing.
 * @return signed data encoded in Base64.
 */
internal fun sign(data: String, clientKey: String): String {
    // Both caught failures return an empty string instead of throwing, so callers cannot tell a
    // failed signature from a real one.
    return try {
        // Kotlin's toByteArray encodes as UTF-8.
        val clientKeyByteData = clientKey.toByteArray()
        val signatureData = data.toByteArray()

        val secretKey = SecretKeySpec(clientKeyByteData, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKey)

        val hmac = mac.doFinal(signatureData)
        // A 32-byte HmacSHA256 result encodes to 44 Base64 characters, including one padding
        // character.
        Base64.getEncoder().encodeToString(hmac)
    } catch (e: NoSuchAlgorithmException) {
        ""
    } catch (e: InvalidKeyException) {
        ""
    }
}
