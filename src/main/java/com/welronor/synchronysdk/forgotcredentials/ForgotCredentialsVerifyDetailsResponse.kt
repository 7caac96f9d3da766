/*
 * Holds the verify-details result that Gson fills from the JSON keys named in each SerializedName.
 * It adds a transaction id, session id, phone number list and security question to the status
 * inherited from BaseSyfResponse, and every field may be null.
 */
package com.welronor.synchronysdk.forgotcredentials

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.PhoneNumber
import com.welronor.synchronysdk.models.common.SecurityQuestion

import java.util.ArrayList

@SuppressWarnings("unused")
class ForgotCredentialsVerifyDetailsResponse : BaseSyfResponse() {

    @SerializedName("eas_trans_id")
    @Expose
    var easTransId: String? = null
    @SerializedName("session_id")
    @Expose
    var sessionId: String? = null
    @SerializedName("phone_numbers")
    @Expose
    var phoneNumbers: ArrayList<PhoneNumber>? = null
    @SerializedName("security_question")
    @Expose
    var securityQuestion: SecurityQuestion? = null
}
