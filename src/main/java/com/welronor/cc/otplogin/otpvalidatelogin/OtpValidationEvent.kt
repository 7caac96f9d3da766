/*
 * Lists every event the OTP login-validation screen can dispatch through the shared Event
 * architecture. The analytics middleware in OtpValidationMiddlewareFactory matches these with
 * is-checks to pick what to log, then passes each one on. Objects stand for actions with no
 * payload, such as clicks. Data classes carry the values that handlers read: tracking IDs,
 * messages, dialog flags, responses and a Context.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import app.zalvolin.account.ZalvoLinAccount
import android.content.Context
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

/**
 * Because the class is sealed and every subtype is nested here, a when over OtpValidationEvent can
 * cover all cases without an else branch.
 */
sealed class OtpValidationEvent : Event {
    //Auth
    internal data class SessionExpired(val trackingId: String) : OtpValidationEvent()
    internal object LogoutClicked : OtpValidationEvent()

    internal object ResendClicked : OtpValidationEvent()

    internal data class OtpValidationIncorrectCode(val errorMessage: String, val trackingId: String): OtpValidationEvent()

    internal object LeaveConfirmationShown : OtpValidationEvent()
    internal object OAuthSucceeded : OtpValidationEvent()

    internal object ContactSupportClicked : OtpValidationEvent()

    internal object RetryClicked : OtpValidationEvent()
    internal object NoThanksClicked : OtpValidationEvent()

    internal object ContinueClicked : OtpValidationEvent()

    /**
     * The middleware logs an OAuth token error click and sets the error flag on every one of these
     * events, whatever the Boolean holds.
     */
    internal data class SetDefaultErrorDialogStates(val showDefaultErrorDialog: Boolean ) : OtpValidationEvent()
    internal data class SetMaxAttemptsErrorDialogStates(val showMaxAttemptsErrorDialog: Boolean) : OtpValidationEvent()
    internal data class SetCustomerServiceErrorDialogStates(val showCustomerServiceErrorDialog: Boolean, val showCustomerServiceErrorDialogWithLogout: Boolean) : OtpValidationEvent()
    internal object DialogDismissed : OtpValidationEvent()
    internal object ErrorDismissed : OtpValidationEvent()

    internal object ToolbarBackClicked: OtpValidationEvent()

    internal object CallNowClicked : OtpValidationEvent()

    internal data class MultiAcctsFailure(var multiAcctsErrorResponse: MultiAcctsErrorResponse): OtpValidationEvent()
    /**
     * The middleware logs only when isMaxAttemptsCustomerServiceDialogShown is true. A false value
     * is still forwarded down the chain.
     */
    internal data class MaxAttemptsWereReached(val isMaxAttemptsCustomerServiceDialogShown: Boolean, val trackingId: String) : OtpValidationEvent()

    internal data class SetAccountDetails(val zalvoLinAccount: ZalvoLinAccount): OtpValidationEvent()
    internal object BackClicked : OtpValidationEvent()

    internal object VerifyClicked : OtpValidationEvent()
    /**
     * The property is a var, so equals and hashCode follow its current value if it is changed
     * after creation.
     */
    data class UserEnteredText(var enteredText: String) : OtpValidationEvent()

    object ScreenShown : OtpValidationEvent()
    data class UserEnteredLessThanFourDigits(val errorMessage: String) : OtpValidationEvent()

    data class IncorrectCodeAndValidationMaxAttemptsReached(val trackingId: String) : OtpValidationEvent()

    data class MultiAccountSuccessful(val multiAccountResponse: MultiAcctsResponse) : OtpValidationEvent()

    /**
     * The middleware passes context and responseCode to AppUtils.getErrorMessage to build the
     * message it logs.
     */
    data class MultiAccountResponseErrorReceived(val responseCode: String, val context: Context) : OtpValidationEvent()

    data class MiscErrorReceived(val trackingId: String): OtpValidationEvent()

    object CloseClicked: OtpValidationEvent()

    data class UserChangedText(var newText: String) : OtpValidationEvent()

    data class UpdateClearUserCodeState(var clearUserCode: Boolean) : OtpValidationEvent()

    object KeyboardSubmitted : OtpValidationEvent()
}
