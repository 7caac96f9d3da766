/*
 * Runs the OTP entry step of login. Commands reach execute, which routes each one to an input
 * check, back handling, an OTP validate or initiate request, a phone dialer, or an account-summary
 * fetch. The activity passes itself as the callback to syf.otpValidate and syf.otpInitiate, and
 * each callback override turns the outcome into an OtpValidationEvent for the screen. onCreate
 * also collects LoginViewModel effects while the activity is started and reacts to two of them.
 * The session's exit-warning flag and chancesRemaining are shared between back handling, the leave
 * dialog and the validation callbacks.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.component.DashboardInteractor
import com.welronor.cc.R
import com.welronor.cc.architecture.ZalvoLinActivity
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.newlogin.LoginEvent
import com.welronor.newlogin.LoginEffect
import com.welronor.newlogin.LoginViewModel
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class OtpValidateLoginActivity : ZalvoLinActivity(), OTPValidateCallback, OTPInitiateCallback {

    /**
     * Filled by appComponent.inject in onCreate. It serves as the ViewModelProvider factory, so
     * injection has to come before loginViewModel is created.
     */
    @Inject
    lateinit var loginViewModelFactory: DashboardInteractor

    /**
     * Set only in onCreate. ResetState and NavigateToAccountDetailsScreen depend on onCreate
     * having run first.
     */
    private lateinit var loginViewModel: LoginViewModel

    override fun execute(command: Command) {
        when (command) {
            is LoginCommand.BackPressed -> handleBackPressed()
            is LoginCommand.CheckInput -> setFilterText(command.enteredText)
            is LoginCommand.VerifyCode -> validateOtp(command.otpCode)
            is LoginCommand.ResendCode -> {
                // A resend starts only when both deliveryMode and selectedPhoneNumber are
                // non-null. If either one is null, the command does nothing.
                command.deliveryMode?.let { deliveryMode ->
                    command.selectedPhoneNumber?.let { selectedPhoneNumber ->
                        initiateOtp(deliveryMode, selectedPhoneNumber)
                    }
                }
            }
            is LoginCommand.ErrorWithTrackingId -> dialCustomerService()
            is LoginCommand.Proceed -> logout()
            is LoginCommand.OtpInitiateFailure -> {
                // Clearing the flag first makes handleBackPressed skip the leave dialog and take
                // its else branch. That branch re-arms the warning and then goes back.
                session.setExitWarningEnabled(false)
                handleBackPressed()
            }
            is LoginCommand.MaxAttemptsReached -> isSyncEnabled()
            is LoginCommand.ResetState -> loginViewModel.sendAction(LoginEvent.GetAccountSummary())
            is LoginCommand.NavigateToAccountDetailsScreen -> {
                navigateToAccountDetails(command.multiAccountResponse)
            }
            is LoginCommand.Dismiss -> SystemUtils.hideKeyboard(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because the factory used there is an injected lateinit
        // field.
        appComponent.inject(this)

        loginViewModel = ViewModelProvider(this, loginViewModelFactory)[LoginViewModel::class.java]
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops. Effects emitted while the activity is stopped are not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.effects.collect { effect ->
                    when (effect) {
                        is LoginEffect.NavigateToTabBarActivity -> {
                            dispatch(OtpValidationEvent.DialogDismissed)
                        }
                        is LoginEffect.DisplayPLCCMastercardErrorDialog -> {
                            // The property is copied into a local so that the null check and the
                            // later use refer to one value, which allows the smart cast.
                            val tab = selectedAccount
                            if (tab != null) {
                                // If isDualCard is null, this effect does nothing.
                                tab.isDualCard?.let { showMultipleAccountsDialog(it) }
                            } else {
                                logout()
                            }
                        }
                        // The other effects are the login screen's.
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun setFilterText(enteredText: String) {
        // Length counts characters. For example, "123" (length 3) sends
        // UserEnteredLessThanFourDigits with the message, while "1234" sends RetryClicked.
        if (enteredText.length < 4) {
            dispatch(
                OtpValidationEvent.UserEnteredLessThanFourDigits(getString(R.string.use_4_digits_or_over))
            )
        } else {
            dispatch(OtpValidationEvent.RetryClicked)
        }
    }

    private fun handleBackPressed() {
        // With the flag set, back shows the dialog. With it clear, the flag is set again before
        // navigating back, so the next back press warns once more.
        if (session.isExitWarningEnabled()) {
            showLeaveConfirmation()
        } else {
            session.setExitWarningEnabled(true)
            this.onBackPressed()
        }
    }

    private fun navigateToAccountDetails(multiAccountResponse: MultiAcctsResponse) {
        // The session's account comes from the account summary, as after the password sign-in
        // (handleMultiAccountResponse read it unset); its NavigateToTabBarActivity opens home.
        loginViewModel.sendAction(LoginEvent.GetAccountSummary())
    }

    private fun dialCustomerService() {
        // ACTION_DIAL opens the dialer with the customer service number filled in from the tel:
        // URI. It does not place the call.
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${getString(R.string.customer_service_phone_number)}")
        }.run { startActivity(this) }
    }

    /**
     * The view is handed dispatch, so its events take the same route as those dispatched by this
     * activity's callbacks.
     */
    override fun onCreateViewComponent(): ViewComponent = OtpValidateView(layoutInflater, ::dispatch)

    /**
     * This view model comes from appComponent and is separate from loginViewModel, which the
     * factory creates in onCreate.
     */
    override fun onCreateViewModel(): MVVMViewModel<*> = appComponent.otpValidateLoginViewModel()

    private fun initiateOtp(
        deliveryMode: String,
        selectedPhoneNumber: String
    ) {
        // The activity is passed as the OTPInitiateCallback, so the result returns through its
        // onOTPInitiate and otpInitiate overrides.
        syf.otpInitiate(this, deliveryMode, selectedPhoneNumber)
    }

    /**
     * Starts at 2. otpValidationIncorrectCode and the initiate-max-attempts variant that delegates
     * to it set it to 1, and the two validation max-attempt callbacks set it back to 2. It is read
     * only to choose the analytics text for the leave prompt.
     */
    private var chancesRemaining = 2

    private fun showLeaveConfirmation() {

        // A value of 1 logs the "1 chance(s)" text. Any other value, including the starting 2,
        // logs the "2 chance(s)" text.
        analyticsManager.logOtpEnterPasscodeLeavePromptPage(
            (if (chancesRemaining == 1) { "1 chance(s) to enter another code - are you sure you want to leave this screen" } else { "2 chance(s) to enter another code - are you sure you want to leave this screen" })
        )

        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.confirmation))
            .setPrimaryText(getString(R.string.stay))
            .setPrimaryClickListener { alert ->
                analyticsManager.logOtpEnterPasscodeLeavePromptClick("stay")
                alert.dismiss()
            }
            .setSecondaryText(getString(R.string.modal_title))
            .show()

            .setSecondaryClickListener { alert ->
                analyticsManager.logOtpEnterPasscodeLeavePromptClick("return to previous screen")

                // Clearing the flag before calling handleBackPressed makes it navigate back
                // instead of reopening this dialog. That call also re-arms the warning.
                session.setExitWarningEnabled(false)
                SystemUtils.hideKeyboard(this)
                handleBackPressed()
                alert.dismiss()
            }
            .show()

        // This is dispatched right after the dialog is shown, without waiting for the user's
        // choice.
        dispatch(OtpValidationEvent.LeaveConfirmationShown)
    }

    private fun validateOtp(code: String) {
        // The activity is the callback here as well, so the outcome returns through the validate,
        // OAuth and multi-account overrides below.
        syf.otpValidate(this, code)
    }

    override fun onOTPValidateSuccess(response: OTPValidateResponse) {
        Toast.makeText(this, "onOTPValidateSuccess", Toast.LENGTH_SHORT).show()
    }

    /**
     * Most failure callbacks in this activity map to MiscErrorReceived and pass the tracking id
     * along.
     */
    override fun onOTPValidateFailure(trackingId: String) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun onOTPOAuthMFARequired(trackingId: String) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun onOTPOAuthUnauthorizedUser(trackingId: String) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun onOTPOAuthFailure(trackingId: String) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun onOTPOAuthSuccess() {
        dispatch(OtpValidationEvent.OAuthSucceeded)
    }

    override fun onOTPAuthorizationFailure(trackingId: String) {
        dispatch(OtpValidationEvent.ErrorDismissed)
    }

    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse?) {
        // The !! operator throws a NullPointerException if the response arrives null.
        dispatch(OtpValidationEvent.MultiAccountSuccessful(multiAcctsResponse!!))
    }

    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse?) {
        // The !! throws if the error response is null. Otherwise MiscErrorReceived is dispatched
        // before MultiAcctsFailure, and then the session is marked as having no multi-account data
        // loaded.
        val transId = multiAcctsErrorResponse!!.status.transId
        dispatch(OtpValidationEvent.MiscErrorReceived(transId))
        dispatch(OtpValidationEvent.MultiAcctsFailure(multiAcctsErrorResponse))
        AnalyticLogger.leaveBreadcrumb("V: OtpLoginSoftenerActivity::onMultiAcctsFailure")
        session.setMultiAccountsLoaded(false)
    }

    override fun onOTPInitiateSuccess(response: OTPInitiateResponse) {
        dispatch(OtpValidationEvent.LogoutClicked)
    }

    override fun onOTPInitiateNetworkFailure(trackingId: String) {
        dispatch(OtpValidationEvent.ContinueClicked)
    }

    override fun otpInitiateFailureNoLockout() {
        dispatch(OtpValidationEvent.ContactSupportClicked)
    }

    /**
     * This dispatches the same event as onOTPInitiateSuccess.
     */
    override fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String) {
        dispatch(OtpValidationEvent.LogoutClicked)
    }

    override fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String) {
        dispatch(OtpValidationEvent.SessionExpired(trackingId))
    }

    override fun otpInitiateIncorrectDeliveryMethod(trackingId: String, businessErrorCode: String) {
        Toast.makeText(this, "We will set this up later", Toast.LENGTH_SHORT).show()
    }

    override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) {
        Toast.makeText(this, "onOTPInvalidAuthorizationMethod", Toast.LENGTH_SHORT).show()
    }

    override fun otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(
        trackingId: String,
        businessErrorCode: String?
    ) {
        // This delegates to otpValidationIncorrectCode, so this case also sets chancesRemaining to
        // 1 and shows the incorrect-code message.
        otpValidationIncorrectCode(trackingId, businessErrorCode)
    }

    override fun otpValidationInvalidSessionId(trackingId: String, businessErrorCode: String?) {
        dispatch(OtpValidationEvent.MiscErrorReceived(trackingId))
    }

    override fun otpValidationIncorrectCode(trackingId: String, businessErrorCode: String?) {
        // After a wrong code, the leave prompt's analytics text switches to the single-chance
        // wording.
        chancesRemaining = 1
        dispatch(OtpValidationEvent.OtpValidationIncorrectCode(getString(R.string.otp_incorrect_code), trackingId))
    }

    override fun otpValidationIncorrectCodeAndValidationMaxAttemptsReached(
        trackingId: String,
        businessErrorCode: String?
    ) {
        // The max-attempt cases reset the count to 2, so the leave prompt goes back to the
        // two-chance wording.
        chancesRemaining = 2
        dispatch(OtpValidationEvent.IncorrectCodeAndValidationMaxAttemptsReached(trackingId))
    }

    override fun otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(
        trackingId: String,
        businessErrorCode: String?
    ) {
        // The true argument is the customer service dialog flag. onOTPInitiateResponseFailure
        // passes false for it instead.
        chancesRemaining = 2
        dispatch(OtpValidationEvent.MaxAttemptsWereReached(true, trackingId))
    }

    override fun onOTPInitiateResponseFailure(trackingId: String) {
        // The tracking id is passed on, with the customer service dialog flag set to false.
        dispatch(OtpValidationEvent.MaxAttemptsWereReached(isMaxAttemptsCustomerServiceDialogShown = false, trackingId = trackingId))
    }
}
