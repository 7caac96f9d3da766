/*
 * Runs the app's start-up checks and then hands off to the hosting StartUpActivity. Each resume
 * posts a kill-switch version check through the SDK and a dynamic URL fetch through the view
 * model. Kill-switch results come back on this fragment's callbacks. An available update shows one
 * of four dialogs, chosen by update type and device OS level. An OK response, or Cancel on a
 * non-forced dialog, starts a downtime check whose two callbacks both navigate on. The downtime
 * alert controller's counter persists across resumes and picks the first delay. The session's
 * saving flag limits the notification-update prompt.
 */
package com.welronor.cc.newstartup

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LoadingBinding
import butterknife.ButterKnife
import com.newrelic.agent.android.NewRelic
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback
import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse
import javax.inject.Inject
import logging.Logger
import org.greenrobot.eventbus.Subscribe

class SplashScreenFragment : BaseFragment(), KillSwitchCallback, DowntimeEventsCallback {

    /**
     * Not filled by field injection here: onCreate assigns it directly from the application's
     * Dagger component.
     */
    @Inject
    lateinit var splashScreenViewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate and scoped to this fragment, so it outlives configuration changes and
     * keeps the proceed flag.
     */
    lateinit var viewModel: SplashScreenViewModel
    /**
     * Assigned in onCreateView; the delayed kill-switch check reads it, so that check must not run
     * before the view exists.
     */
    lateinit var binding: LoadingBinding

    /**
     * Bound to the main looper so the posted checks touch views on the UI thread; onPause clears
     * every pending post.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onPermissionResult(isGranted)
        }

    /**
     * Shows the progress bar, then asks the SDK; the answer arrives on one of the
     * KillSwitchCallback overrides below.
     */
    private fun showKillSwitchCheckAfterDelay() {
        binding.progressBar.visibility = View.VISIBLE
        syfSdk().checkKillSwitch(this)
    }

    /**
     * Results are stored on the shared session by the view model, not returned here.
     */
    private fun fetchDynamicUrlsAfterDelay() {
        viewModel.fetchDynamicUrls()
    }

    // The notification permission is only requested once, whatever the answer.
    private fun onPermissionResult(isGranted: Boolean) {
        // The flag is kept by the fragment-scoped view model, so a recreated view after rotation
        // does not relaunch the request.
        viewModel.setProceedEnabled(false)
    }

    /**
     * Used for a forced update on an OS below the minimum; neither button continues start-up, so
     * the user stays on this screen.
     */
    private fun showForceUpgradeOsDialog(context: Context, accountHistory: AccountHistoryState, message: String) {
        val dialog = LocatorDialog(layoutInflater)
            .applyHeaderImage(
                R.drawable.ic_info_24px,
                left = 24,
                top = 8
            )
            .setTitle(R.string.softnotice_os_updatenotsupported_title)
            .addTextView(message, top = 16, bottom = 24)
            .setPrimaryText(R.string.ok)
            .setSecondaryText(R.string.force_upgrade_action_website)
            .setPrimaryClickListener {
                it.dismiss()
                AppUtils.helper.openSettings(context)
                NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported - Settings Tap")
            }
            .setSecondaryClickListener {
                it.dismiss()
                // This URL only labels the breadcrumb; openSecondaryLink picks the link it opens
                // on its own.
                val websiteUrl = DynamicUrlManager(context, accountHistory).websiteUrl()
                AppUtils.helper.openSecondaryLink(context, accountHistory)
                NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported - Website Tap $websiteUrl")
            }
        dialog.show()
    }

    /**
     * Used for a notification update on an OS below the minimum; Cancel resumes start-up through
     * the OK handler, which starts the downtime check.
     */
    private fun showOsNotSupportedDialog(context: Context, message: String) {
        val dialog = LocatorDialog(layoutInflater)
            .applyHeaderImage(
                R.drawable.ic_info_24px,
                left = 24,
                top = 8
            )
            .setTitle(R.string.softnotice_os_updatenotsupported_title)
            .addTextView(message, top = 16, bottom = 24)
            .setPrimaryText(R.string.ok)
            .setSecondaryText(R.string.cancel)
            .setPrimaryClickListener {
                it.dismiss()
                AppUtils.helper.openSettings(context)
                NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported - Settings Tap")
            }
            .setSecondaryClickListener {
                it.dismiss()
                // Passing null is enough, because the OK handler ignores its argument.
                onKillSwitchAppVersionOKResponse(null)
                NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported - Cancel Tap")
            }
        dialog.show()
    }

