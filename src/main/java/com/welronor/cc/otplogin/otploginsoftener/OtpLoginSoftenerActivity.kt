/*
 * Hosts the step that verifies an SSN after a one-time login and links the view model to the login
 * SDK. The view sends events through `dispatch`, and the view model answers with commands that
 * `execute` maps to actions such as sending the SSN or dialing support. The SDK then reports each
 * outcome through the `OTPSoftenerCallback` methods, which turn it back into `OtpSoftenerEvent`s.
 * A successful OAuth sets `RESULT_OK` and closes the activity.
 */
package com.welronor.cc.otplogin.otploginsoftener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.welronor.cc.R
import com.welronor.cc.architecture.ZalvoLinActivity
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerResponse

class OtpLoginSoftenerActivity : ZalvoLinActivity(), OTPSoftenerCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.otpLoginSoftenerViewModel()
    /**
     * The view gets `dispatch` as a function reference, which closes the loop from view to view
     * model.
     */
    override fun onCreateViewComponent(): ViewComponent =
        OtpLoginSoftenerView(this.layoutInflater, ::dispatch)

    /**
     * `OtpSoftenerCommand` is sealed, so this `when` covers every command. `ExitCommand` is an
     * object and is matched by equality, not by type.
     */
    override fun execute(command: Command) {
        when (command) {
            is OtpSoftenerCommand.BackCommand -> goBack()
            is OtpSoftenerCommand.VerifySsn -> sendSsn(command.ssn)
            is OtpSoftenerCommand.CheckInput -> validateInput(command.enteredText)
            is OtpSoftenerCommand.CallSupport -> dialPhone()
            is OtpSoftenerCommand.RetryCommand-> logout()
            is OtpSoftenerCommand.NavigateToAccountDetailsScreen -> handleMultiAccounts(command.multiAccountResponse)
            OtpSoftenerCommand.ExitCommand -> SystemUtils.hideKeyboard(this)
        }
    }

    /**
     * The check counts characters, not digits. For example, "123" produces the under-four warning,
     * while "1234" is passed on as `SubmitRequested`.
     */
    private fun validateInput(enteredText: String) {
        if (enteredText.length < 4) {
            val warning = getString(R.string.otp_error_message_ssn_lessthan4)
            dispatch(OtpSoftenerEvent.UserEnteredLessThanFourDigits(warning))
        } else {
            dispatch(OtpSoftenerEvent.SubmitRequested)
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    /**
     * Ends the flow through `onOTPOAuthSuccess`, so the caller gets `RESULT_OK` and this activity
     * finishes.
     */
    private fun handleMultiAccounts(multiAccountResponse: MultiAcctsResponse) {

        val passedExtras = this.intent.extras
        passedExtras?.let {
            this.intent.putExtras(it)
        }
        // Back to the login screen, which fetches the account summary into the session (as after
        // the password sign-in) and opens home; handleMultiAccountResponse read the account unset.
        onOTPOAuthSuccess()
    }

    private fun dialPhone() {
        // `ACTION_DIAL` opens the dialer with the number filled in but does not place the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:" + getString(R.string.care_credit_customer_service_number))
        startActivity(callIntent)
    }

    private fun sendSsn(ssn: String) {
        // The activity passes itself, so the result comes back through the callback methods below.
        syf.sendSSN(this, ssn)
    }

    override fun onOTPSoftenerSuccess(response: OTPSoftenerResponse?) {

    }

    override fun noOtpSoftenerAttemptsLeft(trackingId: String, businessErrorCode: String) {
        dispatch(OtpSoftenerEvent.NoAttemptsLeft(trackingId))
    }

    /**
     * Reuses the wrong-SSN event and adds a warning that one attempt remains.
     */
    override fun oneOtpSoftenerAttemptLeft(trackingId: String, businessErrorCode: String) {
        val errorMessageInput = getString(R.string.error_block_one_attempt_remaining)
        dispatch(OtpSoftenerEvent.OtpSoftenerWrongSsn(errorMessageInput, trackingId))
    }

    override fun onOTPSoftenerFailure(trackingId: String) {
        dispatch(OtpSoftenerEvent.OtpSoftenerFailed(trackingId))
    }

    override fun otpSoftenerInvalidMethod(trackingId: String, businessErrorCode: String) {
        dispatch(OtpSoftenerEvent.MiscErrorReceived(trackingId))
    }

    /**
     * An expired session resets the flow instead of showing an error.
     */
    override fun otpSoftenerSessionExpired(trackingId: String) {
        dispatch(OtpSoftenerEvent.ResetRequested)
    }

    /**
     * An MFA failure is shown through the same wrong-SSN event, only with a different message.
     */
    override fun otpSoftenerMFAFailed(trackingId: String, businessErrorCode: String) {
        val errorMessageInput = getString(R.string.default_response_invalid_method)
        dispatch(OtpSoftenerEvent.OtpSoftenerWrongSsn(errorMessageInput, trackingId))
    }

    /**
     * The event is dispatched before `setResult` and `finish`, so the view model sees the success
     * before the activity closes.
     */
    override fun onOTPOAuthSuccess() {
        dispatch(OtpSoftenerEvent.OAuthSucceeded)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse?) {
        // A null response throws a `NullPointerException` here.
        dispatch(OtpSoftenerEvent.MultiAccountSuccessful(multiAcctsResponse!!))
    }


    /**
     * These four outcomes all collapse into `OtpSoftenerFailed`, while an authorization failure
     * dispatches `Dismissed` instead.
     */
    override fun onOTPOAuthMFARequired(trackingId: String) { dispatch(OtpSoftenerEvent.OtpSoftenerFailed(trackingId)) }
    override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) { dispatch(OtpSoftenerEvent.OtpSoftenerFailed(trackingId)) }
    override fun onOTPOAuthUnauthorizedUser(trackingId: String) { dispatch(OtpSoftenerEvent.OtpSoftenerFailed(trackingId)) }
    override fun onOTPOAuthFailure(trackingId: String) { dispatch(OtpSoftenerEvent.OtpSoftenerFailed(trackingId)) }
    override fun onOTPAuthorizationFailure(trackingId: String) { dispatch(OtpSoftenerEvent.Dismissed) }

    /**
     * Sends the generic error with the transaction id first, then the specific failure, and clears
     * `session.loading`. A null response throws before any event is sent.
     */
    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse?) {
        dispatch(OtpSoftenerEvent.MiscErrorReceived(multiAcctsErrorResponse!!.status.transId))
        dispatch(OtpSoftenerEvent.MultiAcctsFailure(multiAcctsErrorResponse))
        AnalyticLogger.leaveBreadcrumb("V: OtpLoginSoftenerActivity::onMultiAcctsFailure")
        session.loading = false

    }

}
