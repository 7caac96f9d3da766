/*
 * Runs an app settings screen with four rows: a biometric sign-in toggle, notification alerts
 * (shown only when the PUSH_NOTIFICATION flag is on), location access and an accessibility page.
 * Biometrics take two paths: universal users pass a strong BiometricPrompt and both biometric
 * flags are written directly, sometimes after the view model turns a USI token into a persistent
 * id. Other users go on to AuthenticationDialog, whose outcome returns through onActivityResult
 * under request code 777. Location access moves through a rationale dialog, a Dexter permission
 * request and a system-settings dialog, which share permissionPromptAllowed. The datastore holds
 * the biometric state, and binding.checkBox mirrors it.
 */
package com.welronor.cc.more

import featureflags.FeatureFlag
import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.tags.AnalyticsEvent
import app.ui.binding.ToolbarContentBinding
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.getStringRes
import com.welronor.cc.hasPermission
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.more.alerts.AlertsActivity
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.SystemUtils
import com.welronor.cc.utils.generateBiometricKey
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.LoginErrorResponse
import com.welronor.synchronysdk.models.common.Status
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * App Settings Fragment
 *
 *
 * This fragment provides an interface for storing app preferences and settings
 */
@Instrumented
class AppSettingsFragment : BaseFragment() {

    /**
     * View binding inflated in onCreateView; every view handler here reads or writes it, including
     * checkBox, which shows the biometric state.
     */
    private lateinit var binding: ToolbarContentBinding

    /**
     * Built in setupBiometricPrompt during onViewCreated, and used by both the toggle handler and
     * the state collector.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Prompt settings that allow only BIOMETRIC_STRONG authenticators and offer a cancel button as
     * the negative action.
     */
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * The injected value is replaced in onCreateView with appComponent.viewModelFactory before any
     * view model is created.
     */
    @Inject
    lateinit var appSettingsViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment through ViewModelProvider. It receives AppSettingsEvent actions and
     * exposes the state flow collected in observeViewModelState.
     */
    lateinit var appSettingsViewModel: AppSettingsViewModel
    /**
     * Breadcrumb keys for the biometric on, off, cancelled and enabled states. Each breadcrumb
     * uses its name both as the message and as the map key.
     */
    private val onEventName = "USI_BIOMETRICS_ON_APP_SETTINGS"

    private val offEventName = "USI_BIOMETRICS_OFF_APP_SETTINGS"

    private val cancelledEventName = "USI_BIOMETRICS_CANCELLED_APP_SETTINGS"

    private val enabledEventName = "USI_BIOMETRICS_ENABLED_APP_SETTINGS"

    /**
     * Set to false whenever the rationale dialog is shown. The next denial callback uses it once
     * to skip the settings dialog, then resets it to true.
     */
    private var permissionPromptAllowed = true

