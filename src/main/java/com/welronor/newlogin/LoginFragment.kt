/*
 * Drives the sign-in screen: a username and password form, a biometric prompt, and a Compose
 * overlay that hosts the universal sign-in web view, the verify-account sheet and the
 * account-servicing error. Taps and editor actions become LoginEvents sent to LoginViewModel. Its
 * state flow is mirrored into fields and decides whether the overlay or the form is visible, and
 * its effects drive dialogs, field errors and navigation to the OTP screens or the tab bar.
 * Effects from the verify-account view model become further login events, and the SDK's login and
 * multi-account callbacks chain a successful response into the account summary. onCreate must
 * inject and build both view models before the view methods wire anything, and username and
 * userPass stay unset until a state emission or a biometric login writes them.
 */
package com.welronor.newlogin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.welronor.cc.*
import com.welronor.cc.InflaterActivity
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.otplogin.otplogindelivery.OtpLoginDeliveryActivity
import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerActivity
import com.welronor.cc.startup.LocatorActivity
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountEvent
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountEffect
import com.welronor.cc.universallogin.bottomsheets.UniversalLoginViewModel
import com.welronor.cc.utils.AddressFormatter
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.BiometricKeyUtils
import com.welronor.cc.utils.LinkClickListener
import com.welronor.cc.utils.LifecycleStartedRunner
import com.welronor.cc.utils.SystemUtils
import com.welronor.cc.utils.TextFormatUtils
import com.welronor.cc.webview.WebViewActivity
import com.welronor.onering.auth.SyfToken
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.LoginCallback
import com.welronor.synchronysdk.login.LoginErrorResponse
import com.welronor.synchronysdk.login.LoginResponse
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.multiaccount.MultiAcctsCallback
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

import databinding.FragmentLoginBinding

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import logging.Logger

import org.greenrobot.eventbus.Subscribe

import app.component.DashboardInteractor as LoginViewModelFactory
import app.component.AccountInteractor as VerifyAccountSheetViewModelFactory

class LoginFragment : BaseFragment(), LoginCallback, MultiAcctsCallback {

    /**
     * Built in onViewCreated with the main-thread executor; showBiometricPrompt reads it, so the
     * prompt can only be shown once the view exists, which holds by the time onResume runs.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Both factories are imported under aliases and are used only in onCreate, to get the
     * fragment-scoped LoginViewModel and UniversalLoginViewModel from ViewModelProvider.
     */
    @Inject
    lateinit var loginViewModelFactory: LoginViewModelFactory
    @Inject
    lateinit var verifyAccountSheetViewModelFactory: VerifyAccountSheetViewModelFactory
    /**
     * Creates the universal sign-in parameters each time showPrivacyNoticeCallbacks builds the
     * overlay config, from the value biometricLoginSucceeded has at that moment.
     */
    @Inject
    lateinit var usiParamsFactory: UsiParamsFactory

    /**
     * Handles what lies outside this screen: the registration intent, the web view's cancel,
     * continue, success and error callbacks, and cancelling expedited registration when biometrics
     * fail or are unavailable.
     */
    @Inject
    lateinit var loginComposeCoordinator: LoginComposeCoordinator

    /**
     * Inflated in onCreateView and never cleared here, so every view access assumes the view has
     * been created.
     */
    lateinit var binding: FragmentLoginBinding

    /**
     * Written by LoginStateCollector on each state emission and by performBiometricLogin; the SDK
     * callbacks, mainSuccessfulLoginFlow and the OTP page openers read it and throw if neither has
     * run yet.
     */
    private lateinit var username: String
    /**
     * Set alongside username, from the state or from the stored password; persistRememberMeState
     * stores it when the box is checked, and analytics compares it with previousPassword.
     */
    private lateinit var userPass: String
    /**
     * previousUsername and previousPassword come from the state's last used values and only decide
     * the did-username-change and did-password-change analytics entries; null means there was no
     * earlier attempt.
     */
    private var previousUsername: String? = null
    private var previousPassword: String? = null
    private var loginSuccessful: Boolean? = null
    /**
     * Updated only when the state carries a non-null attempt result, so it keeps the outcome of
     * the last finished attempt for the next attempt's analytics.
     */
    private var previousLoginSuccessful: Boolean? = null
    /**
     * True after the biometric prompt succeeds and false after any prompt error; it becomes the
     * session's biometric-login flag and feeds the universal sign-in parameters.
     */
    private var biometricLoginSucceeded = false
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var verifyAccountSheetViewModel: UniversalLoginViewModel
    /**
     * Built in onViewCreated for strong biometrics with a cancel button, then reused for every
     * authenticate call.
     */
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * Only ever hides the biometrics icon; nothing here sets it visible again, so once hidden it
     * stays gone for the life of this view.
     */
    private fun checkBiometricsVisibility() {
        if (!shouldAllowFingerprint()) {
            AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::onResume - Hiding the biometrics button")
            binding.actions.rightIcon.visibility = View.GONE
        }
    }

    /**
     * The prompt needs three things at once: fingerprint allowed for this user, no prompt already
     * flagged as showing, and no downtime event that blocks login. Otherwise only a breadcrumb
     * records the inputs.
     */
    private fun showBiometricDialogOrLog() {
        // Read only for the breadcrumb's downtime entries; the decision itself goes through
        // isDowntimePreventingLogin.
        val downtimeEvents = downtimeAlertController().getActiveEvent()
        // shouldAllowFingerprint leaves its own breadcrumb, so a declined prompt calls it, and
        // logs it, a second time for the map below.
        val shouldShowBiometricDialog = shouldAllowFingerprint() && !session().isBiometricPromptShowing && !isDowntimePreventingLogin()
        if (shouldShowBiometricDialog) {
            showBiometricPrompt()
        } else {
            AnalyticLogger.leaveBreadcrumb(
                "V: NewLoginFragment::onResume - We are not going to show the biometrics dialog",
                mapOf(
                    "should-allow-fingerprint-scanning" to shouldAllowFingerprint(),
                    "has-not-seen-fingerprint-enable-dialog" to (datastore.fingerprintScreenShown == 0),
                    "activity-not-null" to true,
                    "downtime-events-not-null" to downtimeEvents.isNotNull(),
                    "prevent-login" to
                        (downtimeEvents.isNotNull() && downtimeEvents?.preventLogin.isNotNull() && downtimeEvents?.preventLogin == false)
                )
            )
        }
    }

    /**
     * Runs after a successful login. A checked box stores the username, the password and the
     * account's first name; an unchecked box only clears the flag and leaves earlier stored values
     * in place. Any exception is logged and swallowed, so a storage failure never stops the
     * sign-in.
     */
    private fun persistRememberMeState() {
        AnalyticLogger.leaveBreadcrumb("V: Checking to see if 'Remember Me' is enabled")
        try {
            // Persist the 'Remember Me' flag
            if (binding.actions.rememberCheck.isChecked) {
                datastore.persistIsRememberMeEnabled(true)
                datastore.persistUsername(username)
                datastore.persistPassword(userPass)
                datastore.persistFirstName(
                    session.account?.firstName
                )
            } else {
                datastore.persistIsRememberMeEnabled(false)
            }
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            Logger.debug(ex)
        }
    }


    /**
     * The two steps sit in separate try blocks, so a failure while reading the flag still lets the
     * device be marked registered.
     */
    private fun persistRegistrationState() {
        AnalyticLogger.leaveBreadcrumb("V: Checking if device has been registered")
        try {
            // Persist the 'Registered' flag
            if (!datastore.isRegistered) {
                session().isNewlyRegistered = true
            }
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            Logger.debug(ex)
        }
        AnalyticLogger.leaveBreadcrumb("V: Setting the device as registered")
        try {
            datastore.persistIsRegistered(true)
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            Logger.debug(ex)
        }
    }

    /**
     * Only a BaseActivity host is handed to the downtime controller; any other host leaves the
     * controller as it was.
     */
    private fun bindBaseActivity() {
        val baseActivity = activity
        if (baseActivity is BaseActivity) {
            downtimeAlertController().setActivity(baseActivity)
        }
    }

    private fun openContactUs() {
        //Analytics the click
        analytics().logLoginStartClick("link", "contactus")
        startActivity(
            InflaterActivity.createIntent(
                requireContext(),
                39,
                null
            )
        )
    }

    /**
     * The business error code only goes to analytics; the user sees the generic help dialog, which
     * also re-enables the sign-in button.
     */
    private fun showBusinessError(businessErrorCode: String) {
        analytics().logLoginStartErrorPage(businessErrorCode)
        val titleString = R.string.title_help
        showErrorDialog(titleString)
    }

    private fun openForgotPassword() {
        analytics().logLoginStartClick("link", "forgotpassword")
        openForgotPasswordPage()
    }

