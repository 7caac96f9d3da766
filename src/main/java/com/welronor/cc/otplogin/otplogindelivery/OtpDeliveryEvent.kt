/*
 * Lists every event the delivery screen handles. DeliveryReducer turns them into state changes and
 * commands, and the analytics middleware logs some of them. Events with a payload carry the chosen
 * number, the delivery mode, the sign-out choice or a tracking id used in analytics.
 */
package com.welronor.cc.otplogin.otplogindelivery

import com.welronor.synchronysdk.architecture.Event

sealed class OtpDeliveryEvent : Event {
    object ResendRequested : OtpDeliveryEvent()
    object ErrorDialogDismissed : OtpDeliveryEvent()
    object ContactUsClicked : OtpDeliveryEvent()
    data class DeliveryMethodSelected(val deliveryMode: String) : OtpDeliveryEvent()
    object GotItClicked : OtpDeliveryEvent()
    data class IncorrectDeliveryMethod(val trackingId: String) : OtpDeliveryEvent()
    data class MiscErrorReceived(val trackingId: String) : OtpDeliveryEvent()
    data class NoThanksButtonPressed(val signOut: Boolean) : OtpDeliveryEvent()
    object TryAgainClicked : OtpDeliveryEvent()
    object CloseClicked : OtpDeliveryEvent()
    data class PhoneNumberSelected(val selectedPhoneNumber: String) : OtpDeliveryEvent()
    object SendCodeClicked : OtpDeliveryEvent()
    object BackClicked : OtpDeliveryEvent()
}
