/*
 * Result of a successful SAML token request; Gson fills the token from the samlToken field, and it
 * stays empty when that field is absent.
 */
package com.welronor.synchronysdk.samltoken.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class SAMLTokenResponse : BaseSyfResponse() {

    @SerializedName("samlToken")
    @Expose
    var samlToken: String = ""
}