    /**
     * Built on first use and then reused, so a displayError state received more than once shows
     * this same dialog instance again.
     */
    private val searchDialog by lazy {
        LocatorDialog(layoutInflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.usi_training_completion_lbl))
            .setSecondaryEnabled(false)
            .setPrimaryText(getString(R.string.done_button))
            .setPrimaryClickListener {
                // Tells the view model that the error has been dismissed, then closes the dialog.
                appSettingsViewModel.sendAction(AppSettingsEvent.DismissRequested)
                it.dismiss()

            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before observeViewModelState runs, because the collector writes
        // through the datastore and the prompt that depend on this view.
        binding = ToolbarContentBinding.inflate(inflater)

        appSettingsViewModelFactory = appComponent.viewModelFactory
        // The view model must be assigned before observeViewModelState, because the collector
        // reads appSettingsViewModel.state.
        appSettingsViewModel = ViewModelProvider(this, appSettingsViewModelFactory)[AppSettingsViewModel::class.java]

        // Collection starts only once the view lifecycle reaches STARTED, after onViewCreated has
        // set biometricPrompt and promptInfo, so the lateinit prompt is ready when the state
        // arrives.
        observeViewModelState()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Qualtrics.instance().registerViewVisit("app settings")
        analytics().logAppSettingsPage()

        // Re-checked on every resume, so a change in device biometric support shows up when the
        // user returns to this screen.
        if (SystemUtils.canUseBiometrics(requireContext(), tagManager, datastore())) {
            // The checkbox mirrors the universal biometrics flag, not fingerprintEnabled.
            binding.checkBox.isChecked = datastore().getUniversalBiometricsEnabled()
            AnalyticLogger.leaveBreadcrumb(
                enabledEventName,
                mapOf(enabledEventName to datastore().getUniversalBiometricsEnabled())
            )
        } else {
            // Hides the biometric row and its icon when biometrics cannot be used, which removes
            // any way to reach the toggle.
            binding.contentLayout.visibility = View.GONE
            binding.iconThree.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupBiometricPrompt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 777 is the request code that showAuthenticationDialog passes to setTargetFragment, so
        // only results from that dialog are handled here.
        if (requestCode == 777) {
            // Some weird logic about if not checked -> they turned it on
            // Otherwise they turned it off
            val turningBiometricsOn = (resultCode == Activity.RESULT_OK && !binding.checkBox.isChecked)
            // Computed before the branches, so any result other than RESULT_OK leaves
            // turningBiometricsOn false. For example, RESULT_OK with the box unchecked gives true,
            // and RESULT_OK with the box checked gives false.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    tagManager.addGroupedTag(AnalyticsEvent.BIOMETRICS_ENABLED)
                }
                // Shows the message for the response code parsed from the LOGIN_ERROR_RESPONSE
                // extra, or for "-1" when that extra is missing, then logs the same message.
                254 -> {
                    val searchDialog = LocatorDialog(layoutInflater).apply {
                        addTextView(
                            AppUtils.helper.getErrorMessage(
                                parseLoginErrorStatus(data).responseCode,
                                context
                            )
                        )
                        setSecondaryEnabled(false)
                        setPrimaryClickListener {
                            dismiss()
                        }
                    }
                    searchDialog.show()
                    analytics().logErrorByCode(
                        13,
                        AppUtils.helper.getErrorMessage(
                            parseLoginErrorStatus(data).responseCode,
                            context
                        )
                    )

                }
                // Same as the branch above, except that closing the dialog also sends
                // DismissRequested to the view model.
                326 -> {
                    val searchDialog = LocatorDialog(layoutInflater).apply {
                        addTextView(
                            AppUtils.helper.getErrorMessage(
                                parseLoginErrorStatus(data).responseCode,
                                context
                            )
                        )
                        setSecondaryEnabled(false)
                        setPrimaryClickListener {
                            dismiss()
                            // Only this result code also clears the error state after the dialog
                            // closes.
                            appSettingsViewModel.sendAction(AppSettingsEvent.DismissRequested)
                        }
                    }
                    searchDialog.show()
                    analytics().logErrorByCode(
                        13,
                        AppUtils.helper.getErrorMessage(
                            parseLoginErrorStatus(data).responseCode,
                            context
                        )
                    )

                }
                // Uses the fixed code "10008" and ignores the result data.
                325 -> {
                    val searchDialog = LocatorDialog(layoutInflater).apply {
                        addTextView(AppUtils.helper.getErrorMessage("10008", context))
                        setSecondaryEnabled(false)
                        setPrimaryClickListener {
                            dismiss()
                        }
                    }
                    searchDialog.show()
                    analytics().logErrorByCode(
                        13,
                        AppUtils.helper.getErrorMessage("10008", context)
                    )

                }
            }

            // Runs for every result under this request code, so an error or cancel result writes
            // false.
            datastore().persistFingerprintEnabled(turningBiometricsOn)
            // Reads the flag back from the datastore rather than using turningBiometricsOn, so the
            // checkbox shows what was actually stored.
            binding.checkBox.isChecked = datastore().fingerprintEnabled

            if (datastore().fingerprintEnabled) {
                // A biometric key is generated only when fingerprint sign-in ends up enabled. The
                // migration flag is then marked as done.
                generateBiometricKey(datastore())
                datastore().setBiometricsSecurityMigrated(true)
            }
        }
    }

    private fun setupViews() {
        // Sets the toolbar title from a string resource, upper-cased with Locale.ROOT so the
        // result does not depend on the device locale.
        binding.toolbar.title.text = binding.getStringRes(
            R.string.app_settings_txt_lbl
        ).uppercase(Locale.ROOT)

        binding.contentLayout.setOnClickListener(biometricToggleListener)

        // A null baseActivity or null repository counts as disabled, which hides the notifications
        // row.
        if (baseActivity?.featureFlagRepository()?.isEnabled(FeatureFlag.PUSH_NOTIFICATION) == true) {
            binding.captionView.visibility = View.VISIBLE
            binding.captionView.setOnClickListener(notificationsClickListener)
        } else {
            binding.captionView.visibility = View.GONE
        }

        binding.valueView.setOnClickListener(locationClickListener)
        binding.titleView.setOnClickListener(accessibilityClickListener)

    }

    private fun setupBiometricPrompt() {
        // The main executor runs the callbacks on the UI thread, so the handlers can touch binding
        // and show dialogs directly.
        val executor = ContextCompat.getMainExecutor(requireContext())

        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Every error code is forwarded, but handleBiometricErrorCode reacts only to
                // cancellation codes.
                handleBiometricErrorCode(errorCode)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onBiometricConfirmed()
            }
        })

        // A negative button text is given because the allowed authenticators include no device
        // credential.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .setTitle(getString(R.string.usi_biometrics_verification_lbl))
            .setNegativeButtonText(getString(R.string.cancel_btn_lbl))
            .build()

    }

    private fun showAuthenticationDialog() {
        // Used only on the non-universal path. The target fragment and request code 777 route the
        // dialog's result to onActivityResult.
        val authenticationDialog = AuthenticationDialog.newInstance()
        authenticationDialog.setTargetFragment(this@AppSettingsFragment, 777)
        authenticationDialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * The token may be Dexter's own token or the local one from checkLocationPermission, and each
     * continues into a permission request. A null token means the dialog only records that the
     * rationale was seen.
     */
    private fun showRationaleDialog(token: PermissionToken?) {
        // Marks this flow so that the next denial callback does not stack the settings dialog on
        // top of it.
        permissionPromptAllowed = false
        LocatorDialog(layoutInflater).apply {
            applyHeaderImage(R.drawable.ic_mappin_blue, 0, 50, 0, 20)
            setTitle(R.string.location_required_title)
            addTextResource(R.string.location_rationale_subtext, 50, 40, 50, 80)
            setPrimaryText(R.string.continue_btn_txt_lbl)
            setSecondaryEnabled(false)
            setPrimaryClickListener {
                dismiss()
                analytics().logLocationEnableClick()
                // Saved before continuing, so later location clicks skip this dialog and go
                // straight to requestLocationPermission.
                datastore().persistHasSeenLocationRationale(true)
                token?.continuePermissionRequest()
            }
            show()
        }
    }

    /**
     * Opens a dialog that sends the user to this app's system settings page. permanentlyDenied
     * only chooses which message text is shown.
     */
    private fun showSettingsDialog(permanentlyDenied: Boolean) {
        LocatorDialog(layoutInflater).apply {
            applyHeaderImage(R.drawable.ic_mappin_blue, 0, 50, 0, 20)
            setTitle(getString(R.string.location_settings_title).uppercase(
                Locale.getDefault()))
            addTextResource(
                if (permanentlyDenied) {
                    R.string.location_rationale_holdup
                } else {
                    R.string.location_rationale_msg
                },
                50, 40, 50, 80
            )
            setPrimaryText(getString(R.string.dialog_setting))
            setSecondaryText(getString(R.string.annual_dialog_cancel))
            setPrimaryClickListener {
                dismiss()
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                // A "package" URI with this app's package name makes the system settings open on
                // this app's details page.
                i.data = Uri.fromParts("package", this@AppSettingsFragment.requireContext().packageName, null)
                // Starts the settings screen in a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
            setSecondaryClickListener { dismiss() }
            show()
        }
    }

    private fun observeViewModelState() {
        // Reads viewLifecycleOwner once so that the scope and repeatOnLifecycle use the same
        // owner.
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each restart collects the
            // state again from the flow.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appSettingsViewModel.state.collect { state ->
                    state.persistentId?.let { persistentId ->
                        datastore().setUSIPersistentId(persistentId)
                        // The same persistent id is stored both as the USI persistent id and as
                        // the biometrics token, and the prompt then opens. This finishes the token
                        // request sent from onBiometricToggleClick.
                        datastore().setUSIBiometricsToken(persistentId)
                        biometricPrompt.authenticate(promptInfo)
                    }

                    // A null displayError does nothing, and false also does nothing. Only true
                    // shows the shared searchDialog.
                    state.displayError?.let { error ->
                        if (error) {
                            searchDialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the LOGIN_ERROR_RESPONSE JSON extra into a Status. When the intent, the extra or the
     * parsed status is null, it returns a new Status with responseCode "-1".
     */
    private fun parseLoginErrorStatus(data: Intent?): Status {
        val loginErrorResponse = data?.getStringExtra("LOGIN_ERROR_RESPONSE")?.let {
            GsonInstrumentation.fromJson(Gson(), it, LoginErrorResponse::class.java)
        }
        val loginErrorResponseStatus = loginErrorResponse?.getStatus() ?: Status().apply {
            responseCode = "-1"
        }
        return loginErrorResponseStatus
    }

    private fun checkLocationPermission() {
        val requestCallback = object: PermissionToken {
            override fun cancelPermissionRequest() {
            }

            override fun continuePermissionRequest() {
                requestLocationPermission()
            }
        }
        // Exactly one branch below runs. Granted shows the settings dialog, while not granted
        // either requests again or shows the rationale, depending on hasSeenLocationRationale.
        val locationPermission = requireContext().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        if (locationPermission) {
            showSettingsDialog(false)
        }
        if (!locationPermission && datastore().hasSeenLocationRationale) {
            requestLocationPermission()
        } else if (!locationPermission && !datastore().hasSeenLocationRationale) {
            showRationaleDialog(requestCallback)
        }
    }

    private fun requestLocationPermission() {
        // Dexter checks ACCESS_FINE_LOCATION. A grant only logs the visit, a rationale request
        // reuses showRationaleDialog, and a denial may lead to the settings dialog.
        Dexter.withContext(context)
            .withPermission(ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    Qualtrics.instance().registerViewVisit("location prompt")
                    analytics().logAllowLocationPage()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.let { showRationaleDialog(it) }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    // Example: rationale shown (flag false), then permanent denial, so the
                    // settings dialog is skipped and the flag resets to true. A second permanent
                    // denial then shows it.
                    if (response?.isPermanentlyDenied == true && permissionPromptAllowed) {
                        showSettingsDialog(true)
                    } else {
                        permissionPromptAllowed = true
                    }
                }
            }).check()
    }

    private fun onAccessibilityClick(view: View) {
        analytics().logAppSettingsClick(
            dynamicUrlManager().accessibilityUrl(),
            "link",
            "accessibility"
        )
        // Opens the accessibility URL from dynamicUrlManager in WebViewActivity, titled with the
        // upper-cased string resource. The same URL is logged first.
        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                dynamicUrlManager().accessibilityUrl(),
                getString(R.string.acc_stat_txt_lbl).uppercase(Locale.ROOT),
                0
            )
        )
    }

    private fun onLocationClick(view: View) {
        analytics().logAppSettingsTypeClick("button", "locationaccess")
        checkLocationPermission()
    }

    private fun onNotificationsClick(view: View) {
        analytics().logAppSettingsTypeClick("button", "notifications")
        startActivity(Intent(context, AlertsActivity::class.java))
    }

    private fun onBiometricToggleClick(view: View) {
        // The analytics label describes the action about to happen, based on the checkbox before
        // it changes.
        val checkBoxText: String = if (binding.checkBox.isChecked) { "disablebiometrics" } else { "enablebiometrics" }
        analytics().logAppSettingsTypeClick("toggle", checkBoxText)

        // Unchecked means the user is turning biometrics on. Only universal users without
        // universal biometrics go on to the prompt here, and for everyone else this branch only
        // logs.
        if (!binding.checkBox.isChecked) {
            Qualtrics.instance().registerViewVisit("biometrics")
            analytics().logBiometricsConfirmPage()

            if (datastore().getIsUniversalUser() && !datastore().getUniversalBiometricsEnabled()) {
                // When USI is not linked, the prompt waits for the view model to return a
                // persistent id through state, and a null usiToken sends nothing. When it is
                // linked, the stored id is copied and the prompt opens straight away.
                if (!session().isUsiLinked()) {
                    session().usiToken()?.let { usiToken ->
                        appSettingsViewModel.sendAction(AppSettingsEvent.UsiTokenRequested(usiToken))
                    }
                } else {
                    datastore().getUSIPersistentId()?.let { usiPersistentId ->
                        if (usiPersistentId.isNotBlank()) {
                            datastore().setUSIBiometricsToken(usiPersistentId)
                        } else {
                            // A blank persistent id is stored as an empty token. A null id leaves
                            // the token unchanged.
                            datastore().setUSIBiometricsToken("")
                        }
                    }

                    biometricPrompt.authenticate(promptInfo)
                }
            }
        } else {
            // This is always false in this branch, so fingerprint sign-in is switched off in the
            // datastore.
            val turningBiometricsOn = !binding.checkBox.isChecked
            datastore().persistFingerprintEnabled(turningBiometricsOn)
            // The analytics tag is chosen from the value the datastore reports after the write,
            // not from turningBiometricsOn.
            val trackerEvent = if (datastore().fingerprintEnabled) {
                AnalyticsEvent.BIOMETRICS_ENABLED
            } else {
                AnalyticsEvent.BIOMETRICS_NOT_ENABLED
            }
            tagManager.addGroupedTag(trackerEvent)

            // For universal users with biometrics on, a non-blank biometrics token is moved back
            // into the persistent id, the session is marked as linked, and both flags and the
            // checkbox are cleared.
            if (datastore().getIsUniversalUser() && datastore().getUniversalBiometricsEnabled()) {
                datastore().getUSIBiometricsToken()?.let {
                    if (it.isNotBlank()) {
                        datastore().setUSIPersistentId(it)
                    }
                }
                session().setUsiLinked(true)
                setBiometricsEnabled(false)
            }
            AnalyticLogger.leaveBreadcrumb(
                offEventName,
                mapOf(offEventName to datastore().getUniversalBiometricsEnabled())
            )
        }
    }

    private fun handleBiometricErrorCode(errorCode: Int) {
        // Only the negative button and user cancellation are handled. Other error codes leave the
        // flags and checkbox unchanged.
        when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_USER_CANCELED -> {
                analytics().logAppSettingsTypeClick("button", "cancel")
                session().setBiometricsConfirmed(false)
                // Universal users have both biometric flags cleared, and a non-blank persistent id
                // is restored as the biometrics token.
                if (datastore().getIsUniversalUser()) {
                    setBiometricsEnabled(false)
                    datastore().getUSIPersistentId()?.let { persistentId ->
                        if (persistentId.isNotBlank()) {
                            datastore().setUSIBiometricsToken(persistentId)
                        }
                    }
                }
                AnalyticLogger.leaveBreadcrumb(
                    cancelledEventName,
                    mapOf(cancelledEventName to true)
                )
            }
        }
    }

    private fun onBiometricConfirmed() {
        analytics().logAppSettingsTypeClick("button", "confirmbiometrics")
        session().setBiometricsConfirmed(true)
        // Universal users are enabled at once. Others must also pass AuthenticationDialog, and the
        // flags are written later in onActivityResult.
        if (datastore().getIsUniversalUser() == true) {
            setBiometricsEnabled(true)
            AnalyticLogger.leaveBreadcrumb(
                onEventName,
                mapOf(onEventName to true)
            )
        } else {
            showAuthenticationDialog()
            AnalyticLogger.leaveBreadcrumb("V: AppSettingFragment::biometricPrompt Legacy success")
        }
    }

    /**
     * Keeps the universal flag, the fingerprint flag and the checkbox in step. All three are set
     * to the same value.
     */
    private fun setBiometricsEnabled(status: Boolean) {
        if (status) {
            datastore().setUniversalBiometricsEnabled(true)
            datastore().persistFingerprintEnabled(true)
            binding.checkBox.isChecked = true
        } else {
            datastore().setUniversalBiometricsEnabled(false)
            datastore().persistFingerprintEnabled(false)
            binding.checkBox.isChecked = false
        }
    }


    /**
     * Each listener is a field that forwards to its handler. setupViews attaches them in
     * onViewCreated, after these fields have been initialised during construction.
     */
    private val biometricToggleListener: View.OnClickListener =
        View.OnClickListener { view -> onBiometricToggleClick(view) }

    private val notificationsClickListener: View.OnClickListener =
        View.OnClickListener { view -> onNotificationsClick(view) }

    private val locationClickListener: View.OnClickListener =
        View.OnClickListener { view -> onLocationClick(view) }

    private val accessibilityClickListener: View.OnClickListener =
        View.OnClickListener { view -> onAccessibilityClick(view) }

    /**
     * Factory that stores sectionNumber under "param1" in the fragment arguments. Nothing shown in
     * this class reads it.
     */
    companion object {
        @JvmStatic
        fun newInstance(sectionNumber: Int): AppSettingsFragment {
            val appSettingsFragment = AppSettingsFragment()
            val args = Bundle()
            args.putInt("param1", sectionNumber)
            appSettingsFragment.arguments = args
            return appSettingsFragment
        }
    }


}