    private fun openForgotUsername() {
        analytics().logLoginStartClick("link", "forgotusername")
        openForgotUsernamePage()
    }

    // Builds the phone number text with a tappable link that dials it
    private fun buildMaskedUsernameText(phoneNumber: String): CharSequence {
        val chars = StringBuilder()
        phoneNumber.forEach { char ->
            chars.append(char)
            chars.append("\uFEFF") // This is a Zero Width No-Break Space
        }
        // The interleaved string is both inserted into the message format and passed as the text
        // to link, so the two match; the click still dials the plain phoneNumber.
        return AppUtils.createDualLinkText(
            requireContext(),
            String.format(
                getString(R.string.lbl_phone_number_failure_with_characters),
                chars
            ), chars.toString(), getString(R.string.lbl_phone_number),
            object : LinkClickListener() {
                override fun onClick(widget: View) {
                    AppUtils.dialPhone(requireContext(), phoneNumber)
                }
            })
    }

    /**
     * Builds the breadcrumb map for both SDK callbacks. A null status leaves out the three
     * response keys, and each change flag is a Boolean after an earlier attempt and the string
     * no-previous-attempt otherwise. Example: previous username "user1", current "user1" and
     * previous password null give did-username-change false and did-password-change
     * no-previous-attempt.
     */
    private fun buildLoginAnalyticsParams(
        status: Status?,
        wasBiometricLoginUsed: Boolean,
        wasUsernameRememberMeUsed: Boolean,
        currentUsername: String,
        previousUsername: String?,
        currentPassword: String,
        previousPassword: String?,
        wasPreviouslyTriedLoginSuccessful: Boolean?,
    ): HashMap<String, Any> {
        val loginAnalyticsParams: HashMap<String, Any> = hashMapOf()
        status?.let {
            loginAnalyticsParams["response-code"] = it.responseCode
            loginAnalyticsParams["response-desc"] = it.responseDesc
            loginAnalyticsParams["response-transid"] = it.transId
        }
        loginAnalyticsParams["was-biometric-login-used"] = wasBiometricLoginUsed
        loginAnalyticsParams["was-remembered-username-used"] = wasUsernameRememberMeUsed
        loginAnalyticsParams["did-username-change"] = previousUsername?.let {
            previousUsername != currentUsername
        } ?: "no-previous-attempt"
        loginAnalyticsParams["did-password-change"] = previousPassword?.let {
            previousPassword != currentPassword
        } ?: "no-previous-attempt"
        loginAnalyticsParams["was-previous-login-successful"] =
            wasPreviouslyTriedLoginSuccessful ?: "no-previous-attempt"
        return loginAnalyticsParams
    }

    /**
     * Called through the event bus with the SDK's login response. Code "0" counts as success and
     * moves on to the multi-account request; any other code re-enables the button, shows that
     * code's message and logs it.
     */
    @Subscribe
    override fun onLoginResponse(loginResponse: LoginResponse) {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::onLoginResponse")
        val loginSuccessAnalyticsParams = buildLoginAnalyticsParams(
            loginResponse.status,
            session().isBiometricLoginUsed,
            datastore.username == username,
            username,
            previousUsername,
            userPass,
            previousPassword,
            previousLoginSuccessful
        )
        val responseCode = loginResponse.status.responseCode
        //Do the check for the response code coming back
        if (responseCode == "0") {
            AnalyticLogger.leaveBreadcrumb(
                "Login Request - Success",
                loginSuccessAnalyticsParams
            )
            // This fragment is passed as the MultiAcctsCallback, so the outcome arrives later in
            // onMultiAcctsSuccess or onMultiAcctsFailure.
            syfSdk().multiAccount(this)
        } else {
            AnalyticLogger.leaveBreadcrumb(
                "Login Request - Error Response",
                loginSuccessAnalyticsParams
            )
            reenableLoginButton()
            showResponseCodeDialog(responseCode)
            val logMessage = AppUtils.getErrorMessage(responseCode, requireContext())
            analytics().logErrorByCode(1, logMessage)
        }
    }

    private fun openRewardsPage() {
        analytics().logRewardsClick("link", "rewards")
        startActivity(
            WebViewActivity.newIntent(
                requireActivity(),
                dynamicUrlManager().rewardsUrl(),
                getString(R.string.title_rewards),
                22
            )
        )
    }

    /**
     * True only when an active event exists and its preventLogin is exactly true; a missing event
     * or a null preventLogin lets login proceed.
     */
    private fun isDowntimePreventingLogin(): Boolean {
        val downtimeEvents = downtimeAlertController().getActiveEvent()
        val preventLogin: Boolean = downtimeEvents.isNotNull() && downtimeEvents?.preventLogin.isNotNull() && downtimeEvents?.preventLogin == true
        return preventLogin
    }

    /**
     * GONE rather than INVISIBLE, so hidden views give up their space in the layout.
     */
    private fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE


    // Back to the empty sign-in form: the web view and the verify sheet closed, the password and
    // the field errors cleared, the button enabled again.
    private fun resetLoginScreen() {
        // The overlay closes once both flags are false in the next state, provided the verify
        // sheet has no verification status and no servicing error is shown.
        loginViewModel.sendAction(LoginEvent.ShowUsiWebView(false))
        loginViewModel.sendAction(LoginEvent.ShowVerifyAccountSheet(false))
        binding.actions.newloginPassword.setText("")
        clearUsernameError()
        clearPasswordError()
        reenableLoginButton()
    }

    // Ends the session as the app's hosts do: local data cleared, the SDK logged out, the timer
    // stopped, the app restarted at its start screen.
    private fun logout() {
        // Data is cleared before the SDK logs out, and the timer started in launchTabBar is
        // stopped so it can't call this method again after the restart.
        clearActivityData()
        syfSdk().logout()
        timeoutManager.stop()
        startActivity(StartUpActivity.createRestartIntent(requireContext()))
    }

    /**
     * Also called through the event bus. The button is re-enabled before any dialog, then the code
     * picks the dialog: "10008" shows the fingerprint dialog only after a biometric attempt,
     * "10051" shows the lockout dialog, and every other code shows the response-code dialog.
     */
    @Subscribe
    override fun onLoginFailure(loginErrorResponse: LoginErrorResponse) {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::onLoginFailure")
        val loginErrorAnalyticsParams = buildLoginAnalyticsParams(
            loginErrorResponse.status,
            session().isBiometricLoginUsed,
            datastore.username == username,
            username,
            previousUsername,
            userPass,
            previousPassword,
            previousLoginSuccessful
        )

        analytics().logErrorFromResponse(1, loginErrorResponse)
        val responseCode = loginErrorResponse.status.responseCode
        reenableLoginButton()
        AnalyticLogger.leaveBreadcrumb("Login Request - Failed", loginErrorAnalyticsParams)
        when {
            responseCode == "10031" -> {
                showResponseCodeDialog(responseCode)
            }
            // Example: "10008" after a typed password skips this branch, reaches the else branch
            // and shows that code's message.
            responseCode == "10008" && session().isBiometricLoginUsed -> {
                showFingerprintEnableDialog()
            }
            responseCode == "10051" -> {
                //Handle the multiple failed login condition
                val responseCodeVal = showLockoutDialog()
                // The lockout dialog's styled text is logged as the page detail, converted to a
                // plain string.
                analytics().logLoginErrorPage(responseCode, responseCodeVal.toString())
            }
            else -> {
                showResponseCodeDialog(responseCode)
            }
        }
        // Reset after every failure, so the next attempt's analytics and the "10008" check start
        // from false unless a new biometric login sets the flag.
        session().isBiometricLoginUsed = false
    }

