/*
 * Immutable snapshot of the delivery screen, which DeliveryReducer replaces through copy. The
 * boolean fields are flags the reducer sets and clears, and deliveryMode starts at the TEXT value.
 */
package com.welronor.cc.otplogin.otplogindelivery

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods

data class OtpDeliveryState(
    val phoneNumbers: ArrayList<String> = arrayListOf(),
    val selectedPhoneNumber: String = "",
    val deliveryMode: String = OTPInitiateDeliveryMethods.TEXT.value,
    val displayIncorrectDeliveryMethodDialog: Boolean = false,
    val displayAllowedAttemptsErrorDialog: Boolean = false,
    val displayDefaultErrorDialog: Boolean = false,
    val displayContactUsDialog: Boolean = false,
    val showLoadingDialog: Boolean = false
) : State
