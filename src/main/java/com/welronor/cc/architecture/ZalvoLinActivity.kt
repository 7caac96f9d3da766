/*
 * Provides a base activity for the card screens that sends a signed-in user on once the account
 * lookup is done. Dagger injects the shared services into its lateinit fields. The session's
 * selected account drives the routing: no account shows a no-account dialog, several accounts in a
 * multi-account response show a multiple-accounts dialog, and one account continues to the tab
 * host. Before that hand-off the code sets analytics attributes, stores the account category,
 * dispatches the account details and refreshes rewards tags. It then starts TabBarActivity in a
 * cleared task with the incoming extras, the stored username and password, and a
 * fingerprint-prompt flag.
 */
package com.welronor.cc.architecture

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spanned
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.applyLinkSpan
import com.welronor.cc.toPixels
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.core.data.FeedbackTracker
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidationEvent
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.cc.utils.NotificationHelper
import com.welronor.cc.utils.SystemUtils
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.mvvm.MVVMActivity
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

import javax.inject.Inject
import javax.inject.Named

import app.zalvolin.account.ZalvoLinAccount
import zalvolin.analytics.ScreenAnalytics
import app.component.AppComponent
import logging.Logger
import app.tags.AnalyticsEvent
import app.tags.TagManager
import app.tags.TagGroup
import timeout.TimeoutManager
import tracking.ActivityTracker

/**
 * Activity designed to be used with Cards
 */
