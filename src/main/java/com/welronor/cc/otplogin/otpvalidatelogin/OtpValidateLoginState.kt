/*
 * Holds the OTP screen's UI data: the entered code, the error text, the phone number and delivery
 * mode from the arguments, and one boolean for each dialog. OtpValidateLoginReducer produces each
 * new instance with copy.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import com.welronor.synchronysdk.architecture.State

/**
 * The defaults describe the screen before any event: an empty code, no error, no phone details and
 * no dialog showing.
 */
data class OtpValidateLoginState(
    var tempViewComponentVariable: Boolean = false,
    var lastFourSelectedNumber: String? = null,
    var otpCodeEnteredNumber: String = "",
    val showError: Boolean = false,
    val errorMessage: String = "",
    var codeFieldError: Boolean = false,
    var selectedPhoneNumber: String? = null,
    var deliveryMode: String? = null,
    var showLoadingDialog: Boolean = false,
    var clearUserCode: Boolean = false,
    var isIncorrectCodeErrorShown: Boolean = false,
    var isMaxAttemptsCustomerServiceDialogShown: Boolean = false,
    var displayCustomerServiceErrorDialogWithLogout: Boolean = false,
    var displayMaxAttemptsErrorDialog: Boolean = false,
    var displayDefaultErrorDialog: Boolean = false,
    var displayDefaultErrorDialogAndTakeToLogin: Boolean = false,

    var displayCustomerServiceErrorDialog: Boolean = false,
    var isDisplayingOtpNavigateBackDialog: Boolean = false
) : State