    override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse) {
        // Signed in: on to the account summary and the home screen, as after the code screens.
        loginViewModel.sendAction(LoginEvent.GetAccountSummary())
    }

    /**
     * When the fragment isn't added, nothing happens at all: no dialog, no cleanup and no button
     * change, since the dialog's getString needs an attached fragment.
     */
    override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse) {
        if (isAdded) {
            showErrorDialog(R.string.error_ea_issue_technical_hint)
            AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::onMultiAcctsFailure")
            analytics().logMultiAccountError(false, multiAcctsErrorResponse)
            session().isBiometricLoginUsed = false
            clearActivityData()
            reenableLoginButton()
        }
    }

    /**
     * Wired to the help icon for universal users with biometrics on. Clearing the prompt-showing
     * flag first lets showBiometricDialogOrLog pass its check even while the flag is still set;
     * the click is logged in both branches.
     */
    private fun handleSuccessfulLoginRedirect() {
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(
                downtimeAlertController().getActiveEvent(),
                requireContext()
            )
        } else {
            session().isBiometricPromptShowing = false
            showBiometricDialogOrLog()
        }
        analytics().logBiometricsSignInClick()
    }

    /**
     * The submit button's handler: under a blocking downtime event it shows the alert instead of
     * opening the universal sign-in web view, and the click is logged either way.
     */
    private fun handleUniversalSignIn() {
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(
                downtimeAlertController().getActiveEvent(),
                requireContext()
            )
        } else {
            loginViewModel.sendAction(LoginEvent.ShowUsiWebView(true))
        }
        analytics().logLoginStartClick("button", "signin")
    }

    /**
     * Runs before every activity result, on several login error effects and at the start of a
     * biometric login, so leftover session and SDK data don't carry into the next attempt.
     */
    private fun clearActivityData() {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::clearData")
        // BaseActivity has no clearData: the same clearing the app's hosts do.
        dialogHelper().dismissDialog()
        session.clearData2()
        inAppFeedbackRepository.onScreenLeft()
        syfSdk().clearData()
    }

    /**
     * Runs when the state reports a successful attempt and before either OTP screen opens.
     * checkFingerprintEnableScreen compares the stored username with the new one, so it must run
     * before persistUsername overwrites it; in the other order the names would always match and a
     * different user's fingerprint settings would never be reset.
     */
    private fun mainSuccessfulLoginFlow(
        username: String
    ) {
        AnalyticLogger.leaveBreadcrumb("V: Multi-Account Success")
        datastore.persistFlipIndicatorThreeDialogHasShown(false)

        checkFingerprintEnableScreen()
        datastore.persistUsername(username)
        datastore.persistPassword(datastore.password)

        // Registration is recorded before the remember-me values; each step swallows its own
        // exceptions, so one failing doesn't stop the next.
        persistRegistrationState()
        persistRememberMeState()

        // Get the deviceId from the user's settings
        val deviceId = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Skip RegisterPushAlerts when deviceId is null/blank
        if (!deviceId.isNullOrBlank()) {
            // Settings.Secure.getString can return null, which isNullOrBlank treats like a blank
            // id, so only a non-blank id reaches the push registration. Of its outcomes, this
            // screen handles only the failure effect, by logging it.
            Logger.info("*** DeviceId = $deviceId")
            loginViewModel.sendAction(LoginEvent.RegisterPushAlerts(deviceId))
        } else {
            AnalyticLogger.leaveBreadcrumb(
                "V: LoginFragment::handleSuccessfulPostLoginBehavior - RegisterPushAlerts skipped",
                mapOf("reason" to "blank_device_id")
            )
            Logger.warn("Skipping RegisterPushAlerts: deviceId is blank")
        }

        AnalyticLogger.leaveBreadcrumb("V: Preparing to create the TabBarActivity Intent")
    }

    /**
     * Case-insensitive: "User1" after "user1" counts as the same user and keeps the fingerprint
     * settings. A different name turns fingerprint off, marks the enable screen as not shown and
     * clears the snackbar and pop-up flags.
     */
    private fun checkFingerprintEnableScreen() {
        AnalyticLogger.leaveBreadcrumb("V: Checking to see if we should show the fingerprint enable screen")
        try {
            // A different user signed in, so reset the stored fingerprint state
            if (!datastore.username.equals(username, ignoreCase = true)) {
                datastore.persistFingerprintEnabled(false)
                datastore.persistFingerprintScreenShown(0)
                datastore.persistFingerprintSnackbarShown(false)
                datastore.persistFlipPopUpShown(false)
            }
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            Logger.debug(ex)
        }
    }

    /**
     * The business code only reaches analytics; the dialog always shows the
     * mobile-device-not-found message with a single Got it button, and the sign-in button is
     * re-enabled as soon as it opens.
     */
    private fun showBusinessErrorDialog(businessErrorCode: String) {
        analytics().logLoginStartErrorPage(businessErrorCode)
        val titleString = R.string.title_technical_issue
        val errorMessage = getString(R.string.error_ea_retrieval_mobile_device_not_found)
        //Build the dialog
        LocatorDialog(layoutInflater)
            .applyHeaderImage(R.drawable.ic_alert, 0, 50, 0, 0, 100, 100)
            .setTitle(titleString)
            .addTextView(errorMessage)
            .setPrimaryText(getString(R.string.button_got_it))
            .setSecondaryEnabled(false)
            .setPrimaryClickListener { dialog -> dialog.dismiss() }
            .show()
        reenableLoginButton()
    }

    /**
     * Marks both fields at once for the combined wrong-credentials effects; the padding call
     * leaves room below the form for the error text.
     */
    private fun showUsernameAndPasswordErrors() {
        with(binding.actions.emailLayout) {
            isErrorEnabled = true
            error = getString(R.string.lbl_incorrect_username)
        }
        setErrorPadding(true)
        with(binding.actions.passwordLayout) {
            isErrorEnabled = true
            error = getString(R.string.lbl_incorrect_password)
        }
        setErrorPadding(true)
    }

    /**
     * Request code 1 is answered in onActivityResult, which fills in the returned username and new
     * password.
     */
    private fun openRegistrationForResult() {
        analytics().logRegisterClick()
        val intent = loginComposeCoordinator.buildViewIntent()
        startActivityForResult(intent, 1)
    }

    private fun applyTypeface() {
        val typeface = AppUtils.loadFontRegular(requireContext())
        with(binding.actions) {
            passwordLayout.typeface = typeface
            newloginPassword.typeface = typeface
            rememberCheck.typeface = typeface
        }
    }

    /**
     * Standard biometrics need a registered, non-universal device with the legacy fingerprint flag
     * on and universal biometrics off; both properties read the datastore on every call.
     */
    private fun canUseStandardBiometrics(): Boolean = isRegisteredStandardUser && isLegacyFingerprintEnabled

    /**
     * Runs once per view, from onCreateView. Unregistered devices see the cancel button; universal
     * users with biometrics on get the help icon instead, which starts the biometric path, though
     * onResume hides it again when the device can't use biometrics.
     */
    private fun configureBiometricButton() {
        binding.actions.cancelButton.isVisible = !datastore.isRegistered

        if (datastore.getIsUniversalUser() && datastore.getUniversalBiometricsEnabled()) {
            binding.actions.cancelButton.isVisible = false
            binding.actions.helpIcon.isVisible = true
            binding.actions.helpIcon.setOnClickListener { handleSuccessfulLoginRedirect() }
        }
    }

    private val isRegisteredStandardUser: Boolean
        get() = !datastore.getIsUniversalUser() && datastore.isRegistered

    private val isLegacyFingerprintEnabled: Boolean
        get() = datastore.fingerprintEnabled && !datastore.getUniversalBiometricsEnabled()

    /**
     * Only the label depends on the user type; the submit button always opens universal sign-in,
     * while the primary button runs the username and password login.
     */
    private fun setupSignInAction() {
        if (datastore.getIsUniversalUser()) {
            binding.actions.submitButton.text = getString(R.string.button_sign_in)
        }

        binding.actions.submitButton.setOnClickListener {
            handleUniversalSignIn()
        }
    }

    /**
     * The composition is disposed when the view's lifecycle is destroyed, not the fragment's, so a
     * fragment kept on the back stack builds a fresh composition with its next view.
     */
    private fun setupComposeView() {
        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Called on the fragment, not on the compose view: it sets the create-account label in
            // the form.
            updateCreateAccountLabel()
            setContent {
                LoginOverlayContent()
            }
        }
    }

    /**
     * The login state is collected with lifecycle awareness and unwrapped, while the verify state
     * stays a State object, so the host reads its value itself. All three callback configs are
     * rebuilt on each recomposition, with the universal parameters taken from
     * biometricLoginSucceeded at that time.
     */
    @Composable
    private fun LoginOverlayContent() {
        val loginState by loginViewModel.state.collectAsStateWithLifecycle()
        val verifyAccountVisibilityState = verifyAccountSheetViewModel.state.collectAsState()
        LoginOverlayHost(
            LoginOverlayHostConfig(
                loginState,
                verifyAccountVisibilityState,
                showPrivacyNoticeCallbacks(),
                buildVerifyAccountCallbacks(),
                buildLoginCallbacks()
            )
        )
    }

    /**
     * The first callback casts whatever it receives to VerifyAccountEvent, so callers must pass
     * one or the cast throws; the second retries verification.
     */
    private fun buildVerifyAccountCallbacks(): VerifyAccountLayerConfig =
        VerifyAccountLayerConfig(
            { verifyAccountVisibilityState: Any ->
                verifyAccountSheetViewModel.sendAction(verifyAccountVisibilityState as VerifyAccountEvent)
            },
            {
                verifyAccountSheetViewModel.sendAction(VerifyAccountEvent.Retry)
            }
        )

    /**
     * Both callbacks return the form to its empty state; the first then opens the registration
     * screen without asking for a result.
     */
    private fun buildLoginCallbacks(): AccountServicingErrorConfig {
        return AccountServicingErrorConfig(
            {
                resetLoginScreen()
                startActivity(loginComposeCoordinator.buildViewIntent())
            },
            {
                resetLoginScreen()
            }
        )
    }

    private fun showCallbackToast(callbackName: String) {
        Toast.makeText(
            context,
            String.format(
                "Callback triggered: %s - todo: we are handling this callback at a later time.",
                callbackName
            ),
            Toast.LENGTH_SHORT
        ).show()

        reenableLoginButton()
    }

    /**
     * All three collectors run in the view lifecycle scope, so they stop with the view and start
     * again when onViewCreated runs for a new one. Login effects go to LifecycleStartedRunner with
     * the fragment's lifecycle instead of being handled directly in the collector.
     */
    private fun observeLoginState() {
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.state.collect(LoginStateCollector())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            verifyAccountSheetViewModel.effects.collect(VerifyAccountEventCollector())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.effects.collect {
                LifecycleStartedRunner(lifecycle) { handleLoginEffect(it) }
            }
        }
    }

    /** Maps login state into the fragment and toggles the overlay and login views of the binding. */
    private inner class LoginStateCollector : FlowCollector<LoginState> {
        /**
         * Each emission overwrites the credential fields, so whatever the state holds is what the
         * SDK callbacks and analytics read next.
         */
        override suspend fun emit(value: LoginState) {
            username = value.username
            userPass = value.currentPass
            previousUsername = value.lastUsedUserName
            previousPassword = value.lastUsedPass
            loginSuccessful = value.successfulLoginAttempt

            // A null value leaves the session account's card-activation flag as it was.
            value.cardActivationRequired?.let { session.account = session.account?.copy(cardActivationRequired = it) }

            // A null attempt skips this block. The multi-account success handling runs only on
            // true.
            value.successfulLoginAttempt?.let { success ->
                previousLoginSuccessful = success
                // This runs for every emission whose attempt result is true, not just the first,
                // so a later state change that keeps the flag true repeats the post-login steps.
                if (success) {
                    mainSuccessfulLoginFlow(username)
                }
            }

            // The verify state is read directly at emission time; a change in the verify sheet
            // alone doesn't run this collector, so the visibility below updates with the next
            // login state.
            val verifyUiVisible =
                verifyAccountSheetViewModel.state.value.verificationStatus != null
            val overlayVisible =
                value.shouldShowUSIWebView || value.shouldShowVerifyAccountSheet || verifyUiVisible ||
                    value.shouldShowAccountServicingError
            // The overlay and the form are never shown together. Example: only
            // shouldShowAccountServicingError true gives overlay VISIBLE and form GONE; all four
            // conditions false gives the reverse.
            binding.composeOverlay.visibility = toVisibility(overlayVisible)
            binding.loginContainer.visibility = toVisibility(!overlayVisible)
        }
    }

    /** Routes verify-account sheet effects back to login flow. */
    private inner class VerifyAccountEventCollector : FlowCollector<VerifyAccountEffect> {
        /**
         * Each verify-sheet effect becomes one or two login events; only LogoutEffect also acts on
         * this fragment, closing both layers before logout restarts the app.
         */
        override suspend fun emit(value: VerifyAccountEffect) {
            val lv = loginViewModel
            when (value) {
                is VerifyAccountEffect.ContinueLoginEffect -> {
                    lv.sendAction(LoginEvent.ShowProgressDialog)
                    // The progress dialog is requested before the account summary, which is asked
                    // for with true here, unlike the plain request after the multi-account call.
                    lv.sendAction(LoginEvent.GetAccountSummary(true))
                }

                is VerifyAccountEffect.ShowLoadingEffect ->
                    lv.sendAction(
                        if (value.visible) LoginEvent.ShowProgressDialog
                        else LoginEvent.HideProgressDialog
                    )

                is VerifyAccountEffect.CloseSheetEffect ->
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))

                is VerifyAccountEffect.RestartUsiEffect -> {
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))
                    lv.sendAction(LoginEvent.ShowUsiWebView(false))
                }

                is VerifyAccountEffect.ShowAccountUnservicableEffect ->
                    lv.sendAction(LoginEvent.OnAccountAlreadyAdded)

                is VerifyAccountEffect.LogoutEffect -> {
                    lv.sendAction(LoginEvent.ShowVerifyAccountSheet(false))
                    lv.sendAction(LoginEvent.ShowUsiWebView(false))
                    logout()
                }
            }
        }
    }

    /**
     * Needs the fingerprint and universal biometrics flags, a device that can use biometrics, and
     * at least one stored credential: a blank token with a non-blank persistent id still counts.
     */
    private fun isUniversalFingerprintReady() =
        datastore.fingerprintEnabled &&
                datastore.getUniversalBiometricsEnabled() &&
                SystemUtils.canUseBiometrics(requireContext(), tagManager, datastore) &&
                (datastore.getUSIBiometricsToken().isNotBlank() || datastore.getUSIPersistentId().isNotBlank())

    /**
     * Runs from setupComposeView and again on each resume, so the label follows registration
     * changes; both labels use the same size of 24.
     */
    private fun updateCreateAccountLabel() {
        if (datastore.getIsUniversalUser() || datastore.isRegistered) {
            binding.actions.errorText.text = getString(R.string.button_getstarted)
            binding.actions.errorText.textSize = 24f
        } else {
            binding.actions.errorText.text = getString(R.string.lbl_create_an_account)
            binding.actions.errorText.textSize = 24f
        }
    }

    /**
     * Universal users go through isUniversalFingerprintReady, everyone else through
     * isFingerprintReady. The breadcrumb records the inputs of both checks whichever one was used,
     * and asks canUseBiometrics a second time for it.
     */
    private fun shouldAllowFingerprint(): Boolean {
        val result = if (datastore.getIsUniversalUser()) {
            isUniversalFingerprintReady()
        } else {
            isFingerprintReady
        }

        AnalyticLogger.leaveBreadcrumb(
            "V: NewLoginFragment::shouldAllowFingerprintScanning: $result",
            hashMapOf<String, Any>().apply {
                this["datastore-fingerprint-enabled"] = datastore.fingerprintEnabled
                this["system-fingerprint-registered"] = SystemUtils.canUseBiometrics(
                    requireContext(),
                    tagManager,
                    datastore
                )
                this["datastore-username-not-empty"] = datastore.username.isNotEmpty()
                this["datastore-password-not-empty"] = datastore.password.isNotEmpty()
                this["datastore-usi-biometric-token-not-empty"] = datastore.getUSIBiometricsToken().isNotBlank()
                this["datastore-usi-persistent-id-not-empty"] = datastore.getUSIPersistentId().isNotBlank()
            }
        )

        return result
    }

    private fun openTermsPage() {
        analytics().logLoginStartClick("link", "terms")
        startActivity(
            WebViewActivity.newIntentWithNav(
                requireContext(),
                dynamicUrlManager().termsUrl(),
                getString(R.string.title_terms_conditions),
                17,
                false
            )
        )
    }

    /**
     * Only an attempt count of exactly 5 opens the lockout dialog; every other count, lower or
     * higher, shows the help dialog. The code and count go to analytics joined as "code;attempt
     * 3".
     */
    private fun handleErrorAttempt(errorCode: String, attemptCount: Int) {
        analytics().logLoginStartErrorPage("$errorCode;attempt $attemptCount")
        if (attemptCount == 5) {
            triggerLockout()
        } else {
            showErrorDialog(R.string.title_help)
        }
    }

    /**
     * Every condition must hold: the enable screen never shown, fingerprint not yet enabled, the
     * biometric check returning 0, no recorded keystore crash and no earlier cancel of the
     * biometric dialog. Any exception while reading them leaves the result false, and launchTabBar
     * passes the result on to the tab bar screen.
     */
    private fun shouldShowFingerprintScreen(): Boolean {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::shouldShowFingerprintScreen - Begin")
        var result = false
        try {
            val notShownFingerPrintModal: Boolean = datastore.fingerprintScreenShown == 0
            val hasFingerprintPermissions: Boolean = !datastore.fingerprintEnabled
            val canAuthenticateBiometrics: Boolean =
                SystemUtils.canAuthenticateBiometrics(
                    requireContext(),
                    tagManager
                ) == 0
            result =
                notShownFingerPrintModal && hasFingerprintPermissions && canAuthenticateBiometrics &&
                        !datastore.keystoreCrash && !datastore.hasUserCancelBiometricDialog()
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            Logger.debug(ex)
        }
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::shouldShowFingerprintScreen - End: $result")
        return result
    }

    /**
     * The same URL is logged with the click and opened, so the analytics attribution matches the
     * page shown.
     */
    private fun openAccessibilityPage() {
        analytics().logLoginStartClickWithAttribution(
            dynamicUrlManager().accessibilityUrl(),
            "link",
            "accessibility"
        )

        startActivity(
            WebViewActivity.newIntentWithNav(
                requireContext(),
                dynamicUrlManager().accessibilityUrl(),
                getString(R.string.lbl_accessibility),
                17,
                false
            )
        )
    }

    private fun openLocator() {
        session().locatorType = 0
        analytics().logLoginStartClick("button", "findalocation")
        startActivity(Intent(requireContext(), LocatorActivity::class.java))
    }

    /**
     * A manual tap clears the prompt-showing flag first, so the prompt can open again even when
     * the flag was left set; a blocking downtime event still takes priority.
     */
    private fun handleFingerprintButton() {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::showFingerprintDialog - onclick")
        analytics().logLoginStartClick("button", "biometrics")
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(downtimeAlertController().getActiveEvent(), requireContext())
        } else {
            session().isBiometricPromptShowing = false
            showBiometricDialogOrLog()
        }
    }

    /**
     * Does nothing unless the user qualifies for universal or standard biometrics. The showing
     * flag is set before authenticate, and the error callback clears it again.
     */
    private fun showBiometricPrompt() {
        if ((datastore.getIsUniversalUser() && datastore.getUniversalBiometricsEnabled()) || canUseStandardBiometrics()) {
            AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::showBiometricPrompt USI")
            analytics().logBiometricsConfirmPage()
            session().isBiometricPromptShowing = true
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun openCardRequest() {
        analytics().logLoginStartClick("button", "cardrequest")
        startActivity(
            InflaterActivity.createIntent(
                requireContext(),
                40,
                null
            )
        )
    }

    private fun openExternalLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dynamicUrlManager().externalLinkUrl()))
        startActivity(intent)
        analytics().logLoginStartClick("link", "external")
    }

    /**
     * The padding is set on the whole fragment view: 3 on the right always, and 26 at the bottom
     * while an error is shown, each converted by toPixels.
     */
    private fun setErrorPadding(errorPresent: Boolean) {
        requireView().setPadding(
            0,
            0,
            3.toPixels(),
            if (errorPresent) 26.toPixels() else 0
        )
    }

    /**
     * Unlike the universal check, this one also needs a stored username and password, which the
     * non-universal biometric login sends to the OTP login.
     */
    private val isFingerprintReady: Boolean
        get() = datastore.fingerprintEnabled &&
                SystemUtils.canUseBiometrics(requireContext(), tagManager, datastore) &&
                datastore.username.isNotEmpty() &&
                datastore.password.isNotEmpty()

    private fun openPrivacyPage() {
        analytics().logLoginStartClick("link", "privacy")
        startActivity(
            WebViewActivity.newIntentWithNav(
                requireContext(),
                dynamicUrlManager().privacyUrl(),
                getString(R.string.syf_title_privacy),
                17,
                false
            )
        )
    }

    /**
     * Runs before onViewCreated fills in any remembered or passed username, so those setText calls
     * already go through the watchers below.
     */
    private fun setupListeners() {
        with(binding) {
            actions.primaryButton.setOnClickListener { login() }
            // Editor actions go through submitLogin, whose return value tells the keyboard whether
            // the action was consumed.
            actions.newloginPassword.setOnEditorActionListener { _, actionId, event ->
                submitLogin(
                    actionId,
                    event
                )
            }

            actions.labelText.setOnClickListener { openEmailIntent() }
            // Any change to the username, typed or set in code, clears the username error and
            // resets the error padding.
            actions.newloginUsername.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    clearUsernameError()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The password watcher does the same for its field; clearing either error sets the
            // bottom padding back to 0.
            actions.newloginPassword.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    clearPasswordError()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            actions.forgotButton.setOnClickListener { openForgotUsername() }
            actions.signUpButton.setOnClickListener { openForgotPassword() }
            actions.secondaryButton.setOnClickListener { openSecondaryWebPage() }
            header.accessibilityLink.setOnClickListener { openAccessibilityPage() }
            summary.findLocationButton.setOnClickListener { openLocator() }
            actions.tertiaryButton.setOnClickListener { openExternalLink() }
            header.termsLink.setOnClickListener { openTermsPage() }
            header.privacyLink.setOnClickListener { openPrivacyPage() }
            header.contactUsLink.setOnClickListener { openContactUs() }
            actions.closeButton.setOnClickListener { togglePasswordVisibility() }
            summary.rewardsLink.setOnClickListener { openRewardsPage() }
            actions.leftIcon.setOnClickListener { openRegistrationForResult() }
            header.healthPolicyLink.setOnClickListener { openHealthPolicyPage() }
            header.californiaPolicyLink.setOnClickListener { openCaliforniaPolicyPage() }
            footer.disclosureLink.setOnClickListener { openDisclosurePage() }
            actions.rightIcon.setOnClickListener { handleFingerprintButton() }
            summary.cardRequestButton.setOnClickListener { openCardRequest() }
            actions.cancelButton.setOnClickListener { openExternalLink() }
        }
    }

    private fun clearUsernameError() {
        binding.actions.emailLayout.error = null
        binding.actions.emailLayout.isErrorEnabled = false
        setErrorPadding(false)
    }

    private fun clearPasswordError() {
        binding.actions.passwordLayout.error = null
        binding.actions.passwordLayout.isErrorEnabled = false
        setErrorPadding(false)
    }

    private fun openCaliforniaPolicyPage() {
        analytics().logLoginStartClick("link", "california-dnss-policy")
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().californiaPolicyUrl(),
                getString(R.string.syf_title_privacy),
                17
            )
        )
    }

    private fun openDisclosurePage() {
        analytics().logLoginStartClick("link", "disclosure")
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().loanDisclosureUrl(),
                getString(R.string.lbl_loan_disclosure),
                0
            )
        )
    }

    private fun openHealthPolicyPage() {
        analytics().logLoginStartClick("link", "wa-health-policy")
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().healthPolicyUrl(),
                getString(R.string.syf_title_privacy),
                17
            )
        )
    }

    /**
     * The downtime check lives here rather than in the click handler, so the forgot-password deep
     * link from onResume is blocked by downtime too.
     */
    private fun openForgotPasswordPage() {
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(downtimeAlertController().getActiveEvent(), requireContext())
            return
        }
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().forgotPasswordUrl(),
                getString(R.string.title_forgot_password),
                19
            )
        )
    }

    /**
     * Same downtime rule as the forgot-password page, which also covers the forgot-username deep
     * link.
     */
    private fun openForgotUsernamePage() {
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(downtimeAlertController().getActiveEvent(), requireContext())
            return
        }
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().forgotUsernameUrl(),
                getString(R.string.title_forgot_username),
                12
            )
        )
    }

    /**
     * Called for the NavigateToTabBarActivity effect with the credentials it carries. The button
     * is re-enabled before the tab bar starts, and if the intent comes back null no screen opens
     * at all.
     */
    private fun launchTabBar(username: String, userpass: String) {
        // The predicate for this value is defined in shouldShowFingerprintScreen.
        val showFingerPrint = shouldShowFingerprintScreen()
        // The session holds the signed-in token as after the universal sign-in (home reads it and its correlation id).
        if (session.accessToken == null) session.accessToken = syfSdk().sdkSettings.accessTokenInterceptor?.accessToken?.accessToken
        // Signed in: the tab host's locator prompt reads this (only a failed OTP sign-in wrote it, to false).
        session.authenticated = true
        // Home is watched from here, as the OTP host's start watches it: a session left in the background too long ends through this screen's logout.
        timeoutManager.start(::logout)

        // putDeepLinkExtras is applied to the new intent and returns a nullable Intent, hence the
        // null check before starting it.
        val intent: Intent? =
            TabBarActivity.makeIntent(requireContext(), username, userpass, showFingerPrint).putDeepLinkExtras(this)
        binding.actions.primaryButton.isEnabled = true
        if (intent != null) {
            startActivity(intent)
        }
    }

    private fun openEmailIntent() {
        analytics().logLoginStartClick("link", "email")
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = Uri.parse(dynamicUrlManager().contactEmailUrl())
        startActivity(sendIntent)
    }

    /**
     * Clears session and SDK data first for every result, whatever the request or result code.
     * Request 0 fills in a recovered username, 1 also fills the new password, 400 signs in with
     * the registered credentials, and 789123 starts a biometric login on OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::onActivityResult - requestCode = $requestCode; resultCode = $resultCode")
        // Clear Activity Data on all Activity Result Calls
        clearActivityData()
        // Check which request we're responding to
        when {
            requestCode == 0 && resultCode == Activity.RESULT_OK -> {
                val foundUsername = data?.getStringExtra("found_username")
                if (foundUsername != null) {
                    binding.actions.newloginUsername.setText(foundUsername)
                }
            }

            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    val foundUsername = data.getStringExtra("found_username")
                    if (foundUsername != null) {
                        binding.actions.newloginUsername.setText(foundUsername)
                    }
                    // A missing NEW_PASSWORD extra gives null, which setText shows as an empty
                    // field.
                    binding.actions.newloginPassword.setText(data.getStringExtra("NEW_PASSWORD"))
                }
            }

            requestCode == 400 && resultCode == Activity.RESULT_OK -> {
                loginViewModel.sendAction(LoginEvent.ShowProgressDialog)
                data?.let {
                    session().isFromRegistration = true
                    // Missing extras become empty strings, so the login request still goes out
                    // with empty credentials.
                    val usernameToLogin = it.getStringExtra("registered_username") ?: ""
                    val passwordToLogin = it.getStringExtra("registered_password") ?: ""
                    callLoginService(usernameToLogin, passwordToLogin)
                }
            }

            requestCode == 789123 -> {
                AnalyticLogger.leaveBreadcrumb("V: LoginFragment::onActivityResult - Fingerprint dialog result - resultCode = $resultCode")
                if (resultCode == Activity.RESULT_OK) {
                    // Runs with biometricLoginSucceeded as the prompt callbacks last left it.
                    performBiometricLogin()
                }
            }
        }
    }

    /**
     * Disables the button before sending the request so a repeated tap can't send it twice; only
     * the request 400 result calls this.
     */
    private fun callLoginService(username: String, password: String) {
        AnalyticLogger.leaveBreadcrumb(
            "V: NewLoginFragment::callLoginService",
            mapOf(
                "username-not-empty" to username.isNotEmpty(),
                "password-not-empty" to password.isNotEmpty()
            )
        )
        loginViewModel.sendAction(LoginEvent.ShowProgressDialog)
        binding.actions.primaryButton.isEnabled = false
        loginViewModel.sendAction(LoginEvent.CallOtpLogin(username, password))
    }

    /**
     * Result of the OTP softener screen started through otpActivityLauncher; only RESULT_OK
     * continues to the account summary, and any other result leaves the screen as it is.
     */
    private fun handleOtpActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loginViewModel.sendAction(LoginEvent.ShowProgressDialog)
            loginViewModel.sendAction(LoginEvent.GetAccountSummary())
        }
    }

    /**
     * The button's current text is the state: if it reads the show label, the password is revealed
     * and the button switches to the hide label; otherwise the password is masked again. The
     * cursor is then placed at the end of the text.
     */
    private fun togglePasswordVisibility() {
        val useCloseText = binding.actions.closeButton.text.toString() == getString(R.string.tool_tip_show)
        binding.actions.newloginPassword.transformationMethod = if (useCloseText) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        val endPosition = binding.actions.newloginPassword.text.toString().length
        binding.actions.newloginPassword.setSelection(endPosition)
        binding.actions.closeButton.text = getString(if (useCloseText) R.string.tool_tip_hide else R.string.tool_tip_show)
        binding.actions.closeButton.contentDescription = getString(if (useCloseText) R.string.hide_password_content_description else R.string.show_password_content_description)
    }

    /**
     * Builds a body with two links from HTML: a tap on the email string opens a mailto intent and
     * any other link dials the tapped text. Both buttons reset the login screen; only the primary
     * one also opens the privacy policy page and dismisses the dialog.
     */
    fun showPrivacyNotice() {
        // Create the phone link strings
        val phoneString = getString(R.string.lbl_privacy_phone_number)
        val emailString = getString(R.string.lbl_email)
        val clickableLinks = arrayOf(phoneString, emailString)

        // Localize and process the string
        val localizedInfoString = getString(R.string.alert_body_privacy_notice, phoneString, emailString)
        // The placeholders are filled before parsing, so the phone and email text are part of the
        // parsed result that the link spans search.
        val formattedInfoString = Html.fromHtml(localizedInfoString, Html.FROM_HTML_MODE_LEGACY)
        val clickableText = formattedInfoString.applyLinkSpans(
            requireContext(),
            clickableLinks
        ) { linkAddress: String ->
            analytics().logLoginStartClick("link", linkAddress)
            // Links are told apart by comparing with the email string, so any link that isn't
            // exactly that string is treated as a phone number.
            if (linkAddress == emailString) {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$linkAddress")))
            } else {
                AppUtils.dialPhone(requireContext(), linkAddress)
            }
        }

        // Build the dialog
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .applyHeaderImage(R.drawable.ic_credit)
            .setTitle(getString(R.string.title_privacy_notice))
            .addTextView(getString(R.string.body_privacy_notice), bottom = 8)
            .addTextView(
                clickableText.styleCustomerService(
                    requireContext()
                ).styleTrademark(),
                32, 0
            )
            .setPrimaryText(R.string.checks_permissions_view_zalvolin_privacy_policy)
            .setPrimaryClickListener { dialog ->
                resetLoginScreen()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(dynamicUrlManager().privacyPolicyUrl())
                startActivity(intent)
                dialog.dismiss()
            }
            .setSecondaryText(R.string.checks_permissions_go_back)
            .setSecondaryClickListener {
                resetLoginScreen()
            }
            .show()
    }

    /**
     * Builds the universal sign-in layer config. The Boolean is true unless the device is a
     * registered non-universal one. Example: a registered non-universal user gives false, an
     * unregistered one gives true.
     */
    private fun showPrivacyNoticeCallbacks(): UsiLayerConfig =
        UsiLayerConfig(
            usiParamsFactory.create(biometricLoginSucceeded),
            !isRegisteredStandardUser || datastore.getIsUniversalUser(),
            {
                loginViewModel.sendAction(LoginEvent.ShowUsiWebView(false))
            },
            {
                loginComposeCoordinator.onLoginCancelled(loginViewModel)
            },
            {
                loginComposeCoordinator.onContinueSelected()
            },
            { syfToken: SyfToken, crn: String?, _: Any? ->
                loginComposeCoordinator.onLoginSuccess(syfToken, loginViewModel, true, crn)
            },
            { errorMsg: String ->
                loginComposeCoordinator.onWebViewError(errorMsg, loginViewModel)
            }
        )

    /**
     * The click is logged before the downtime check, so a blocked tap is still counted.
     */
    private fun openSecondaryWebPage() {
        analytics().logLoginStartClick("link", "shop")
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(downtimeAlertController().getActiveEvent(), requireContext())
        } else {
            startActivity(
                WebViewActivity.newIntent(
                    requireContext(), dynamicUrlManager().amazonAdUrl(),
                    getString(R.string.ur_amazon_ad_title),
                    13
                )
            )
        }
    }

    /**
     * The message comes from the response code, and no click listener is set here.
     */
    private fun showResponseCodeDialog(responseCode: String) {
        val responseCodeVal = AppUtils.getErrorMessage(responseCode, requireContext())
        LocatorDialog(layoutInflater)
            .addTextView(responseCodeVal)
            .setSecondaryEnabled(false)
            .setPrimaryText(R.string.error_ea_eligibility_activation_failed_title)
            .show()
    }

    /**
     * Only its button click acts: it resets the stored fingerprint state and hides the biometrics
     * icon.
     */
    private fun showFingerprintEnableDialog() {
        LocatorDialog(layoutInflater)
            .addTextView(getString(R.string.error_biometric_login_failed))
            .setSecondaryEnabled(false)
            .setPrimaryClickListener { dialog ->
                AppUtils.resetFingerprintState(datastore)
                binding.actions.rightIcon.visibility = View.GONE
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The transaction id goes only to analytics; the user sees the generic technical message.
     */
    private fun showTransactionDialog(transId: String) {
        analytics().logLoginStartErrorPage(transId)
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.error_ea_issue_technical_hint))
            .setPrimaryText(R.string.button_got_it)
            .setPrimaryClickListener { dialog ->
                analytics().logLoginStartClick("button", "got-it")
                dialog.dismiss()
            }
            .setSecondaryEnabled(false)
            .show()
        reenableLoginButton()
    }

    /**
     * Also moves focus back to the sign-in button.
     */
    private fun reenableLoginButton() {
        binding.actions.primaryButton.isEnabled = true
        binding.actions.primaryButton.requestFocus()
    }

    /**
     * The button is re-enabled as the dialog opens, not when it's dismissed.
     */
    private fun showErrorDialog(errorString: Int) {
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(errorString))
            .setPrimaryText(getString(R.string.button_got_it))
            .setSecondaryEnabled(false)
            .setPrimaryClickListener { dialog ->
                analytics().logLoginStartClick("button", "got-it")
                dialog.dismiss()
            }
            .show()
        reenableLoginButton()
    }

    /**
     * The message is always the one for code "10008", whatever led to the lockout. The content is
     * colored light blue, then navy on the phone number; the styled text is returned so
     * onLoginFailure can log it.
     */
    private fun showLockoutDialog(): SpannableString {
        val phoneNumber = getString(R.string.generic_phone_number)
        val lockoutContentText = getString(
            R.string.lockout_content,
            phoneNumber
        )
        val lockoutContentTextVal = lockoutContentText.applyColorToSubstring(
            requireContext(), R.color.lightBlue
        )
        val lockoutContent = lockoutContentTextVal.applyColorToSubstring(
            requireContext(),
            R.color.navy,
            phoneNumber
        )
        val responseCodeVal = AppUtils.getErrorMessage("10008", requireContext())
        LocatorDialog(layoutInflater)
            .addTextView(responseCodeVal)
            .addTextView(lockoutContent, 32.toPixels(), 0)
            .setSecondaryEnabled(false)
            .setPrimaryClickListener { dialog ->
                analytics().logLoginStartClick("button", "ok")
                dialog.dismiss()
            }
            .show()
        reenableLoginButton()
        return lockoutContent
    }

    /**
     * Drops the styled text that showLockoutDialog returns.
     */
    private fun triggerLockout() {
        showLockoutDialog()
    }

    /**
     * Shown when no phone numbers are available; lets the user call customer service.
     */
    private fun noPhoneNumbers(trackingId: String) {
        // The call button dials the plain number, while the text shows it through
        // buildMaskedUsernameText with invisible separators.
        val customerServicePhoneNumber = getString(R.string.customer_service_phone_number)
        analytics().logNoPhoneNumberPage(getString(R.string.title_connect_branch), trackingId)
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .setTitle(getString(R.string.error_connect_body))
            .addTextView(buildMaskedUsernameText(customerServicePhoneNumber))
            .setPrimaryText(R.string.button_call)
            .setPrimaryClickListener { dialog ->
                analytics().logOtpNoPhoneCallClick()
                AppUtils.dialPhone(requireContext(), customerServicePhoneNumber)
                dialog.dismiss()
            }
            .setSecondaryText(getString(R.string.button_cancel))
            .setSecondaryClickListener { dialog ->
                analytics().logOtpNoPhoneNoThanksClick()
                dialog.dismiss()
            }
            .show()

        reenableLoginButton()
    }

    /**
     * Sends the list of phone numbers to the OTP delivery screen.
     */
    private fun openOtpDeliveryPage(phoneNumbersList: ArrayList<String>) {
        // The post-login steps run before the OTP screen opens, so remember-me, registration and
        // the push alert request happen before the code is entered. The host activity's extras go
        // along, then the phone numbers; this screen starts without a result callback, unlike the
        // softener page.
        mainSuccessfulLoginFlow(
            username
        )
        val otpIntent = Intent(requireActivity(), OtpLoginDeliveryActivity::class.java)
        requireActivity().intent.extras?.let { otpIntent.putExtras(it) }
        otpIntent.putExtra("PHONE_NUMBERS", phoneNumbersList)
        startActivity(otpIntent)
        reenableLoginButton()
    }

    private fun openOtpSoftenerPage() {
        mainSuccessfulLoginFlow(
            username
        )
        // Copies the host's extras too, but starts through otpActivityLauncher, so its result
        // reaches handleOtpActivityResult.
        val otpIntent = Intent(requireActivity(), OtpLoginSoftenerActivity::class.java)
        requireActivity().intent.extras?.let { otpIntent.putExtras(it) }
        otpActivityLauncher.launch(otpIntent)
        reenableLoginButton()
    }

    /**
     * Must be registered before the fragment is started, which is why onCreate registers it.
     */
    private lateinit var otpActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * A hardware Enter sends IME_NULL with a down and then an up event; only the down event, or a
     * null event, submits, so one press logs in once. Go and Done always submit, and any other
     * action isn't consumed.
     */
    private fun submitLogin(actionID: Int, event: KeyEvent?): Boolean {
        val shouldSubmit: Boolean = when (actionID) {
            EditorInfo.IME_NULL -> event == null || event.action == KeyEvent.ACTION_DOWN
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> true
            else -> false
        }

        if (shouldSubmit) login()

        return shouldSubmit
    }

    /**
     * A null text becomes an empty string and is still sent; analytics gets only the remember flag
     * and whether each field was non-blank, never the values.
     */
    private fun login() {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::login")
        if (isDowntimePreventingLogin()) {
            downtimeAlertController().show(downtimeAlertController().getActiveEvent(), requireContext())
        } else {
            // Prevent repeated taps while the login request is being sent
            binding.actions.primaryButton.isEnabled = false
            SystemUtils.hideKeyboard(requireActivity())
            val enteredUsername = binding.actions.newloginUsername.text?.toString() ?: ""
            val enteredPassword = binding.actions.newloginPassword.text?.toString() ?: ""

            loginViewModel.sendAction(LoginEvent.CallOtpLogin(enteredUsername, enteredPassword))
            analytics().logLoginClick(
                binding.actions.rememberCheck.isChecked,
                !enteredUsername.isBlank(),
                !enteredPassword.isBlank()
            )
        }
    }

    /**
     * Reached from the prompt's success callback and from request 789123. Both paths use the
     * stored credentials: universal users reopen the web view, others send the stored username and
     * password to the OTP login. The session flag takes biometricLoginSucceeded as it stands at
     * that moment.
     */
    private fun performBiometricLogin() {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::performBiometricLogin")
        clearActivityData()
        username = datastore.username
        userPass = datastore.password
        session().isBiometricLoginUsed = biometricLoginSucceeded
        loginViewModel.sendAction(LoginEvent.ShowProgressDialog)
        if (datastore.getIsUniversalUser()) {
            AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::performBiometricLogin USI")
            loginViewModel.sendAction(LoginEvent.ShowUsiWebView(true))
        } else {
            AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::performBiometricLogin legacy")
            loginViewModel.sendAction(LoginEvent.CallOtpLogin(username, userPass))
        }
        binding.actions.primaryButton.isEnabled = false
    }

    /**
     * Takes Any, so a value that matches no branch is ignored. IncorrectUsernameAndUserpass is
     * matched by equality, the rest by type; several error branches clear session and SDK data
     * before showing their message, while others only show a dialog.
     */
    private fun handleLoginEffect(loginEffect: Any) {
        // Any outcome of a login ends the attempt, so the sign-in button takes taps again.
        if (loginEffect != LoginEffect.DisplayLoadingDialog) binding.actions.primaryButton.isEnabled = true
        when (loginEffect) {
            is LoginEffect.DisplayLoadingDialog -> showLoading()
            is LoginEffect.HideLoadingDialog -> hideLoading()
            LoginEffect.IncorrectUsernameAndUserpass, is LoginEffect.InvalidUserCredentialsErrorDialog -> {
                showUsernameAndPasswordErrors()
                clearActivityData()
            }
            is LoginEffect.IncorrectUsernameError -> {
                binding.actions.emailLayout.isErrorEnabled = true
                binding.actions.emailLayout.error = getString(R.string.lbl_incorrect_username)
                setErrorPadding(true)
                clearActivityData()
            }
            is LoginEffect.IncorrectPasswordError -> {
                binding.actions.passwordLayout.isErrorEnabled = true
                binding.actions.passwordLayout.error = getString(R.string.lbl_incorrect_password)
                setErrorPadding(true)
                clearActivityData()
            }
            is LoginEffect.NavigateToTabBarActivity -> launchTabBar(loginEffect.username, loginEffect.pass)
            is LoginEffect.DisplayMiscErrorDialog -> {
                clearActivityData()
                // Clears data before the dialog, which re-enables the button as it opens.
                showTransactionDialog(loginEffect.trackingId)
            }
            is LoginEffect.DisplayPLCCMastercardErrorDialog -> {
                clearActivityData()
                showPrivacyNotice()
            }
            is LoginEffect.ShowWrongCredentialDialog -> {
                clearActivityData()
                handleErrorAttempt(loginEffect.businessErrorCode, loginEffect.loginAttemptCount)
            }
            is LoginEffect.DeviceBlockedFailure -> {
                clearActivityData()
                showBusinessErrorDialog(loginEffect.businessErrorCode)
            }
            is LoginEffect.HandleTempToastCallbacks -> showCallbackToast(loginEffect.toastMsg)
            is LoginEffect.WrongCredentialsFailureOneAttemptRemaining -> showBusinessError(loginEffect.businessErrorCode)
            is LoginEffect.DisplayNoPhoneNumbersDialog -> noPhoneNumbers(loginEffect.trackingId)
            is LoginEffect.OnMultiAcctsFailure -> onMultiAcctsFailure(loginEffect.multiAcctErrorResponse)
            is LoginEffect.OnMultiAcctsSuccess -> onMultiAcctsSuccess(loginEffect.multiAcctsResponse)
            is LoginEffect.DisplayAccountLockedFailure -> {
                clearActivityData()
                // Shows the same lockout dialog as code "10051", after clearing data.
                triggerLockout()
            }
            is LoginEffect.OnOTPSoftenerRequired -> openOtpSoftenerPage()
            is LoginEffect.OnOTPRequired -> openOtpDeliveryPage(loginEffect.phoneNumbersList.map { it.toString() }.toArrayList())
            is LoginEffect.RegisterPushAlertsFailed -> {
                // A failed push registration is only recorded: the breadcrumb keeps the error
                // class and message, with "unknown" for a null message, and the sign-in carries
                // on.
                AnalyticLogger.leaveBreadcrumb(
                    "V: LoginFragment::RegisterPushAlerts failed",
                    mapOf(
                        "errorType" to loginEffect.throwable.javaClass.simpleName,
                        "errorMessage" to (loginEffect.throwable.message ?: "unknown")
                    )
                )
                Logger.error(loginEffect.throwable, "RegisterPushAlerts failed during post-login flow")
            }
        }
    }

    private fun setupFooterText() {
        binding.header.copyrightText.text =
            TextFormatUtils.formatVersionString(getString(R.string.copyright))
    }

    /**
     * Injection must come first, since both ViewModelProvider calls read the injected factories;
     * the launcher is registered here because registration isn't allowed once the fragment has
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.daggerComponent.inject(this)
        loginViewModel = ViewModelProvider(this, loginViewModelFactory).get(LoginViewModel::class.java)
        verifyAccountSheetViewModel = ViewModelProvider(this, verifyAccountSheetViewModelFactory).get(UniversalLoginViewModel::class.java)
        bindBaseActivity()
        otpActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleOtpActivityResult(result)
        }
    }

    /**
     * Only wires what needs no listeners; listeners, the biometric prompt and the observers come
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        AnalyticLogger.leaveBreadcrumb("USI_FLAG_ON", mapOf<String, Any?>("USI_FLAG_ON" to true))

        configureBiometricButton()
        setupSignInAction()
        setupComposeView()

        return binding.root
    }

    /**
     * Listeners go on before the remembered username is filled in, and a found_username argument
     * is applied after it and wins. Example: remembered "user1" and argument "user2" leave "user2"
     * in the field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        applyTypeface()
        setupFooterText()
        // Check to see if the 'remember me' checkbox was checked on the last login
        if (datastore.getIsRememberMeEnabled()) {
            binding.actions.rememberCheck.isChecked = true
            binding.actions.newloginUsername.setText(datastore.username)
        }

        arguments?.getString("found_username")?.let {
            binding.actions.newloginUsername.setText(it)
        }

        val executor = ContextCompat.getMainExecutor(requireContext())
        // Callbacks arrive on the main executor, so they can touch views and the view models
        // directly.
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only a user cancel or the negative button is logged as a cancel click; every
                    // error, these included, resets the success and showing flags and cancels
                    // expedited registration.
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                    ) {
                        analytics().logLoginStartClick("button", "cancel")
                    }
                    biometricLoginSucceeded = false
                    session().isBiometricPromptShowing = false
                    loginComposeCoordinator.cancelExpeditedRegistration()
                    AnalyticLogger.leaveBreadcrumb(
                        "USI_LOGIN_BIOMETRICS_CANCELLED",
                        mapOf("USI_LOGIN_BIOMETRICS_CANCELLED" to true)
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    analytics().logLoginStartClick("button", "confirmbiometrics")
                    // Set before performBiometricLogin, which copies it into the session's
                    // biometric-login flag.
                    biometricLoginSucceeded = true
                    performBiometricLogin()
                    AnalyticLogger.leaveBreadcrumb(
                        "USI_LOGIN_BIOMETRICS_SUCCESS",
                        mapOf("USI_LOGIN_BIOMETRICS_SUCCESS" to true)
                    )
                }
            })
        // A strong-biometrics prompt without device credential needs a negative button, which the
        // cancel label provides; the builder throws without one.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(Authenticators.BIOMETRIC_STRONG)
            .setTitle(getString(R.string.lbl_subheading_login))
            .setNegativeButtonText(getString(R.string.lbl_cancel))
            .build()

        observeLoginState()
    }

    /**
     * Runs on every resume, so the buttons, labels, migration, deep links and biometric prompt
     * follow the current stored state each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()

        if (!SystemUtils.canUseBiometrics(requireContext(), tagManager, datastore)) {
            binding.actions.helpIcon.visibility = View.GONE
        }
        checkBiometricsVisibility()

        // The secondary and tertiary buttons and both labels show only on unregistered devices.
        val visibility = toVisibility(!datastore.isRegistered)
        binding.actions.secondaryButton.visibility = visibility

        // The four trailing spaces give the arrow icon a character to replace. Example: a
        // 10-character label becomes 14 characters, and the image spans index 13 to 14, the last
        // space.
        val url = getString(R.string.ur_amazon_ad) + "    "
        val imageIndex = url.length - 1
        val spannable = url.withImageSpan(
            requireContext(), R.drawable.privacy_arrow,
            imageIndex, imageIndex + 1
        )

        binding.actions.secondaryButton.text = spannable

        binding.actions.tertiaryButton.visibility = visibility
        val externalLinkUrl =
            getString(R.string.ur_tertiary_title) + "    "
        val externalLinkIconIndex = externalLinkUrl.length - 1
        val externalLinkImageSpannable = externalLinkUrl.withImageSpan(
            requireContext(), R.drawable.privacy_arrow,
            externalLinkIconIndex, externalLinkIconIndex + 1
        )

        binding.actions.tertiaryButton.text = externalLinkImageSpannable

        updateCreateAccountLabel()
        binding.actions.labelText.visibility = visibility
        binding.actions.secondaryLabel.visibility = visibility

        // One-time migration for users who need the new biometric security
        if (!datastore.isBiometricsSecurityMigrated() && shouldAllowFingerprint()) {
            if (!datastore.getIsUniversalUser()) {
                BiometricKeyUtils.generateBiometricKey(datastore)
            }
            datastore.setBiometricsSecurityMigrated(true)
        }

        val activityIntent: Intent? = requireActivity().intent
        val deepLinkSection: String? = activityIntent?.getStringExtra("DEEP_LINK_SECTION")
        val deepLinkUrl: String? = activityIntent?.getStringExtra("DEEP_LINK_URL")
        if (deepLinkSection != null) {
            analytics().logDeepLinkAnalytics(deepLinkSection, deepLinkUrl.toString())
        }

        analytics().logLocationPermission(AddressFormatter.hasLocationPermission(requireActivity()))

        // Standard biometric users are marked as expedited universal users only when the device
        // can use biometrics; otherwise expedited registration is cancelled.
        if (canUseStandardBiometrics()) {
            AnalyticLogger.leaveBreadcrumb(
                "USI_EXPEDITED_USER",
                mapOf<String, Any?>("USI_EXPEDITED_USER" to true)
            )
            if (!SystemUtils.canUseBiometrics(requireContext(), tagManager, datastore)) {
                loginComposeCoordinator.cancelExpeditedRegistration()
            } else {
                datastore.setIsUniversalExpeditedUser(true)
            }
        }

        // Runs on every resume; the prompt-showing flag is what keeps it from opening a second
        // prompt over one already on screen.
        showBiometricDialogOrLog()

        // Each handled section removes both deep-link extras from the host intent before acting,
        // so a later resume doesn't handle the same link again; an unknown section keeps its
        // extras.
        when (deepLinkSection) {
            "zalvolin-forgot-username" -> {
                requireActivity().intent.removeExtra("DEEP_LINK_SECTION")
                requireActivity().intent.removeExtra("DEEP_LINK_URL")
                openForgotUsernamePage()
            }
            "zalvolin-forgot-password" -> {
                requireActivity().intent.removeExtra("DEEP_LINK_SECTION")
                requireActivity().intent.removeExtra("DEEP_LINK_URL")
                openForgotPasswordPage()
            }
            "zalvolin-pre-login-locator", "zalvolin-general-locator",
            "zalvolin-online-providers" -> {
                val intent = Intent(
                        requireContext(),
                        LocatorActivity::class.java
                    ).putDeepLinkExtras(this)
                // Consume the deep link section so it isn't handled again
                requireActivity().intent.removeExtra("DEEP_LINK_SECTION")
                requireActivity().intent.removeExtra("DEEP_LINK_URL")
                // The extras are removed even when the intent is null and nothing starts.
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }

        // An empty health policy URL hides its link; nothing here shows it again once hidden.
        if (dynamicUrlManager().healthPolicyUrl().isEmpty()) {
            binding.header.healthPolicyLink.visibility = View.GONE
        }
    }

    companion object {

        /**
         * A null username is stored as null; onViewCreated's let then skips it and the remembered
         * username stays.
         */
        fun newInstance(username: String?): LoginFragment {

            val frag = LoginFragment()

            val args = Bundle()
            args.putString("found_username", username)
            frag.arguments = args
            return frag
        }
    }
}
