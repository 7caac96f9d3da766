/*
 * Maps the help-text key's JSON onto popup title, body and button text. Every field defaults to
 * null, so a missing key or field decodes as null.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DigitalCardHelpTextResponse(

    @SerialName(value = "cms_digital_dc_card_help")
    val digitalCardHelpText: DigitalCardHelpText? = null
) {

    @Serializable
    data class DigitalCardHelpText(
        @SerialName(value = "title") val popupTitle: String? = null,
        @SerialName(value = "content") val popupBody: String? = null,
        @SerialName(value = "action-btn-text") val popupButton: String? = null
    )
}
