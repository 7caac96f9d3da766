package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

class MFAMethod {
    // First MFA method returned by the service, e.g. "OTP" or "OTP_SOFTENER".
    var otpMethod: String? = null
    /**
     * Filled in response order; elements without a phone number are skipped.
     */
    var phoneNumbers = ArrayList<String>()
}
