/*
 * Shows a downtime alert dialog for a DowntimeEvent that is currently in effect, and routes the
 * dialog's two buttons to actions. show() stores the event and fills its message placeholders,
 * then showDialog() builds a LocatorDialog whose buttons run the primary and secondary handlers.
 * Each handler logs the tapped label, then closes the activity, dismisses, opens a URL or dials
 * support. setActivity must be called first: with no activity no dialog is inflated and no intent
 * starts, though the page view is still logged. Whenever the alert is skipped or the user moves
 * on, resetStartUp advances a StartUpActivity to its next page.
 */
package com.welronor.cc.utils

import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import zalvolin.analytics.ScreenAnalytics
import logging.Logger
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.utils.FormattingUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class DowntimeAlertController(
    private val alertDialogManager: DialogHelper,
    private val analyticsManager: ScreenAnalytics,
    private val datastore: Datastore,
    private val context: Context
) {
    /**
     * Host activity. Every use is null-safe, so while it is null no dialog is shown and no intent
     * is started.
     */
    private var activity: BaseActivity? = null
    /**
     * Event on screen. Both click handlers and showDialog read it, and getActiveEvent clears it
     * once it is no longer current.
     */
    private var currentEvent: DowntimeEvent? = null
    /**
     * Kept only through setState and getState. Nothing in this class acts on its value.
     */
    private var state = 0

    /**
     * Logs the normalized label (e.g. "Call Us" becomes "callus"), then runs primaryButtonAction.
     * An unmatched action leaves the dialog open, and a null currentEvent makes the tap do
     * nothing.
     */
    private val primaryClickHandler: (dialog: DialogInterface) -> Unit = { dialog ->
        currentEvent?.apply {
            trackButton(primaryButtonText.normalize())

            when (primaryButtonAction) {
                "close_app" -> {
                    finishActivity()
                    dialog.dismiss()
                }
                "dismiss" -> {
                    // dismiss() only advances the startup flow. The dialog itself is closed on the
                    // next line.
                    dismiss()
                    dialog.dismiss()
                }
                "open_url" -> {
                    openUrl(primaryActionUrl)
                    dialog.dismiss()
                }
                "call_customer_support" -> {
                    dialNumber(customerSupportNumberOverride)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Same flow as the primary handler, but uses the secondary label, action and URL. Both
     * handlers share the one support-number override.
     */
    private val secondaryClickHandler: (dialog: DialogInterface) -> Unit = { dialog ->
        currentEvent?.apply {
            trackButton(secondaryButtonText.normalize())

            when (secondaryButtonAction) {
                "close_app" -> {
                    finishActivity()
                    dialog.dismiss()
                }
                "dismiss" -> {
                    dismiss()
                    dialog.dismiss()
                }
                "open_url" -> {
                    openUrl(secondaryActionUrl)
                    dialog.dismiss()
                }
                "call_customer_support" -> {
                    dialNumber(customerSupportNumberOverride)
                    dialog.dismiss()
                }
            }
        }
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }

    fun setEvent(event: DowntimeEvent?) {
        currentEvent = event
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getState(): Int {
        return state
    }

    /**
     * Returns the event only while isNow is true. Otherwise it nulls the field, so later calls
     * return null without rechecking. It also returns null when no event was ever set.
     */
    fun getActiveEvent(): DowntimeEvent? {
        currentEvent?.apply {
            if (!isNow) {
                currentEvent = null
            }

            return currentEvent
        }

        return null
    }

    fun getActivity(): BaseActivity? {
        return activity
    }

    /**
     * If the event is null or not current, no dialog is shown and startup moves on. Placeholders
     * are filled using the context passed here, not the constructor's.
     */
    fun show(event: DowntimeEvent?, context: Context) {
        event?.apply {
            if (isNow) {
                // Stored before the message is filled and shown, because showDialog and the click
                // handlers read the field.
                currentEvent = this
                try {
                    // Fills the message placeholders with the app name and the event's dates and times
                    message = message.replace(Pattern.quote("{{app_name}}").toRegex(), context.getString(R.string.app_name))
                    val prettyStartDate = startDateAsCalendar.time
                    val prettyEndDate = endDateAsCalendar.time
                    // Gives the full month name, a two-digit day and a four-digit year. Locale.US
                    // keeps month names and AM/PM in English whatever the device locale.
                    val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                    val startDate = dateFormat.format(prettyStartDate)
                    val endDate = dateFormat.format(prettyEndDate)
                    // Pattern.quote makes the braces literal in the regex, and replace substitutes
                    // every occurrence.
                    message = message.replace(Pattern.quote("{{pretty_start_date}}").toRegex(), startDate)
                    message = message.replace(Pattern.quote("{{pretty_end_date}}").toRegex(), endDate)
                    val timeFormat = SimpleDateFormat("h:mm a", Locale.US)
                    val startTime = timeFormat.format(prettyStartDate)
                    val endTime = timeFormat.format(prettyEndDate)
                    message = message.replace(Pattern.quote("{{pretty_start_time}}").toRegex(), startTime)
                    message = message.replace(Pattern.quote("{{pretty_end_time}}").toRegex(), endTime)
                    // The combined placeholders join the date and the time with " at ".
                    val prettyStartDateTime = "$startDate at $startTime"
                    val prettyEndDateTime = "$endDate at $endTime"
                    message = message.replace(Pattern.quote("{{pretty_start_datetime}}").toRegex(), prettyStartDateTime)
                    message = message.replace(Pattern.quote("{{pretty_end_datetime}}").toRegex(), prettyEndDateTime)
                } catch (e: java.lang.Exception) {
                    // A failure is logged and the dialog still shows. Because message is
                    // reassigned step by step, placeholders replaced before the failure stay
                    // filled.
                    AnalyticLogger.logHandledException(e)
                }

                showDialog()
            } else if (!isNow) {
                // The event is not current, so the alert is skipped and startup continues.
                resetStartUp()
                return
            }
        } ?: resetStartUp()
    }

    /**
     * Advances startup first. A null or empty override falls back to the customer service label
     * from CardUtils; otherwise the override is formatted before dialing.
     */
    private fun dialNumber(overridePhone: String?) {
        resetStartUp()
        val customerPhone: String?
        when {
            overridePhone.isNullOrEmpty() -> {
                customerPhone = CardUtils.getCustomerServiceLabel(context, datastore)
            }
            overridePhone.isNotEmpty() -> customerPhone = FormattingUtils.getFormattedPhoneNumber(overridePhone)
            else -> throw NoWhenBranchMatchedException()
        }

        AppUtils.helper.dialPhone(activity, customerPhone)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun dismiss() {
        resetStartUp()
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device locale, and strips
     * all whitespace. Null becomes "".
     */
    private fun String?.normalize(): String = this?.lowercase(Locale.ROOT)?.replace(Regex("\\s"), "") ?: ""

    private fun trackButton(text: String) {
        Logger.log("\nAnalytics triggered for\n\tTYPE: %s\n\tTITLE: %s", "button", text)
        analyticsManager.logMaintenanceClick("button", text)
    }

    /**
     * Only a StartUpActivity is advanced. Any other host activity is left as it is.
     */
    private fun resetStartUp() {
        if (activity is StartUpActivity) {
            (activity as StartUpActivity).goToNextPage()
        }
    }

    /**
     * Advances startup, then tries an external ACTION_VIEW intent. If starting it throws, the same
     * URL opens in WebViewActivity. A null or empty URL does nothing more.
     */
    private fun openUrl(url: String?) {
        resetStartUp()
        when {
            url.isNullOrEmpty() -> {
            }
            url.isNotEmpty() -> {
                try {
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    activity?.startActivity(WebViewActivity.newIntent(context, url, null, 35))
                }
            }
        }
    }

    private fun showDialog() {
        // alertType picks the layout. Any other value builds no dialog, but the page view below is
        // still logged.
        when (currentEvent?.alertType) {
            "basic_message" -> {
                activity?.layoutInflater?.let { inflater ->
                    currentEvent?.apply {
                        val customDialog = LocatorDialog(inflater)
                        customDialog.apply {
                            setTitle(messageTitle)
                            addTextView(message)
                            setPrimaryText(primaryButtonText)
                            setSecondaryText(secondaryButtonText)
                            setPrimaryClickListener(primaryClickHandler)
                            setSecondaryClickListener(secondaryClickHandler)
                            show()
                        }
                    }
                }
            }
            "contact_message" -> {
                activity?.layoutInflater?.let { inflater ->
                    currentEvent?.apply {
                        // The override is used as given, without the formatting dialNumber
                        // applies. Otherwise the label comes from CardUtils using the activity.
                        val phone = if (!customerSupportNumberOverride.isNullOrEmpty()) {
                            customerSupportNumberOverride
                        } else {
                            activity?.let {
                                CardUtils.getCustomerServiceLabel(it, datastore)
                            }
                        }

                        // Tapping the phone link logs a call click and dials. It neither closes
                        // the dialog nor advances startup, and it reads the activity at tap time.
                        val click = object : LinkClickListener() {
                            override fun onClick(widget: View) {
                                analyticsManager.logCallClick(phone)
                                AppUtils.helper.dialPhone(getActivity(), phone)
                            }
                        }

                        // After trimIndent, the text is the event message, a blank line, and then
                        // the call message with the phone filled in. The phone and the listener go
                        // to createLinkText along with that text.
                        val phoneMessage = AppUtils.helper.createLinkText(context,
                                """
                                    ${currentEvent?.message}
                                    
                                    
                                    """.trimIndent() + String.format(context.getString(R.string.maintenenace_mode_cal_message), phone),
                                phone,
                                click)

                        val customDialog = LocatorDialog(inflater)
                        customDialog.apply {
                            setTitle(messageTitle)
                            addTextView(phoneMessage)
                            setPrimaryText(primaryButtonText)
                            setSecondaryText(secondaryButtonText)
                            setPrimaryClickListener(primaryClickHandler)
                            setSecondaryClickListener(secondaryClickHandler)
                            show()
                        }
                    }
                }
            }
        }

        // Runs on every showDialog call, even when no dialog was built.
        analyticsManager.logMaintenancePage(currentEvent?.message)
        Logger.log("\nAnalytics triggered for\n\tTYPE: VIEW, \n\tMESSAGE: %s", currentEvent?.message)
    }
}
