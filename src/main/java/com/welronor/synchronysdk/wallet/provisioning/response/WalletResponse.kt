/*
 * Maps a wallet provisioning reply onto nullable fields on top of BaseApigeeResponse. Gson fills
 * each field by its key and leaves it null when that key is absent.
 */
package com.welronor.synchronysdk.wallet.provisioning.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class WalletResponse : BaseApigeeResponse() {

    /**
     * Gson matches this dotted key as one literal JSON name, not a nested path. The name keys
     * below work the same way.
     */
    @SerializedName("cipher.accountLast4")
    @Expose
    var accountLastFour: String? = null

    @SerializedName("referenceId")
    @Expose
    var referenceId: String? = null

    @SerializedName("cipher.firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("cipher.lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("passthruFromApp")
    @Expose
    var passthruFromApp: String? = null

    @SerializedName("networkType")
    @Expose
    var networkType: String? = null

}
