package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Profile
 */
class Profile {
    /**
     * First name, sent in ciphered form
     */
    @SerializedName("cipher.firstName")
    @Expose
    var firstName: String? = null
}
