/*
 * Adds one nested help-text object to BaseSyfResponse under its own JSON key; digitalCardHelpText
 * stays null when that key is missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class DigitalCardHelpTextResponse : BaseSyfResponse() {
    @SerializedName("cms_digital_dc_card_help")
    @Expose
    var digitalCardHelpText: DigitalCardHelpText? = null
}
