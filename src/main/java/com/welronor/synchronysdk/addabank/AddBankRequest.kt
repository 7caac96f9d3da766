package com.welronor.synchronysdk.addabank

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Request schema for the Add Bank service call.
 */
internal class AddBankRequest {
    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("nick_name")
    @Expose
    var nickName: String? = null

    @SerializedName("bank_account_type")
    @Expose
    var bankAccountType: String? = null

    @SerializedName("bank_account_number")
    @Expose
    var bankAccountNumber: String? = null

    @SerializedName("routing_number")
    @Expose
    var routingNumber: String? = null

    @SerializedName("header")
    @Expose
    var header: Header? = null

    /**
     * Returns pretty-printed JSON representation of the object
     * @return String
     * pretty-printed JSON representation of the object
     */
    fun prettyPrint(): String {
        // serializeNulls writes unset fields as explicit nulls instead of omitting them.
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        // Prints the bank account number as stored, which is the encrypted value when set by
        // AddBankService.
        return gson.toJson(this)
    }
}
