/*
 * Gson model of one account entry, converted into the shared AccountDetails type. Only three
 * values are carried over: info's accountId becomes accountAlias, the product display name becomes
 * ccProgramName, and info's accountLast4 becomes last4Account. Registration and servicing are
 * parsed but not used in the conversion. A missing info or product section leaves the matching
 * fields null.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.interfaces.Convertible
import com.welronor.synchronysdk.models.common.AccountDetails

class Account : Convertible<AccountDetails> {
    @SerializedName("info")
    @Expose
    var info: Info? = null

    @SerializedName("product")
    @Expose
    var product: Product? = null

    @SerializedName("registration")
    @Expose
    var registration: Registration? = null

    @SerializedName("servicing")
    @Expose
    var servicing: Servicing? = null
    override fun convert(): AccountDetails {
        return AccountDetails().apply {
            this.accountAlias = info?.accountId
            this.ccProgramName = product?.productDisplayName
            this.last4Account = info?.accountLast4
        }
    }
}
