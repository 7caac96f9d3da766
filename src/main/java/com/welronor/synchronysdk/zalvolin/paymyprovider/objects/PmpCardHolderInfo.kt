/*
 * Holds the card holder's name, email and account alias as nullable fields mapped to JSON keys,
 * with the account ID type defaulting to ccAlias.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpCardHolderInfo {

    @Expose
    @SerializedName("cardHolderName")
    var cardHolderName: String? = null

    @Expose
    @SerializedName("cardHolderEmail")
    var cardHolderEmail: String? = null

    @Expose
    @SerializedName("cipher.accountId")
    var accountAlias: String? = null

    @Expose
    @SerializedName("accountIdType")
    var accountIdType: String = "ccAlias"

}
