/*
 * Body that Gson serializes for provisionWallet; every field starts null, and Gson omits null
 * fields unless it is set to serialize them.
 */
package com.welronor.synchronysdk.wallet.provisioning.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletRequest {

    @SerializedName("issuerNonce")
    @Expose
    var issuerNonce: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("accountIdType")
    @Expose
    var accountIdType: String? = null

    /**
     * Gson uses this key as one literal name containing a dot, not as a nested object.
     */
    @SerializedName("cipher.accountId")
    @Expose
    var accountId: String? = null

    @SerializedName("passthruFromApp")
    @Expose
    var passThruFromApp: String? = null
}
