/*
 * Shows the account's alert preferences as four checkboxes and saves changes through
 * AlertsViewModel. onCreate builds AlertsClientParams from the SDK access token and account, or
 * shows an error dialog and stops. It then binds the view model, sets the Compose content and
 * starts two collectors tied to the STARTED lifecycle state. View model state is copied into
 * mCheckBoxState, which ScreenWrapper collects to redraw the screen, and each save goes out
 * through submitAlerts with the same clientParams. View model effects drive the loading overlay
 * and the dialogs, and every dialog button ends the activity.
 */
package com.welronor.cc.more.alerts

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.component.AlertsUseCase
import app.theme.Colors
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import alertsdata.AlertsClientParams
import checkbox.CheckBoxState
import com.welronor.cc.AppSecurityConfig
import com.welronor.cc.R
import model.CheckboxState
import com.welronor.one_ring_alert_ui_sdk_android.screen.AlertsScreen
import com.welronor.one_ring_alert_ui_sdk_android.screen.AlertsScreenState

class AlertsActivity : BaseActivity() {

    private lateinit var alertsViewModel: AlertsViewModel

    @Inject
    lateinit var alertsViewModelFactory: AlertsUseCase

    private lateinit var clientParams: AlertsClientParams
    /**
     * A null value means the settings are not known yet, and ScreenWrapper shows the loading
     * overlay instead of the screen.
     */
    private lateinit var mCheckBoxState: MutableStateFlow<CheckboxState?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeded from the session so the stored settings can be shown before the view model emits
        // its first state.
        mCheckBoxState = MutableStateFlow<CheckboxState?>(session.checkboxState.toScreenState())

        val sdkAccessToken = syfSdk.sdkSettings.accessTokenInterceptor.accessToken?.accessToken
        // The account is looked up only when a token exists, so a missing token and a missing
        // account both reach the error branch.
        val zalvolinAccount = if (sdkAccessToken !=null) getAccount() else null
        if (zalvolinAccount !=null) {
            clientParams = AlertsClientParams(
                zalvolinAccount.accountId,
                "ccAlias",
                "YOUR_API_KEY",
                  AnalyticLogger.getSessionId(),
                AppSecurityConfig.environment.getApigeeDomain(),
                sdkAccessToken!!,
                datastore.getIsAppUpdatedEnabled()
            )
        } else
        {
            buildErrorDialog(layoutInflater).show()
            // Returning here leaves clientParams and alertsViewModel uninitialized, so nothing
            // below may run on this path; the dialog's OK button finishes the activity.
            return
        }
        alertsViewModelFactory = BaseApplication.daggerComponent.getAlertsUseCase()
        // The ViewModelProvider is scoped to this activity, so the same AlertsViewModel is handed
        // back after a configuration change.
        alertsViewModel = ViewModelProvider(this, alertsViewModelFactory).get(AlertsViewModel::class.java)
        // Must run after clientParams is assigned, and the same params object is passed again on
        // every submit.
        alertsViewModel.loadClientParams(clientParams)