@SuppressLint("Registered")
abstract class ZalvoLinActivity : MVVMActivity(),
        ZalvoLinHost {

    /**
     * A [Datastore] instance that is injected through AppComponent
     */
    @Inject
    lateinit var datastore: Datastore
    /**
     * A [AccountHistoryState] instance that is injected through AppComponent
     */
    @Inject
    override lateinit var session: AccountHistoryState
    /**
     * A [DynamicUrlManager] instance that is injected through AppComponent
     */
    @Inject
    lateinit var dynamicUrlManager: DynamicUrlManager
    /**
     * A [ScreenAnalytics] instance that is injected through AppComponent
     */
    @Inject
    lateinit var analyticsManager: ScreenAnalytics
    /**
     * A [TagManager] instance that is injected through AppComponent
     */
    @Inject
    lateinit var engagementManager: TagManager
    /**
     * A [DialogHelper] instance that is injected through AppComponent
     */
    @Inject
    override lateinit var alertDialogManager: DialogHelper
    /**
     * A [Syf] instance that is injected through AppComponent
     */
    @Inject
    @Named("syf")
    override lateinit var syf: Syf
    /**
     * A [NotificationHelper] instance that is injected through AppComponent
     */
    @Inject
    override lateinit var pushManager: NotificationHelper
    /**
     * A [TimeoutManager] instance that is injected through AppComponent
     */
    @Inject
    override lateinit var timeoutManager: TimeoutManager
    /**
     * A [Geocoder] instance that is injected through AppComponent
     */
    @Inject
    lateinit var geocoder: Geocoder
    /**
     * A [FusedLocationProviderClient] instance that is injected through AppComponent
     */
    @Inject
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * A [ActivityTracker] instance that is injected through AppComponent
     */
    @Inject
    lateinit var screenTrackingCallbacks: ActivityTracker
    /**
     * A [FeedbackTracker] instance that is injected through AppComponent
     */
    @Inject
    override lateinit var inAppFeedbackRepository: FeedbackTracker

    /**
     * Read when the activity is constructed, so BaseApplication.daggerComponent must already be set
     * by then.
     */
    val appComponent: AppComponent = BaseApplication.daggerComponent

    /**
     * The activity itself serves as the host's context, so callers get an activity context, not
     * the application context.
     */
    override val appContext: Context
        get() = this

    /** The account the user signed in with, as the session holds it. */
    val selectedAccount: ZalvoLinAccount?
        get() = session.getZalvoLinAccount()

    /**
     * Each of these three overrides passes this activity to the shared ZalvoLinHost.HostDefaults
     * behaviour, so every host behaves the same way.
     */
    override fun clearData() = ZalvoLinHost.HostDefaults.clearData(this)

    override fun logout() = ZalvoLinHost.HostDefaults.logout(this)

    override fun goToFragment(fragment: androidx.fragment.app.Fragment, shouldAddToBackStack: Boolean, fragmentTag: String) =
        ZalvoLinHost.HostDefaults.goToFragment(this, fragment, shouldAddToBackStack, fragmentTag)

    /**
     * Entry point after a multi-account lookup. The session's selected account is checked before
     * the response's account count, so a null selection always shows the no-account dialog,
     * whatever the list holds.
     */
    fun handleMultiAccountResponse(multiAccountResponse: MultiAcctsResponse) {
        SystemUtils.hideKeyboard(this)

        // Read before the branches but used only when the response holds one account or fewer.
        val responseCode = multiAccountResponse.status.responseCode

        // A null selection shows the no-account dialog, more than one account in the response the
        // multiple-accounts dialog (both clear data first); one account goes on to the home screen.
        if (selectedAccount == null) {
            AnalyticLogger.leaveBreadcrumb("Showing the 'No ZalvoLin Accounts' dialog")
            clearData()
            showNoAccountDialog()
        } else if (multiAccountResponse.accountDetailsList.size > 1) {
            AnalyticLogger.leaveBreadcrumb("Showing the 'Multiple ZalvoLin Accounts' dialog")
            clearData()
            // Only an explicit true picks the dual-card dialog. A null or false isDualCard shows
            // the card variant.
            if (selectedAccount?.isDualCard != null && selectedAccount?.isDualCard == true) {
                showMultipleAccountsDialog(true)
            } else {
                showMultipleAccountsDialog(false)
            }
        } else {
            // Only a response code of exactly "0" counts as success. Any other code, including an
            // empty one, takes the error path below.
            if (responseCode == "0") {
                AnalyticLogger.leaveBreadcrumb("V: We have one ZalvoLin account")

                // This map stays empty. It is passed with the next breadcrumb, so that breadcrumb
                // carries no extra attributes.
                val attributes = HashMap<String, String>()

                // Runs before getSortType so the account attributes are on the analytics logger
                // before the session details are dispatched.
                isPaymentDue()

                AnalyticLogger.leaveBreadcrumb("Proceeding with Login using Account ending in ${selectedAccount?.accountLast4}", attributes)

                AnalyticLogger.leaveBreadcrumb("V: Setting the account details in the session")

                // Stores the category, dispatches the account details and marks the session data
                // as loaded. This must finish before TabBarActivity starts, because the intent
                // below is built only after it returns.
                getSortType()

                val intent = Intent(this, TabBarActivity::class.java)
                val fingerprintFlag = isEligible()
                // The extras that launched this activity are copied first. The three putExtra
                // calls after it then override any incoming values with the same keys.
                val extras = getIntent().getExtras()
                if (extras != null) {
                    intent.putExtras(extras)
                }
                intent.putExtra("SAVE_USERNAME", datastore.username)
                intent.putExtra("SAVE_PASSWORD", datastore.password)
                intent.putExtra("FINGERPRINT_FLAG", fingerprintFlag)
                // CLEAR_TASK together with NEW_TASK removes the sign-in screens from the task, so
                // TabBarActivity becomes its root and Back cannot return here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                AnalyticLogger.leaveBreadcrumb("Showing Login error dialog with response code $responseCode")
                // The failed lookup marks the session as not authenticated before the error event
                // is dispatched.
                session.authenticated = false
                val event = OtpValidationEvent.MultiAccountResponseErrorReceived(responseCode, applicationContext)
                dispatch(event)
            }
        }
    }

    /**
     * On API 35 and above the status-bar colour is not set through the window. Instead, an insets
     * listener paints the decor view and pads its bottom by the status-bar inset's bottom edge.
     * The listener returns the insets unconsumed, so child views still receive them. Older
     * versions set window.statusBarColor directly.
     */
    private fun applyStatusBarColor(window: Window, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val statusInsets = insets.getInsets(WindowInsets.Type.statusBars())
                view.setBackgroundColor(color)
                view.setPadding(0, 0, 0, statusInsets.bottom)
                insets
            }
        } else {
            window.statusBarColor = color
        }
    }

    /**
     * FLAG_SECURE is added on every subclass. It blocks screenshots and hides the screen's content
     * in the recent-apps preview.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        applyStatusBarColor(window, getColor(R.color.syf_colorPrimary))

    }

    /**
     * Any exception here is logged and swallowed, so sign-in continues. A failure while storing or
     * dispatching skips the dataLoadedFlag update. A failure inside updateRewardsTag happens after
     * the flag is set.
     */
    private fun getSortType() {
        try {
            val account = selectedAccount
            if (account != null) {
                // set up the persistence to be a single account either DC or CC
                persistAccountCategory(account)

                dispatch(OtpValidationEvent.SetAccountDetails(account))
            }
            session.dataLoadedFlag = true
            updateRewardsTag()
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
        }
    }

    /**
     * A true isDualCard stores "Dual Card". A false or null value stores "PLCC".
     */
    private fun persistAccountCategory(account: ZalvoLinAccount) {
        if (account.isDualCard == true) {
            datastore.persistLastCategory("Dual Card")
        } else {
            datastore.persistLastCategory("PLCC")
        }
    }

    /**
     * Each onStart begins a user flow and starts the timeout. onStop ends the flow and unregisters
     * the callbacks, which keeps the registration in pairs across restarts.
     */
    override fun onStart() {
        super.onStart()
        AnalyticLogger.beginUserflow("Activity: ${javaClass.simpleName}")
        inAppFeedbackRepository.onAppLaunch()
        inAppFeedbackRepository.recordInstallDays(this)
        // A session left in the background too long ends through this host's logout.
        timeoutManager.start(::logout)
        // The true argument also tracks fragments nested inside other fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(screenTrackingCallbacks, true)
    }

    override fun onStop() {
        super.onStop()
        AnalyticLogger.endUserflow("Activity: ${javaClass.simpleName}")
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(screenTrackingCallbacks)
    }

    /**
     * Builds the no-account dialog. The customer-service number is placed into the message, the
     * HTML is parsed, and the number's span is made clickable so a tap logs the call and opens the
     * dialer.
     */
    private fun showNoAccountDialog() {

        val phoneNumber = getString(R.string.future_text_customer_service_number)
        val messageText = getString(R.string.error_dialog_message_locator, phoneNumber)
        val textWithClickableNumber = Html.fromHtml(messageText, FROM_HTML_MODE_LEGACY).applyLinkSpan(
                this,
                phoneNumber
        ) {
            analyticsManager.logCallClick(phoneNumber)
            AppUtils.dialPhone(this, phoneNumber)
        }
        // OK signs the user out and then opens the no-account web page in a browser. Sign-out only
        // signs the user out.
        val dialog = LocatorDialog(layoutInflater)
                .setHeaderImageResource(R.drawable.ic_main_phone_1)
                .setTitle(getString(R.string.alert_dialog_title_no_account))
                .addTextView(getString(R.string.error_dialog_no_account_message))
                .addTextView(textWithClickableNumber, 32.toPixels(), 0)
                .setPrimaryText(R.string.ok)
                .setPrimaryClickListener { dialog ->
                    logout()
                    // The browser opens after logout(), so the page loads once the session is
                    // already cleared.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(dynamicUrlManager.getNoAccountUrl())
                    startActivity(intent)
                    dialog.dismiss()
                }
                .setSecondaryText(R.string.sign_out)
                .setSecondaryClickListener { logout() }
        dialog.show()
    }

    /**
     * Updates the user's registered tags based on their rewards balance. Any outdated tags are cleared
     */
    private fun updateRewardsTag() {
        // Without a selected account the tags are left unchanged.
        val account = selectedAccount ?: run {
            Logger.warn("No account details; signing out")
            return
        }

        // Only an explicit false clears the rewards group. A null isDualCard falls through and is
        // treated like a dual card.
        if (account.isDualCard == false) {
            Logger.info("User is plcc; clearing tag group")
            engagementManager.removeGroup(TagGroup.REWARDS_SUMMARY)
            return
        }

        // totalPoints must be a decimal integer string. A non-numeric value throws, and
        // getSortType catches and logs it.
        val balance = Integer.parseInt(account.totalPoints)

        // For example, 1500 points gives YES, 500 gives NO, and 0 or a negative balance gives
        // NONE. The three ranges together cover every Int.
        val rewardsGroupedTag = when {
            balance >= 1000 -> AnalyticsEvent.YES_REWARDS_BALANCE
            balance in 1..999 -> AnalyticsEvent.NO_REWARDS_BALANCE
            balance <= 0 -> AnalyticsEvent.NONE_REWARDS_BALANCE
            else -> null
        }

        engagementManager.addGroupedTag(rewardsGroupedTag!!)
    }

    /**
     * Sets the selected account's details as analytics attributes. If there is no account, nothing
     * is set. Any exception is logged and swallowed.
     */
    private fun isPaymentDue() {
        val breadcrumbMap = mutableMapOf<String, String>()
        try {
            val account = selectedAccount
            if (account != null) {
                AnalyticLogger.setAttribute("account-last-four", account.accountLast4)
                breadcrumbMap["breadcrumb-account-last-four"] = account.accountLast4

                AnalyticLogger.setAttribute("account-program-name", "ZalvoLin")
                breadcrumbMap["breadcrumb-account-program-name"] = "ZalvoLin"

                AnalyticLogger.setAttribute("account-internal-status", account.internalStatus)
                breadcrumbMap["breadcrumb-account-internal-status"] = account.internalStatus

                AnalyticLogger.setAttribute("account-external-status", account.externalStatus)
                breadcrumbMap["breadcrumb-account-external-status"] = account.externalStatus

                val status = account.externalStatus
                // The status falls back to the internal status when the external one is blank. For
                // example, an external status of "" with an internal status of "A" gives "A".
                AnalyticLogger.setAttribute("account-status", status.ifBlank { account.internalStatus })
                breadcrumbMap["breadcrumb-account-status"] = status.ifBlank { account.internalStatus }

                // Uses the same rule as persistAccountCategory: only a true isDualCard counts as
                // "Dual Card".
                var category = if (account.isDualCard == true) "Dual Card" else "PLCC"
                AnalyticLogger.setAttribute("account-categories", category)
                breadcrumbMap["breadcrumb-account-categories"] = category
            }
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
        }
    }

    /**
     * Second way into the tab host. Unlike handleMultiAccountResponse, it does not look at an
     * account count or response code: any selected account proceeds. It also marks the session
     * authenticated and fills in a missing access token.
     */
    fun isSyncEnabled() {
        when {
            selectedAccount == null -> {
                AnalyticLogger.leaveBreadcrumb("Showing the 'No ZalvoLin Accounts' dialog")
                clearData()
                showNoAccountDialog()
            }
            else -> {
                // These steps run in the same order as the single-account path of
                // handleMultiAccountResponse. Analytics attributes come first, then getSortType,
                // then the intent.
                AnalyticLogger.leaveBreadcrumb("V: We have one ZalvoLin account")

                val attributes = HashMap<String, String>()

                isPaymentDue()
                AnalyticLogger.leaveBreadcrumb("Proceeding with Login using Account ending in ${selectedAccount?.accountLast4}", attributes)

                AnalyticLogger.leaveBreadcrumb("V: Setting the account details in the session")

                getSortType()

                val intent = Intent(this, TabBarActivity::class.java)
                val fingerprintFlag = isEligible()
                val extras = getIntent().getExtras()
                if (extras != null) {
                    intent.putExtras(extras)
                }
                intent.putExtra("SAVE_USERNAME", datastore.username)
                intent.putExtra("SAVE_PASSWORD", datastore.password)
                intent.putExtra("FINGERPRINT_FLAG", fingerprintFlag)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // Signed in (the OTP sign-in's way home): the tab host's locator prompt reads this.
                session.authenticated = true
                // The session holds the signed-in token as after the password sign-in (home reads it as its correlation id).
                if (session.accessToken == null) session.accessToken = syf.sdkSettings?.accessTokenInterceptor?.accessToken?.accessToken
                startActivity(intent)
            }
        }
    }

    /**
     * Decides whether TabBarActivity should offer the fingerprint prompt. Each input is logged as
     * a breadcrumb. Any exception leaves the result false, so no prompt is offered.
     */
    private fun isEligible(): Boolean {
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::shouldShowFingerprintScreen - Begin")

        var isEligible = false

        try {
            val showCount = datastore.fingerprintScreenShown
            AnalyticLogger.leaveBreadcrumb("V: Fingerprint shown: $showCount")

            val isNeverShown = showCount == 0

            AnalyticLogger.leaveBreadcrumb("V: wasFingerprintNeverShown: $isNeverShown")

            // Although the name mentions five, this compares against 3, as the breadcrumb text
            // below says.
            val isShownLessThanFive = showCount < 3
            AnalyticLogger.leaveBreadcrumb("V: wasFingerprintShownLessThanThree: $isShownLessThanFive")

            val isFingerprintNotEnabled = !datastore.fingerprintEnabled
            AnalyticLogger.leaveBreadcrumb("V: isFingerprintNotEnabled: $isFingerprintNotEnabled")

            val fingerprintAvailability = SystemUtils.canAuthenticateBiometrics(this, engagementManager)

            AnalyticLogger.leaveBreadcrumb("V: Grabbed the fingerprintAvailability: ${SystemUtils.describeBiometricStatus(fingerprintAvailability)}")

            // Only an availability status of 0 counts as a registered fingerprint. Any other
            // status rules the prompt out.
            val hasRegisteredFingerprint = fingerprintAvailability == 0
            AnalyticLogger.leaveBreadcrumb("V: hasRegisteredFingerprint: $hasRegisteredFingerprint")

            // && binds tighter than ||, so this reads neverShown OR (shown fewer than three times
            // AND fingerprint not enabled). Both options also need a registered fingerprint and no
            // recorded keystore crash. For example, a count of 0 is eligible even with fingerprint
            // enabled, a count of 2 needs fingerprint disabled, and a count of 3 is never
            // eligible.
            isEligible = ((isNeverShown || isShownLessThanFive && isFingerprintNotEnabled) &&
                    hasRegisteredFingerprint && !datastore.keystoreCrash)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
        }

        AnalyticLogger.leaveBreadcrumb("V: result: $isEligible")
        AnalyticLogger.leaveBreadcrumb("V: NewLoginFragment::shouldShowFingerprintScreen - End")

        return isEligible
    }

    /**
     * isDC selects the customer-service number, the message template and the header icon. The
     * title and the first text line are the same as in the no-account dialog.
     */
    fun showMultipleAccountsDialog(isDC: Boolean) {
        val phoneNumber = getString(if (isDC) R.string.dc_customer_service_number else R.string.future_text_customer_service_number)

        val messageId = if (isDC) R.string.error_dialog_message_id else R.string.error_dialog_message_locator

        val messageText = getString(R.string.error_dialog_no_account_message)
        val dialogBody: Spanned = Html.fromHtml(getString(messageId, phoneNumber),
                FROM_HTML_MODE_LEGACY)
        val iconResource = if (isDC) R.drawable.ic_target_phone else R.drawable.ic_main_phone_1

        val textWithClickableNumber = dialogBody.applyLinkSpan(
                this,
                phoneNumber
        ) {
            analyticsManager.logCallClick(phoneNumber)
            AppUtils.dialPhone(this, phoneNumber)
        }

        // Uses the same button actions as the no-account dialog: OK signs out and then opens the
        // no-account page, and sign-out only signs out.
        val dialog = LocatorDialog(layoutInflater)
                .setHeaderImageResource(iconResource)
                .setTitle(R.string.alert_dialog_title_no_account)
                .addTextView(messageText)
                .addTextView(textWithClickableNumber, 32.toPixels(), 0)
                .setPrimaryText(R.string.ok)
                .setPrimaryClickListener { dialog ->
                    logout()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(dynamicUrlManager.getNoAccountUrl())
                    startActivity(intent)
                    dialog.dismiss()
                }
                .setSecondaryText(R.string.sign_out)
                .setSecondaryClickListener { logout() }
        dialog.show()
    }

    /**
     * Left empty here. Its presence lets code call members through ZalvoLinActivity.Companion.
     */
    companion object
}
