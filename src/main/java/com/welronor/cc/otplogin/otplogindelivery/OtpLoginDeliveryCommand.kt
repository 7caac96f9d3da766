/*
 * Lists the commands that OtpLoginDeliveryActivity.execute handles; the two data classes carry the
 * chosen delivery mode and phone number for requesting a code or opening validation.
 */
package com.welronor.cc.otplogin.otplogindelivery

import com.welronor.synchronysdk.architecture.Command

sealed class OtpLoginDeliveryCommand : Command {

    object GoBack : OtpLoginDeliveryCommand()

    data class RequestOtpCodeDelivery(
        val deliveryMode: String,
        val selectedPhoneNumber: String
    ) : OtpLoginDeliveryCommand()

    data class OpenOtpValidateScreenDelivery(
        val deliveryMode: String,
        val selectedPhoneNumber: String
    ) : OtpLoginDeliveryCommand()

    object DialSupport : OtpLoginDeliveryCommand()

    object Close : OtpLoginDeliveryCommand()
}