    /**
     * Cancel continues start-up exactly as an OK version response would; Update Now opens the
     * primary link and stays here.
     */
    private fun showSoftUpdateDialog(context: Context, accountHistory: AccountHistoryState, message: String) {
        val dialog = LocatorDialog(layoutInflater)
            .applyHeaderImage(
                R.drawable.ic_info_24px,
                left = 24,
                top = 8
            )
            .setTitle(R.string.mandatory_update_soft_title)
            .addTextView(message, top = 16, bottom = 24)
            .setPrimaryText(R.string.force_upgrade_action_update_now)
            .setSecondaryText(R.string.cancel)
            .setPrimaryClickListener {
                it.dismiss()
                AppUtils.helper.openPrimaryLink(context, accountHistory)
                NewRelic.recordBreadcrumb("Force Upgrade - Update Now Tap")
            }
            .setSecondaryClickListener {
                it.dismiss()
                onKillSwitchAppVersionOKResponse(null)
                NewRelic.recordBreadcrumb("Force Upgrade - Cancel Tap")
            }
        dialog.show()
    }

    /**
     * Only one button is offered and the secondary is disabled, so nothing in this dialog leads on
     * to the next page.
     */
    private fun showHardUpdateDialog(context: Context, accountHistory: AccountHistoryState, message: String) {
        val dialog = LocatorDialog(layoutInflater)
            .applyHeaderImage(
                R.drawable.ic_info_24px,
                left = 24,
                top = 8
            )
            .setTitle(R.string.mandatory_update_hard_title)
            .addTextView(message, top = 16, bottom = 24)
            .setPrimaryText(R.string.force_upgrade_action_update_now)
            .setPrimaryClickListener {
                it.dismiss()
                AppUtils.helper.openPrimaryLink(context, accountHistory)
                NewRelic.recordBreadcrumb("Force Upgrade - Update Now Tap")
            }
            .setSecondaryEnabled(false)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetched by hand from the component instead of relying on injection into this fragment.
        splashScreenViewModelFactory = BaseApplication.daggerComponent.splashScreenViewModelFactory()
        viewModel = ViewModelProvider(this, splashScreenViewModelFactory)[SplashScreenViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows the alert before navigating, so the controller holds the event when the next page
     * opens; the cast fails if the host is not StartUpActivity.
     */
    @Subscribe
    override fun onCurrentDowntimeEvent(event: DowntimeEvent) {
        downtimeAlertController().setEvent(event)
        downtimeAlertController().show(event, requireContext())

        hideLoading()

        (requireActivity() as StartUpActivity).goToNextPage()
    }

    /**
     * Hides loading first, because every branch either shows a dialog or continues into the
     * downtime check.
     */
    @Subscribe
    override fun onKillSwitchAppUpdateAvailableResponse(killSwitchAppUpdateAvailableResponse: KillSwitchUpdateAvailableResponse?) {
        Logger.debug("minimumOSVersion: ${killSwitchAppUpdateAvailableResponse?.minimumOSVersion}")
        hideLoading()

        // A blank or null date becomes an empty string; otherwise it is reformatted from
        // yyyy-MM-dd to MM/dd/yy.
        val forceSoftUpdateDate = killSwitchAppUpdateAvailableResponse?.forceUpdateDate?.takeIf { it.isNotBlank() }?.let {
            AppUtils.helper.formatDate(it, "yyyy-MM-dd", "MM/dd/yy")
        } ?: ""
        // The {date} placeholder in the soft notice takes the formatted date; a null notice yields
        // an empty message.
        val forceUpdateMessage = killSwitchAppUpdateAvailableResponse?.softNoticeMessage?.replace("{date}", forceSoftUpdateDate) ?: ""

        val updateMessage = killSwitchAppUpdateAvailableResponse?.updateMessage
        val forceUpdateMessageExtra = killSwitchAppUpdateAvailableResponse?.forceNoticeMessageAddon
        // Example: message "A" and a null addon give "A ", which trim turns into "A"; both empty
        // give "".
        val finalForceUpdateMessage = "$forceUpdateMessage ${forceUpdateMessageExtra ?: ""}".trim()

        // Comparing to a literal smart-casts the response to non-null inside the branch, so
        // minimumOSVersion needs no safe call.
        if (killSwitchAppUpdateAvailableResponse?.updateType == "forcedUpdate") {
            if (viewModel.isOsVersionUnsupported(killSwitchAppUpdateAvailableResponse.minimumOSVersion)) {
                NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported Displayed ${Build.VERSION.SDK_INT}")
                // The forced-update OS dialog gets the soft notice plus addon, while the hard
                // dialog uses the plain update message.
                showForceUpgradeOsDialog(requireContext(), session(), finalForceUpdateMessage)
            } else {
                NewRelic.recordBreadcrumb("Force Upgrade - Hard Prompt Displayed")
                showHardUpdateDialog(requireContext(), session(), updateMessage ?: "")
            }
        } else if (killSwitchAppUpdateAvailableResponse?.updateType == "notificationUpdate") {
            // The flag is set right after the dialog is shown, before the user answers; later
            // notification updates then go straight to the downtime check.
            if (!session().saving) {
                if (viewModel.isOsVersionUnsupported(killSwitchAppUpdateAvailableResponse.minimumOSVersion)) {
                    NewRelic.recordBreadcrumb("Force Upgrade - OS Not Supported Displayed ${Build.VERSION.SDK_INT}")
                    showOsNotSupportedDialog(requireContext(), forceUpdateMessage)
                } else {
                    NewRelic.recordBreadcrumb("Force Upgrade - Soft Prompt Displayed")
                    showSoftUpdateDialog(requireContext(), session(), updateMessage ?: "")
                }
                session().saving = true
            } else {
                onKillSwitchAppVersionOKResponse(null)
            }
        } else {
            // Any other update type, or a null response, is treated like an OK version response.
            onKillSwitchAppVersionOKResponse(null)
        }
    }

    @Subscribe
    override fun onKillSwitchAppVersionOKResponse(killSwitchAppVersionOKResponse: KillSwitchAppVersionOkResponse?) {
        // The downtime result comes back through onCurrentDowntimeEvent or onNoDowntimeEvent (this
        // fragment is the callback). Both of them navigate on.
        syfSdk().checkServiceDowntime(this)
    }

    @Subscribe
    override fun onNoDowntimeEvent(event: DowntimeEventNotNowResponse) {
        // Hides the progress bar that the kill-switch check turned on.
        hideLoading()
        (requireActivity() as StartUpActivity).goToNextPage()
    }

    override fun onResume() {
        super.onResume()

        // The delay is read before the counter is raised, so only the first resume waits. Each
        // resume runs the kill switch check and the URL fetch again.
        val killSwitchDelay = if (downtimeAlertController().getState() > 0) 0L else 3500L
        // The activity is set again on each resume, so the controller points at the current
        // StartUpActivity instance.
        downtimeAlertController().run {
            Logger.debug("Setting downtime manager activity.")
            setActivity(requireActivity() as StartUpActivity)
            setState(getState() + 1)
        }

        delayHandler.postDelayed({
            showKillSwitchCheckAfterDelay()
        }, killSwitchDelay)

        // Even with zero delay this runs on a later main-looper turn, so a pause before then
        // cancels it.
        delayHandler.postDelayed({
            fetchDynamicUrlsAfterDelay()
        }, 0)
    }

    override fun onPause() {
        // Drops both pending checks; the next onResume posts them again, and the raised counter
        // means no 3500 ms wait.
        delayHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Logged on each view creation, including recreations.
        analytics().logLaunchScreenPage()

        // True only until the permission result arrives, so the request is launched once per view
        // model.
        if (viewModel.isProceedEnabled()) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