        setContent {

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.background
            ) {
                ScreenWrapper(mCheckBoxState.asStateFlow()) {
                    // Converts the screen's four booleans back to CheckBoxState before submitting.
                    alertsViewModel.submitAlerts(it.toAlertSettings(), clientParams)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on the next start; a state with no
                // checkBoxState maps to null and brings back the loading overlay.
                alertsViewModel.state.collect { state ->
                    mCheckBoxState.value = state.checkBoxState?.toScreenState()
                }

            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Effects are collected under the same lifecycle rule, so they are handled only
                // while the activity is at least started.
                alertsViewModel.effects.collect { effect ->
                    when (effect) {
                        AlertsEffect.NavigateBack -> {
                            // Clears any overlay left by ShowLoadingScreen(true) before the
                            // activity closes.
                            hideLoading()
                            finish()
                        }
                        is AlertsEffect.ShowErrorDialog -> {
                            val dialog = buildErrorDialog(layoutInflater)
                            dialog.show()
                        }
                        is AlertsEffect.ShowNoEmailDialog -> {
                            val dialog = buildSettingsDialog(layoutInflater)
                            dialog.show()
                        }
                        is AlertsEffect.ShowLoadingScreen -> {
                            // The view model decides when loading starts and ends; this branch
                            // only mirrors its flag.
                            if (effect.show) {
                                showLoading()
                            }  else {
                                hideLoading()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both the missing-account path and ShowErrorDialog use this dialog; its only button closes it
     * and finishes the activity.
     */
    private fun buildErrorDialog(inflater: LayoutInflater): LocatorDialog {
        return LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .addTextView(getString(R.string.generic_error_title))
            .setPrimaryText(getString(R.string.locator_ok_try_later))
            .setPrimaryClickListener() {
                it.dismiss()
                finish()
            }
            .setSecondaryEnabled(false)
    }

    /**
     * Builds analytics labels: the first entry is "selected" if any option is on, then one entry
     * per option in order. For example, only optionTwo on gives selected, not_selected, selected,
     * not_selected, not_selected.
     */
    private fun buildCheckboxLabels(alerts: CheckboxState): Array<String>{
        return arrayOf(
            if (alerts.optionOne || alerts.optionTwo || alerts.optionThree || alerts.optionFour) getString(R.string.selected) else getString(R.string.not_selected),
            if (alerts.optionOne) getString(R.string.selected) else getString(R.string.not_selected),
            if (alerts.optionTwo) getString(R.string.selected) else getString(R.string.not_selected),
            if (alerts.optionThree) getString(R.string.selected) else getString(R.string.not_selected),
            if (alerts.optionFour) getString(R.string.selected) else getString(R.string.not_selected)
        )
    }

    /**
     * Shown on ShowNoEmailDialog; either button finishes the activity, so the alerts screen is not
     * returned to.
     */
    private fun buildSettingsDialog(inflater: LayoutInflater): LocatorDialog{
        return LocatorDialog(inflater)
            .setHeaderImageVisible(true)
            .applyHeaderImage(R.drawable.ic_global_icon_settings, width = 50, height = 50)
            .setTitleVisible(true)
            .setTitle(getString(R.string.alerts_title))
            .addTextView(getString(R.string.allert_no_email_alert), top = 0)
            .setPrimaryText(getString(R.string.email_settings_go_to_settings))
            .setPrimaryClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                // Opens the email settings URL from dynamicUrlManager in whatever app handles
                // ACTION_VIEW for it, then closes this screen.
                intent.data = Uri.parse(dynamicUrlManager.getEmailSettingsUrl())
                startActivity(intent)
                it.dismiss()
                finish()
            }
            .setSecondaryText(R.string.not_now)
            .setSecondaryClickListener{
                it.dismiss()
                finish()
            }
    }

    @Composable
    fun ScreenWrapper(checkBoxState: StateFlow<CheckboxState?>, modifyAlerts: (CheckboxState) -> Unit) {
        // Collecting as Compose state makes the wrapper recompose on each new value of
        // mCheckBoxState.
        val _checkBoxState = checkBoxState.collectAsState()

        _checkBoxState?.value?.let { alerts ->
            ShowAlertScreen(
                alerts
            ) {
                // The save is logged with the labels of the new state before it is submitted.
                screenAnalytics.logUpdateNotificationsClick(
                    "button", "save", buildCheckboxLabels(it)
                )
                modifyAlerts(it)
            }
        } ?: run {
            // Runs while the state is null, which is also the first composition when the session
            // has no stored settings.
            showLoading()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ShowAlertScreen(
        checkboxState: CheckboxState,
        onSavePressed: (CheckboxState) -> Unit
    ) {
        // The back icon goes through the dispatcher so it acts like the system back; with no
        // dispatcher owner the click does nothing.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Scaffold(
            modifier = Modifier
                .background(Color.White),
            topBar = {
                Column {
                    TopAppBar(
                        title = {
                            Image(
                                painterResource(id = R.drawable.zalvolin),
                                contentDescription = "",
                                modifier = Modifier.fillMaxWidth()
                                )
                        },
                        // set up a back button from the top app bar
                        navigationIcon = {
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_back_black_24dp),
                                contentDescription = stringResource(R.string.toolbar_back),
                                modifier = Modifier.clickable { backDispatcher?.onBackPressed() }
                            )
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
                    )
                    HorizontalDivider(thickness = 1.dp, color = Colors.divider)
                }
            },
            content = { innerPadding ->
                val screenConfig = LocalConfiguration.current
                val embeddedInfo = com.urbanairship.embedded.b_2("notifications_menu").a()
                    .collectAsState(initial = emptyList())
                Surface(modifier = Modifier.padding(innerPadding)) {
                    Column(modifier = Modifier.background(Color.White)) {
                        AlertsScreen(
                            checkboxState,
                            onScreenStateChange = { state ->
                                // Screen state changes need no handling here
                                when (state) {
                                    AlertsScreenState.NoOp -> {}
                                    is AlertsScreenState.SetCheckboxState -> {}
                                }
                            },
                            onCheckboxStateChange = { onSavePressed(it) },
                            embeddedView = {
                                if (screenConfig.orientation == Configuration.ORIENTATION_PORTRAIT &&
                                    embeddedInfo.value.isNotEmpty()
                                ) {
                                    // The 16:9 ratio sets the height from the width; for example,
                                    // a 360dp-wide slot is 202.5dp tall.
                                    com.urbanairship.automation.compose.b_2.a(
                                        "notifications_menu",
                                        Modifier
                                            .aspectRatio(16f / 9f)
                                            .padding(start = 8.dp, end = 8.dp, bottom = 4.dp)
                                    )
                                }
                            }
                        )
                    }
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, including a return from another app, not only the first time the
        // page opens.
        screenAnalytics.logNotificationsPage()
    }

    /** The view model keeps the account's alert settings; the SDK's screen shows them as four boxes in the same order. */
    private fun CheckBoxState.toScreenState() =
        CheckboxState(paymentReminder, paymentPosted, promoPurchaseExpiry, appUpdatedEnabled)

    /**
     * Reverses toScreenState field for field, so optionFour maps back to appUpdatedEnabled and a
     * round trip keeps all four values.
     */
    private fun CheckboxState.toAlertSettings() =
        CheckBoxState(optionOne, optionTwo, optionThree, optionFour)
}
