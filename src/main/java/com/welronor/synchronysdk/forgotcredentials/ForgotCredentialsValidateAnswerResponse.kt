package com.welronor.synchronysdk.forgotcredentials

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.SecurityQuestion

/**
 * This class the response que. To get security question details
 *
 */
@SuppressWarnings("unused")
class ForgotCredentialsValidateAnswerResponse : BaseSyfResponse() {
    /**
     * The Username.
     */
    @SerializedName("username")
    @Expose
    var username: String? = null

    /**
     * The Security question.
     */
    @SerializedName("security_question")
    @Expose
    var securityQuestion: SecurityQuestion? = null
}
