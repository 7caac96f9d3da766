/*
 * Turns the app's screen and tap events into page-view and click calls on AnalyticLogger. Each
 * call carries a page kind, function, subfunction, page name, message and attribution. Most
 * page-view methods also store those six values in previousValues, so events that carry no page of
 * their own (call, follow-us, tab bar, push, deep link) reuse the page shown last. Mutable flags
 * set by the screens pick between normal and error page names and fill the message and attribution
 * slots: hasError, the OTP and SSN flags, attribution, deepLinkQuery and pendingMessage. The
 * setters must therefore run before the log call they are meant to shape. Deep links enter through
 * logDeepLinkAnalytics once per instance and pick a click method by login state and route.
 */
package zalvolin.analytics

import app.zalvolin.account.ZalvoLinAccount
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.joinSpecialtyNames
import com.welronor.cc.locator.search.LocationChoicesTracker
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.summary.TabBarActivity
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.AccountDetails
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import faq.model.FaqItem
import java.util.Locale
import logging.Logger
import app.providersearch.SolidService

/**
 * The Context serves only getStringResource. The Datastore answers whether the user is registered
 * and whether the fingerprint screen was shown. The session supplies the named user, reminder,
 * refresh, pending-delete, data-loaded, eligibility and promotion state, and has its
 * loginAnalyticsPending flag cleared by logAccountSummaryPage.
 */
class ScreenAnalytics(
    private val context: Context,
    private val datastore: Datastore,
    private val session: AccountHistoryState
) {

    // Index into the values of the last logged page view
    enum class AnalyticsField2 {
        /**
         * getAnalyticsField uses each constant's ordinal as the array index. The constant order
         * must therefore match the order every page-view method writes: kind, function,
         * subfunction, name, message, attribution. Reordering or inserting a constant would make
         * every context click read the wrong slot.
         */
        PAGE_KIND, PAGE_FUNCTION, PAGE_SUB_FUNCTION, PAGE_NAME, MESSAGE, ATTRIBUTION
    }

    /**
     * While true, most log methods use the error form of their page name, for example starterror
     * instead of start. logErrorByCode and several digital card and OTP methods set it to true,
     * and only setHasError sets it back to false. One error therefore colours every later page
     * until the screens clear it.
     */
    private var hasError: Boolean = false
    /**
     * Set to true by the two no-phone-number prompt clicks and never cleared in this class. It
     * adds its sentence to buildErrorMessages and fills the message of logConfirmBiometricsClick
     * and logOtpNoPhoneOkClick.
     */
    private var otpNoPhoneFound: Boolean = false
    /**
     * Written only by setSsnMaxAttempts and read only by buildErrorMessages.
     */
    private var ssnMaxAttemptsReached: Boolean = false
    /**
     * Written only by setOtpMaxAttempts and read only by buildErrorMessages.
     */
    private var otpMaxAttemptsReached: Boolean = false
    /**
     * Read by logAccountSummaryPage, where it wins over otpSuccess: when both are true, only the
     * SSN text is appended to the login source.
     */
    private var ssnVerified: Boolean = false
    /**
     * Read by logAccountSummaryPage only when ssnVerified is false.
     */
    private var otpSuccess: Boolean = false
    /**
     * True means the next logDeepLinkAnalytics call still dispatches. That call sets it to false
     * for the rest of this instance's life, whichever branch it took.
     */
    private var deepLinkSent: Boolean = true
    /**
     * When false, the next logTabBarClick logs nothing. That call sets it back to true, so
     * setTabBarShown(false) mutes exactly one tab click.
     */
    private var tabBarShown: Boolean = true
    // Values of the last logged page view, reused by later click events
    private var previousValues: Array<String?> = emptyArray()
    /**
     * Starts the login source in logAccountSummaryPage whenever the session is not both
     * data-loaded and refreshing. It is cleared at the end of that method, so it serves one
     * account summary page view.
     */
    private var pendingMessage: String = ""
    /**
     * Policy page key read by logPrivacyPolicyView. It is set through setFlowType and keeps its
     * value across calls.
     */
    private var flowType: String = ""
    /**
     * Message slot of the account summary page view and of its stored values. It stays until
     * setPageMessage replaces it.
     */
    private var pageMessage: String = ""
    /**
     * Attribution for the login start, pay account, account summary link, payment options, get
     * started, dual card activate and deep link clicks. It is nullable because Uri.getQuery
     * returns null when a URL has no query. The deep link handlers fill it with the link's query
     * and reset it to an empty string afterwards.
     */
    private var deepLinkQuery: String? = ""
    /**
     * Written by setOtpStatus and setCvvStatus, so the later of the two calls decides its value.
     */
    private var authStatus: String = ""
    /**
     * One-shot attribution: logPayAccountPage sends it and then clears it, so setAttribution must
     * run before that page view.
     */
    private var attribution: String = ""

    /**
     * Reads one slot of the last stored page values and maps a null slot to an empty string.
     * Before any page view, previousValues is the empty initial array. The index then throws, the
     * catch below logs it and the result stays an empty string, so early context clicks go out
     * with blank fields.
     */
    private fun getAnalyticsField(field: AnalyticsField2): String {
        var result = ""
        try {
            val values = previousValues
            if (values != null) {
                result = values[field.ordinal] ?: ""
            } else {
                Logger.warn("Previous values are null")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return result
    }

    /**
     * Counts the user as logged in only when the session's named user is non-null and has at least
     * one character. A null or zero-length name takes the fallback, which logs every supported
     * route as a login screen click.
     */
    private fun dispatchDeepLink(routerDestination: String, url: String) {
        var isLoggedIn = false
        val namedUser: String? = session.namedUser
        if (namedUser != null) {
            if (namedUser.length != 0) {
                isLoggedIn = true
            }
        }

        when {
            !isLoggedIn -> handleDeepLinkFallback(routerDestination, url)
            isLoggedIn -> handleHttpsDeepLink(routerDestination, url)
        }
    }

    /**
     * Logs a deep link for a signed-in user as a click on the page that the route leads to, using
     * the trimmed URL as the element title.
     */
    private fun handleHttpsDeepLink(routerDestination: String, url: String) {
        val parsedUri = Uri.parse(url)
        // Set before the switch because the chosen click method reads deepLinkQuery as its
        // attribution. The link's own query therefore travels in the attribution slot.
        deepLinkQuery = parsedUri.query
        // Rebuilt from scheme, host and path only, so the query, fragment and any port never reach
        // the element title. A link with query a=1 sends a=1 as attribution and the bare scheme,
        // host and path as title.
        val strippedUrl = parsedUri.scheme + "://" + parsedUri.host + parsedUri.path

        // Only https links are logged. Any other scheme sends nothing but still clears the query
        // below.
        when (parsedUri.scheme) {
            "https" -> {
                // Each route has a click method whose page context fits it. For the locator route,
                // logDeepLinkClick takes kind, function and name from the last stored page values.
                // A route not listed here logs nothing.
                when (routerDestination) {
                    "zalvolin-make-a-payment" -> logPayAccountClick("deeplink_ext", strippedUrl)
                    "zalvolin-account-summary" -> logAccountSummaryLink("deeplink_ext", strippedUrl)
                    "zalvolin-pay-my-provider" -> logGetStartedClick("deeplink_ext", strippedUrl)
                    "zalvolin_payment-landing" -> logPaymentOptionsClick("deeplink_ext", strippedUrl)
                    "zalvolin-locator" -> logDeepLinkClick("deeplink_ext", strippedUrl)
                }
            }
        }
        // Reset to an empty string rather than restored. A query set earlier by setDeepLinkQuery
        // or by logLoginStartPage is therefore gone after a deep link is handled.
        deepLinkQuery = ""
    }

    // Without a named user, every supported deep link is logged as a login screen click
    private fun handleDeepLinkFallback(routerDestination: String, url: String) {
        val parsedUri = Uri.parse(url)
        deepLinkQuery = parsedUri.query
        // Built the same way as in handleHttpsDeepLink, so the title holds scheme, host and path,
        // and the query goes out through deepLinkQuery.
        val strippedUrl = parsedUri.scheme + "://" + parsedUri.host + parsedUri.path

        if (parsedUri.scheme == "https") {
            // All five supported routes share one login click. Any other route, or a non-https
            // scheme, sends nothing, though the query is still cleared below.
            when (routerDestination) {
                "zalvolin-make-a-payment",
                "zalvolin-account-summary",
                "zalvolin-pay-my-provider",
                "zalvolin_payment-landing",
                "zalvolin-locator" -> logLoginStartClick("deeplink_ext", strippedUrl)
            }
        }
        deepLinkQuery = ""
    }

    /**
     * Sends the page view and also stores the values, so later call or follow-us clicks report the
     * login privacy policy page.
     */
    private fun logLoginPrivacyPolicyView() {
        AnalyticLogger.logPageView("login", "termsandconditions", "", "privacypolicy", "", "")
        previousValues = arrayOf("login", "termsandconditions", "", "privacypolicy", "", "")
    }

    private fun logLoginTermsView() {
        AnalyticLogger.logPageView("login", "termsandconditions", "", "termsandconditions", "", "")
        previousValues = arrayOf("login", "termsandconditions", "", "termsandconditions", "", "")
    }

    /**
     * Unlike the other policy views, it leaves previousValues untouched. Later context clicks
     * still report whatever page was stored before it.
     */
    private fun logWaHealthPolicyView() {
        AnalyticLogger.logPageView("login", "wa-health-policy", "", "wa-health-policy", "", "")
    }

    /**
     * Turns the codes 29 to 33 into the page names of the cli pages. Any other code is logged and
     * yields an empty string, so the page name ends up empty, or just "error" while hasError is
     * set. Example: 31 gives denied, or deniederror with hasError set.
     */
    private fun getFlowTypeName(code: Int): String {
        return when (code) {
            29 -> "approved"
            30 -> "approved-partial"
            31 -> "denied"
            32 -> "increase-unavailable"
            33 -> "unable-to-process"
            else -> {
                Logger.info("Unsupported FlowType: %s", code)
                ""
            }
        }
    }

    /**
     * True gives estatements and false gives paper; the statement methods pass their pdf flag
     * straight in.
     */
    private fun getDeliveryType(electronic: Boolean): String {
        return if (electronic) "estatements" else "paper"
    }

    /**
     * Adds one fixed sentence per raised flag, always in the order no phone, SSN max, OTP max, and
     * joins them with single spaces. With no flag set the result is empty. Because the flags are
     * not cleared here, the same text rides on every later login click that calls this.
     */
    private fun buildErrorMessages(): String {
        val messages = mutableListOf<String>()
        if (otpNoPhoneFound) messages.add("otp no phonenumber found")
        if (ssnMaxAttemptsReached) messages.add("ssn maximum attempt reached, unable to complete request")
        if (otpMaxAttemptsReached) messages.add("otp maximum attempt reached, unable to complete request")
        return messages.joinToString(" ")
    }

    /**
     * The subfunction is first while the session reports reminders enabled. The same six values
     * are stored, so later context clicks report the SSN page.
     */
    fun logEnterSsnPage() {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "enter ssn", "", "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "enter ssn", "", "")
    }

    fun setSsnVerified(verified: Boolean) {
        this.ssnVerified = verified
    }

    /**
     * Click methods here never store values, with the one exception of logPayThisProviderClick.
     * The page name switches to enter ssnerror while hasError is set.
     */
    fun logEnterSsnClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "enter ssnerror" else "enter ssn",
            "", "", elementType, elementTitle)
    }

    fun setSsnMaxAttempts(reached: Boolean) {
        this.ssnMaxAttemptsReached = reached
    }

    fun setHasError(error: Boolean) {
        this.hasError = error
    }

    fun logOtpStartPage() {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp start", "", "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp start", "", "")
    }

    /**
     * A null label becomes an empty attribution. The page name follows hasError even though the
     * method name suggests the error case only.
     */
    fun logOtpStartErrorEvent(elementType: String, elementTitle: String, label: String? = null) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp starterror" else "otp start",
            "", label ?: "", elementType, elementTitle)
    }

    /**
     * Uses the prompt's page name whatever hasError holds.
     */
    fun logOtpStartErrorClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp starterror prompt",
            "", "", elementType, elementTitle)
    }

    /**
     * The prompt message is stored in the MESSAGE slot, so a following logCallClick or
     * logFollowUsClick repeats it.
     */
    fun logOtpStartErrorPromptPage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp starterror prompt", message, "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp starterror prompt", message, "")
    }

    /**
     * deepLinkQuery is the attribution here. It may be null, empty, the biometrics text from
     * logLoginStartPage or a value from setDeepLinkQuery, depending on what ran before.
     */
    fun logDualCardActivateClick() {
        AnalyticLogger.logClickEvent("login", "login",
            "", "start", "", deepLinkQuery, "link", "dualcard-activate")
    }

    /**
     * Page view only; previousValues keeps the earlier page.
     */
    fun logDualCardStartPage() {
        AnalyticLogger.logPageView("accountnotify", "dualcard-start", "", "view", "", "")
    }

    /**
     * Stores the welcome screen values, so the context clicks that follow report it.
     */
    fun logWelcomePage() {
        AnalyticLogger.logPageView("launch", "welcomescreen", "", "view", "", "")
        previousValues = arrayOf("launch", "welcomescreen", "", "view", "", "")
    }

    fun logWelcomeClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("launch", "welcomescreen", "", "view", "", "", elementType, elementTitle)
    }

    /**
     * Stores the launch screen values for the context clicks that follow.
     */
    fun logLaunchScreenPage() {
        AnalyticLogger.logPageView("launch", "launchscreen", "", "view", "", "")
        previousValues = arrayOf("launch", "launchscreen", "", "view", "", "")
    }

    /**
     * Message and attribution are passed as null rather than empty strings, as in logRegisterClick
     * and logBiometricsSignInClick.
     */
    fun logApplyClick() {
        AnalyticLogger.logClickEvent("login", "login", "", "start", null, null, "button", "apply")
    }

    /**
     * Decides first from the datastore's registration flag rather than from the session reminder.
     * Nothing is stored, so later context clicks keep the page from before.
     */
    fun logLaunchPageWithMessage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "starterror", message, "")
    }

    /**
     * Carries buildErrorMessages as its message, so raised SSN, OTP or no-phone flags show up on
     * this link click.
     */
    fun logExploreArticlesClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "start", buildErrorMessages(), "", "link", "explorethearticles")
    }

    /**
     * Sends the same event as logLaunchPageWithMessage and logLoginStartErrorPage and, like them,
     * stores nothing.
     */
    fun logStartErrorPage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "starterror", message, "")
    }

    /**
     * Fixed starterror page name; hasError is not consulted.
     */
    fun logStartErrorGotItClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "starterror", "", "", "button", "got-it")
    }

    /**
     * Resources page buttons use kind login and function resources with no subfunction.
     */
    fun logShareStoryClick() {
        AnalyticLogger.logClickEvent("login", "resources", "", "resources", "", "", "button", "shareyourstory")
    }

    /**
     * A login screen button, so it takes the registration-based first subfunction and the
     * collected error messages.
     */
    fun logResourcesClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "start", buildErrorMessages(), "", "button", "resources")
    }

    fun logLoginHelpClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "start", buildErrorMessages(), "", "button", "loginhelp")
    }

    /**
     * Both page name and message depend on state. hasError selects starterror, buildErrorMessages
     * supplies the message, and deepLinkQuery supplies the attribution, so during a deep link the
     * URL query is attached.
     */
    fun logLoginStartClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "starterror" else "start",
            buildErrorMessages(), deepLinkQuery, elementType, elementTitle)
    }

    /**
     * Same event as logLoginStartClick, but with the caller's attribution in place of
     * deepLinkQuery.
     */
    fun logLoginStartClickWithAttribution(attribution: String, elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "starterror" else "start",
            buildErrorMessages(), attribution, elementType, elementTitle)
    }

    fun logLoginStartPage(biometricsEnabled: Boolean) {
        // Fills deepLinkQuery only when it is null or empty and the session is not pending delete,
        // so a query that is already present wins. The value it writes stays in place for later
        // login and pay clicks until a deep link or setDeepLinkQuery replaces it.
        if (!session.isPendingDelete() && deepLinkQuery.isNullOrEmpty()) {
            val biometricsStatus = if (biometricsEnabled) "enabled" else "disabled"
            // The string resource serves as a format pattern that takes enabled or disabled.
            deepLinkQuery = String.format(getStringResource(R.string.login_biometrics_attribution), biometricsStatus)
        }
        // Sends deepLinkQuery as attribution, which now holds either the existing query or the
        // biometrics text just built.
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "starterror" else "start",
            "", deepLinkQuery)
        previousValues = arrayOf("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "starterror" else "start",
            "", deepLinkQuery)
    }

    /**
     * Resolves through the constructor's Context. An unknown id makes getString throw
     * Resources.NotFoundException.
     */
    fun getStringResource(resId: Int): String {
        return context.getString(resId)
    }

    fun logPaymentCalculatorClick() {
        AnalyticLogger.logClickEvent("login", "resources", "", "resources", "", "", "button", "paymentcalculator")
    }

    /**
     * Same button title as logPaymentCalculatorClick, but logged from the login page with the
     * login subfunction and error messages.
     */
    fun logPaymentCalculatorLoginClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "start", buildErrorMessages(), "", "button", "paymentcalculator")
    }

    fun logYourMoneyClick() {
        AnalyticLogger.logClickEvent("login", "resources", "", "resources", "", "", "button", "yourmoneyyourhealth")
    }

    fun logKnowledgeCenterClick() {
        AnalyticLogger.logClickEvent("login", "resources", "", "resources", "", "", "button", "knowledgecenter")
    }

    fun logVisitWebsiteClick() {
        AnalyticLogger.logClickEvent("login", "resources", "", "resources", "", "", "button", "visitcarecredit.comformore")
    }

    /**
     * Uses kind more while the other resources buttons use kind login.
     */
    fun logMarketplaceClick() {
        AnalyticLogger.logClickEvent("more", "resources", "", "resources", "", "", "button", "marketplace-offers")
    }

    /**
     * Stores the resources page, so later call clicks report it.
     */
    fun logResourcesPage() {
        AnalyticLogger.logPageView("login", "resources", "", "resources", "", "")
        previousValues = arrayOf("login", "resources", "", "resources", "", "")
    }

    /**
     * The login help buttons all share kind login, function and name loginhelp, and differ only in
     * title.
     */
    fun logLoginHelpMobileFaqClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "mobileappfaqs")
    }

    fun logLoginHelpNoThanksClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "nothanks")
    }

    fun logLoginHelpRegisterClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "register")
    }

    fun logLoginHelpSupportClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "callsupport")
    }

    fun logLoginHelpCallClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "callnow")
    }

    fun logLoginHelpApplyClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "apply")
    }

    /**
     * Stores the login help values for the context clicks that follow.
     */
    fun logLoginHelpPage() {
        AnalyticLogger.logPageView("login", "loginhelp", "", "loginhelp", "", "")
        previousValues = arrayOf("login", "loginhelp", "", "loginhelp", "", "")
    }

    /**
     * Another login screen button that takes the registration-based first subfunction and the
     * collected error messages.
     */
    fun logIveNeverLoggedInClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "start", buildErrorMessages(), "",
            "button", "iveneverloggedinbefore")
    }

    /**
     * Passes a ninth argument that repeats the title, beyond the eight that the other click calls
     * use.
     */
    fun logProvideFeedbackClick() {
        AnalyticLogger.logClickEvent("login", "loginhelp", "", "loginhelp", "", "", "button", "providefeedback",
            "providefeedback")
    }

    /**
     * The attribution reports which fields passed validation. A valid username with a bad password
     * gives username-valid,password-notvalid. The title records whether the user chose to be
     * remembered.
     */
    fun logLoginClick(store: Boolean, validUsername: Boolean, validPassword: Boolean) {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "starterror" else "start",
            buildErrorMessages(),
            String.format("username-%s,password-%s",
                if (validUsername) "valid" else "notvalid",
                if (validPassword) "valid" else "notvalid"),
            "button",
            if (store) "login-rememberuser-yes" else "login-rememberuser-no")
    }

    /**
     * Stores the contact us values for the context clicks that follow.
     */
    fun logContactUsPage() {
        AnalyticLogger.logPageView("login", "contactus", "", "contactus", "", "")
        previousValues = arrayOf("login", "contactus", "", "contactus", "", "")
    }

    /**
     * The caller chooses the subfunction, for example a feedback sub-screen.
     */
    fun logContactUsClick(subfunction: String, elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "contactus", subfunction, "contactus", "", "", elementType, elementTitle)
    }

    fun logMaintenanceClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login", "", "maintenance", "", "", elementType, elementTitle)
    }

    /**
     * A null message is stored as is and later read back by getAnalyticsField as an empty string.
     */
    fun logMaintenancePage(message: String?) {
        AnalyticLogger.logPageView("login", "login", "", "maintenance", message, "")
        previousValues = arrayOf("login", "login", "", "maintenance", message, "")
    }

    /**
     * Builds the message from the response status and hands it to logErrorByCode, which also
     * raises hasError.
     */
    fun logErrorFromResponse(code: Int, errorBody: BaseSyfResponse) {
        val errorMsg = AnalyticLogger.makeErrorMessageFromStatus(errorBody.getStatus())
        logErrorByCode(code, errorMsg)
    }

    /**
     * The attribution is touchId when biometrics are on. Unlike logErrorByCode it neither raises
     * hasError nor stores values.
     */
    fun logMultiAccountError(biometricsEnabled: Boolean, errorBody: BaseSyfResponse) {
        AnalyticLogger.logPageView("login", "login", "multiAccount", "error",
            AnalyticLogger.makeErrorMessageFromStatus(errorBody.getStatus()),
            if (biometricsEnabled) "touchId" else "")
    }

    /**
     * Each recognised code selects a fixed error page for one screen. No code stores values, so
     * context clicks after an error still report the page shown before it.
     */
    fun logErrorByCode(code: Int, analyticsError: String) {
        // Set before the switch, so even an unrecognised code turns later page names into their
        // error forms until setHasError(false) runs.
        hasError = true
        when (code) {
            // Code 1 is the only case that reads the session. Pending delete empties the
            // subfunction. A loaded session gives fingerprinterror, otherwise starterror, so an
            // unregistered user who is not pending delete and has no loaded data gets first and
            // starterror.
            1 -> AnalyticLogger.logPageView("login", "login",
                if (session.isPendingDelete()) "" else "first",
                (if (session.isDataLoaded()) "fingerprint" else "start") + "error",
                analyticsError, "")
            2 -> AnalyticLogger.logPageView("findalocation", "searchbylocation", "", "searchstarterror", analyticsError, "")
            3 -> AnalyticLogger.logPageView("findalocation", "searchbyname", "", "searchstarterror", analyticsError, "")
            4 -> AnalyticLogger.logPageView("findalocation", "searchbyname", "searchresults", "resultsmaperror", analyticsError, "")
            5 -> AnalyticLogger.logPageView("makeapayment", "paymyprovider", "searchprovider", "searcherror", analyticsError, "")
            6 -> AnalyticLogger.logPageView("login", "registration", "", "step2 usernameerror", analyticsError, "")
            7 -> AnalyticLogger.logPageView("login", "login", "first", "otp starterror", analyticsError, "")
            8 -> AnalyticLogger.logPageView("login", "forgotusername", "", "step3securityquestionerror", analyticsError, "")
            9 -> AnalyticLogger.logPageView("login", "forgotpassword", "", "step2-securityquestionerror", analyticsError, "")
            10 -> AnalyticLogger.logPageView("login", "forgotpassword", "", "step1-verifyerror", analyticsError, "")
            11 -> AnalyticLogger.logPageView("login", "forgotpassword", "", "step3-resetpassworderror", analyticsError, "")
            12 -> AnalyticLogger.logPageView("login", "forgotusername", "", "step2error", analyticsError, "")
            13 -> AnalyticLogger.logPageView("more", "more", "", "viewerror", analyticsError, "")
            14 -> AnalyticLogger.logPageView("more", "contactus", "feedback", "starterror", analyticsError, "")
            15 -> AnalyticLogger.logPageView("login", "contactus", "feedback", "starterror", analyticsError, "")
            16 -> AnalyticLogger.logPageView("rewards", "viewrewards", "", "rewardssummaryerror", analyticsError, "")
            17 -> AnalyticLogger.logPageView("makeapayment", "paymyaccount", "makeapayment", "starterror", analyticsError, "")
            18 -> AnalyticLogger.logPageView("viewhistory", "accountactivity", "viewhistory", "detailserror", analyticsError, "")
            19 -> AnalyticLogger.logPageView("login", "login", "first", "otp enterpasscodeerror", analyticsError, "")
            20 -> AnalyticLogger.logPageView("login", "login", "first", "cvv starterror", analyticsError, "")
            21 -> AnalyticLogger.logPageView("makeapayment", "paymyaccount", "addabank", "starterror", analyticsError, "")
            22 -> AnalyticLogger.logPageView("login", "registration", "", "step4emailaddresserror", analyticsError, "")
            23 -> AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction", "step2detailserror", analyticsError, "")
            24 -> AnalyticLogger.logPageView("more", "notifications", "", "updateerror", analyticsError, "")
            // Code 25 sends an empty message, dropping the analyticsError it was given.
            25 -> AnalyticLogger.logPageView("makeapayment", "paymyprovider", "", "getstartederror", "", "")
            26 -> AnalyticLogger.logPageView("login", "registration", "", "step1 accountinfoerror", analyticsError, "")
            27 -> AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction", "reviewerror", analyticsError, "")
            // Code 28 shares code 27's page and message but adds a fixed attribution.
            28 -> AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction", "reviewerror", analyticsError,
                "account being flagged as fraudulent")
            // Code 29 is the digital card passcode error; logDigitalCardOtpErrorPage sends the
            // same page name.
            29 -> AnalyticLogger.logPageView("accountsummary", "digitalcard", "", "otp enterpasscodeerror", analyticsError, "")
            else -> Logger.info("Error location not recognized: %s", code)
        }
    }

    /**
     * Step 2 of the username recovery. The name follows hasError, and the values are stored for
     * context clicks.
     */
    fun logForgotUsernameStep2Page() {
        AnalyticLogger.logPageView("login", "forgotusername", "",
            if (hasError) "step2error" else "step2", "", "")
        previousValues = arrayOf("login", "forgotusername", "",
            if (hasError) "step2error" else "step2", "", "")
    }

    fun logForgotUsernameStep2Click(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "forgotusername", "",
            if (hasError) "step2error" else "step2",
            "", "", elementType, elementTitle)
    }

    /**
     * Step 2 security question page of password recovery.
     */
    fun logForgotPasswordPage() {
        AnalyticLogger.logPageView("login", "forgotpassword", "",
            if (hasError) "step2-securityquestionerror" else "step2-securityquestion",
            "", "")
        previousValues = arrayOf("login", "forgotpassword", "",
            if (hasError) "step2-securityquestionerror" else "step2-securityquestion",
            "", "")
    }

    /**
     * Step 3 security question page of username recovery, with the error form while hasError is
     * set.
     */
    fun logForgotUsernameStep3Page() {
        AnalyticLogger.logPageView("login", "forgotusername", "",
            if (hasError) "step3securityquestionerror" else "step3securityquestion",
            "", "")
        previousValues = arrayOf("login", "forgotusername", "",
            if (hasError) "step3securityquestionerror" else "step3securityquestion",
            "", "")
    }

    fun logForgotUsernameStep3Click(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "forgotusername", "",
            if (hasError) "step3securityquestionerror" else "step3securityquestion",
            "", "", elementType, elementTitle)
    }

    /**
     * Step 1 of registration, with no matching page-view method in this class.
     */
    fun logRegistrationStep1Click(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "registration", "",
            if (hasError) "step1 accountinfoerror" else "step1 accountinfo",
            "", "", elementType, elementTitle)
    }

    /**
     * The subfunction is always first here, whatever the reminder or registration state.
     */
    fun logCvvStartPage() {
        AnalyticLogger.logPageView("login", "login", "first",
            if (hasError) "cvv starterror" else "cvv start", "", "")
        previousValues = arrayOf("login", "login", "first",
            if (hasError) "cvv starterror" else "cvv start", "", "")
    }

    fun logCvvStartClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login", "first",
            if (hasError) "cvv starterror" else "cvv start",
            "", "", elementType, elementTitle)
    }

    /**
     * Sends the four page fields of the OWCS object with blank message and attribution. It does
     * not touch previousValues, and neither do logOwcsPageView and logOwcsScreenView, which send
     * the same call.
     */
    fun logOwcsPageView2(analytics: OWCSAnalytics) {
        AnalyticLogger.logPageView(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName, "", "")
    }

    fun logOwcsPageView(analytics: OWCSAnalytics) {
        AnalyticLogger.logPageView(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName, "", "")
    }

    fun logOwcsScreenView(analytics: OWCSAnalytics) {
        AnalyticLogger.logPageView(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName, "", "")
    }

    /**
     * Page fields come from the first object and the element type and title from the second, so
     * one page context can serve several tapped elements.
     */
    fun logOwcsClickEvent(analytics: OWCSAnalytics, clickAnalytics: OWCSAnalytics) {
        AnalyticLogger.logClickEvent(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName,
            "", "", clickAnalytics.elementType, clickAnalytics.elementTitle)
    }

    /**
     * Page and element fields both come from the one OWCS object.
     */
    fun logOwcsClick(analytics: OWCSAnalytics) {
        AnalyticLogger.logClickEvent(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName,
            "", "", analytics.elementType, analytics.elementTitle)
    }

    /**
     * Page fields from the OWCS object; element type and title from the caller.
     */
    fun logOwcsTypedClick(analytics: OWCSAnalytics, type: String, title: String) {
        AnalyticLogger.logClickEvent(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName,
            "", "", type, title)
    }

    /**
     * Element type and title come from the FAQ item, while the page context comes from the OWCS
     * object.
     */
    fun logFaqItemClick(analytics: OWCSAnalytics, faqItem: FaqItem) {
        AnalyticLogger.logClickEvent(analytics.pageKind, analytics.pageFunction,
            analytics.pageSubfunction, analytics.pageName,
            "", "", faqItem.elementType, faqItem.elementTitle)
    }

    /**
     * Copies the account fields one by one into a fresh AccountDetails and hands it to
     * AnalyticLogger.setAccount. Field names differ on the two sides, for example displayName
     * becomes the program name and conditions the account state.
     */
    fun sendAccountDetails(zalvoLinAccount: ZalvoLinAccount) {
        val details = AccountDetails()
        details.setFirstName(zalvoLinAccount.firstName)
        details.setLastName(zalvoLinAccount.lastName)
        details.setCcProgramName(zalvoLinAccount.displayName)
        details.setAccountAlias(zalvoLinAccount.accountId)
        details.setLast4Account(zalvoLinAccount.accountLast4)
        details.setInternalStatus(zalvoLinAccount.internalStatus)
        details.setExternalStatus(zalvoLinAccount.externalStatus)
        details.setZipCode(zalvoLinAccount.zipcode)
        details.setEmail(zalvoLinAccount.email)
        details.setStatementBal(zalvoLinAccount.statementBalance)
        details.setAccountState(zalvoLinAccount.conditions)
        details.setCurrentBalance(zalvoLinAccount.currentBalance)
        details.setCreditLimit(zalvoLinAccount.creditLimit)
        details.setAvailableCredit(zalvoLinAccount.availableCredit)
        // The date goes out as its toString form, whatever format that type produces.
        details.setNextPaymentDueDate(zalvoLinAccount.nextPaymentDate.toString())
        details.setMinimumPaymentDue(zalvoLinAccount.minPaymentDue)
        details.setMinimumPaymentDueAmountDueNow(zalvoLinAccount.pastDueAmountDueNow)
        details.setMinimumPaymentDueAmountPastDue(zalvoLinAccount.pastDueAmount)
        details.setPriorStmtPointsBal(zalvoLinAccount.priorStatementPoints)
        details.setPointsThisPeriod(zalvoLinAccount.pointsThisPeriod)
        details.setPointsRdmdThisPeriod(zalvoLinAccount.pointsRedeemedThisPeriod)
        details.setCurrPointsBal(zalvoLinAccount.totalPoints)
        // A blank value becomes 0. Any other value is parsed with toInt, so text that is not a
        // whole number makes it throw NumberFormatException out of this method.
        details.setDaysPastDue(
            if (zalvoLinAccount.daysPastDue.isNotBlank()) zalvoLinAccount.daysPastDue.toInt() else 0)
        // A null enrollment flag counts as not enrolled.
        details.setEbillEnrollStatus(zalvoLinAccount.eStatementEnrollment ?: false)
        details.setFlipIndicator(zalvoLinAccount.flipIndicator)
        // A null dual-card flag counts as false, and the flag is sent as the string true or false.
        details.setDcFlag((zalvoLinAccount.isDualCard ?: false).toString())
        AnalyticLogger.setAccount(details)
    }

    /**
     * The switch state travels as attribution: toggleswitch-enabled or toggleswitch-disabled.
     */
    fun logDigitalCardToggle(enabled: Boolean) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "", "view", "",
            if (enabled) "toggleswitch-enabled" else "toggleswitch-disabled")
    }

    fun logDigitalCardViewClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "digitalcard", "", "view", "",
            "", elementType, elementTitle)
    }

    fun logAccountSummaryClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "accountsummary", "", "view", "",
            "", elementType, elementTitle)
    }

    /**
     * Sends either the login complete page or the account summary page, depending on whether the
     * session is refreshing, and always stores the account summary values afterwards.
     */
    fun logAccountSummaryPage() {
        // Biometrics Login applies only when the session is both data-loaded and refreshing;
        // otherwise the pending message starts the source. Example: biometric refresh with
        // ssnVerified gives Biometrics Login~SSN verify success, while an empty pending message
        // with otpSuccess gives OTP success.
        var loginSource = if (session.isDataLoaded() && session.isRefreshing()) "Biometrics Login" else pendingMessage
        if (ssnVerified) {
            // A tilde separates the added text from a non-empty source. An empty source takes the
            // text alone.
            loginSource += if (loginSource.length > 0) "~SSN verify success" else "SSN verify success"
        } else if (otpSuccess) {
            loginSource += if (loginSource.length > 0) "~OTP success" else "OTP success"
        }
        // While refreshing, the event is the login "complete" page. Otherwise the name becomes the
        // promo alert only when promotions are present and report expiring-soon promotions.
        val pageName = if (session.isRefreshing()) {
            "complete"
        } else {
            // A null promotions object counts as having none.
            val promotions = session.getAccountPromotions()
            if (promotions != null && promotions.hasExpiringSoonPromotions) "promoalert:notification" else "view"
        }
        // While refreshing, kind and function become login and the login source rides as
        // attribution. Otherwise both are accountsummary, with an empty attribution. The first
        // subfunction needs both reminder and refresh.
        AnalyticLogger.logPageView(
            if (session.isRefreshing()) "login" else "accountsummary",
            if (!session.isRefreshing()) "accountsummary" else "login",
            if (session.isReminderEnabled() && session.isRefreshing()) "first" else "",
            pageName, pageMessage,
            if (session.isRefreshing()) loginSource else "")
        // Cleared after the page view is sent, so the session sees the pending login analytics as
        // done.
        session.loginAnalyticsPending = false
        // Stores account summary values even when the event went out as the login complete page,
        // so later context clicks report account summary. The subfunction here checks only the
        // reminder, not refresh.
        previousValues = arrayOf("accountsummary", "accountsummary",
            if (session.isReminderEnabled()) "first" else "",
            "view", pageMessage, "")
        // Cleared so the pending message serves a single page view.
        pendingMessage = ""
    }

    /**
     * Mirrors logAccountSummaryPage's switch between the login complete page and the summary view.
     * deepLinkQuery is the attribution, which is how a deep link to the summary carries its query.
     */
    fun logAccountSummaryLink(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent(
            if (session.isRefreshing()) "login" else "accountsummary",
            if (session.isRefreshing()) "login" else "accountsummary",
            if (session.isReminderEnabled() && session.isRefreshing()) "first" else "",
            if (session.isRefreshing()) "complete" else "view",
            "", deepLinkQuery, elementType, elementTitle)
    }

    /**
     * Page view only; the stored values keep the previous page.
     */
    fun logSelectAmountPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            "selectamount", "", "")
    }

    fun logSelectAmountPromptClick(elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            "selectamount", "", "", "button", elementTitle)
    }

    /**
     * Stores the promo choice page with its message for later context clicks.
     */
    fun logChoosePromoPage(message: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            "choosepromo", message, "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            "choosepromo", message, "")
    }

    /**
     * The label defaults to an empty string and may be null; it fills the attribution slot.
     */
    fun logChoosePromoClick(elementType: String, elementTitle: String,
                            label: String? = "") {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            "choosepromo", "", label, elementType, elementTitle)
    }

    fun setAttribution(value: String) {
        this.attribution = value
    }

    /**
     * Eligible sessions log under makeapayment with faqserror, others under login with
     * landingscreenerror. The function comes from the caller in both cases.
     */
    fun logFaqsClick(pageFunction: String, elementTitle: String, elementType: String) {
        if (session.isEligible()) {
            AnalyticLogger.logClickEvent("makeapayment", pageFunction, "",
                "faqserror", "", "", elementType, elementTitle)
        } else {
            AnalyticLogger.logClickEvent("login", pageFunction, "",
                "landingscreenerror", "", "", elementType, elementTitle)
        }
    }

    /**
     * The message joins the error text and tracking id. Timeout with id 7 gives "Timeout, TransID:
     * 7". The function is paymyprovider for eligible sessions and mobileappfaqs otherwise.
     */
    fun logFaqErrorPage(errorStateMessage: String, trackingId: String) {
        if (session.isEligible()) {
            AnalyticLogger.logPageView("makeapayment", "paymyprovider", "",
                "faqserror", "$errorStateMessage, TransID: $trackingId", "")
        } else {
            AnalyticLogger.logPageView("login", "mobileappfaqs", "",
                "landingscreenerror", "$errorStateMessage, TransID: $trackingId", "")
        }
    }

    /**
     * The caller picks the page name; the subfunction depends on the session reminder.
     */
    fun logLoginPageWithMessage(pageName: String, message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            pageName, message, "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            pageName, message, "")
    }

    /**
     * The tracking id is appended directly after the colon with no space, unlike the OTP messages.
     */
    fun logOauthErrorPage(transID: String) {
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID:$transID", "")
        previousValues = arrayOf("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID:$transID", "")
    }

    /**
     * Adds the error suffix to the whole prompt name while hasError is set, giving ...prompterror.
     */
    fun logOauthErrorClick(elementType: String, elementTitle: String, transID: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (!datastore.isRegistered) "first" else "",
            if (hasError) "oauth token error unabletocompleterequest prompterror"
            else "oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID:$transID",
            "", elementType, elementTitle)
    }

    /**
     * The message ends with an empty TransID, since no id is passed in.
     */
    fun logOauthUnavailableClick(pageName: String, elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            pageName, "OAuth token web services are unavailable, TransID:",
            "", elementType, elementTitle)
    }

    /**
     * Eligible sessions report kind more, others kind login.
     */
    fun logKnowledgeCenterPage() {
        AnalyticLogger.logPageView(
            if (session.isEligible()) "more" else "login",
            "knowledgecenter", "carecreditmobileapp", "faqs", "", "")
    }

    /**
     * Uses the landing screen error page name with no subfunction.
     */
    fun logKnowledgeCenterLandingClick(elementTitle: String, elementType: String) {
        AnalyticLogger.logClickEvent(
            if (session.isEligible()) "more" else "login",
            "knowledgecenter", "", "landingscreenerror",
            "", "", elementType, elementTitle)
    }

    /**
     * Always logs kind login, even for eligible sessions.
     */
    fun logKnowledgeCenterFaqsClick(elementTitle: String, elementType: String) {
        AnalyticLogger.logClickEvent("login", "knowledgecenter",
            "carecreditmobileapp", "faqs",
            "", "", elementType, elementTitle)
    }

    /**
     * Fully caller-driven apart from the fixed makeapayment and paymyprovider kind and function.
     */
    fun logMakePaymentClick(pageSubfunction: String, pageName: String, message: String,
                            attribution: String, type: String, title: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", pageSubfunction,
            pageName, message, attribution, type, title)
    }

    /**
     * Page view only; nothing stored.
     */
    fun logMakePaymentPage(pageSubfunction: String, pageName: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", pageSubfunction, pageName, "", "")
    }

    fun logPaymentCancelClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "cancelpayment",
            "complete", "", "", elementType, elementTitle)
    }

    /**
     * deepLinkQuery is the attribution, which is how the pay route of a deep link carries its
     * query.
     */
    fun logPayAccountClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "starterror" else "start", "", deepLinkQuery,
            elementType, elementTitle)
    }

    /**
     * Sends and stores the one-shot attribution set by setAttribution.
     */
    fun logPayAccountPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "starterror" else "start", "", attribution)
        previousValues = arrayOf("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "starterror" else "start", "", attribution)
        // Cleared after use, so a second visit without a new setAttribution goes out with an empty
        // attribution.
        attribution = ""
    }

    fun logSelectAmountLinkClick() {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "makeapayment", "start", "", "", "link",
            "selectamount")
    }

    fun logPayAccountSelectAmountClick(elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "makeapayment", "selectamount", "", "",
            "button", elementTitle)
    }

    fun logPayAccountCompleteClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "completeerror" else "complete",
            "", "", elementType, elementTitle)
    }

    /**
     * Passes nine arguments: the amount and confirmation number follow an extra empty argument.
     */
    fun logPayAccountCompletePage(paymentAmount: String, confirmationNumber: String, message: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "completeerror" else "complete",
            message, "", "", paymentAmount, confirmationNumber)
        // Stores nine values, but getAnalyticsField reads only the first six. MESSAGE therefore
        // reads the message and ATTRIBUTION an empty string.
        previousValues = arrayOf("makeapayment", "paymyaccount", "makeapayment",
            if (hasError) "completeerror" else "complete",
            message, "", "", paymentAmount, confirmationNumber)
    }

    fun logAddBankClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "addabank",
            if (hasError) "starterror" else "start", "", "", elementType, elementTitle)
    }

    /**
     * Stores the add-bank page, in its error form while hasError is set.
     */
    fun logAddBankPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "addabank",
            if (hasError) "starterror" else "start", "", "")
        previousValues = arrayOf("makeapayment", "paymyaccount", "addabank",
            if (hasError) "starterror" else "start", "", "")
    }

    /**
     * Fixed prompt page name that ignores hasError.
     */
    fun logAddBankErrorClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "addabank", "starterror prompt", "", "",
            elementType, elementTitle)
    }

    /**
     * Stores the prompt page with its message, so later context clicks repeat it.
     */
    fun logAddBankErrorPage(message: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "addabank", "starterror prompt", message, "")
        previousValues = arrayOf("makeapayment", "paymyaccount", "addabank", "starterror prompt", message, "")
    }

    fun logBankValidationErrorClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyaccount", "addabank", "validationerrorprompt", "", "",
            elementType, elementTitle)
    }

    /**
     * Stores the validation prompt page with its message for later context clicks.
     */
    fun logBankValidationErrorPage(message: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "addabank", "validationerrorprompt", message, "")
        previousValues = arrayOf("makeapayment", "paymyaccount", "addabank", "validationerrorprompt", message, "")
    }

    /**
     * deepLinkQuery is the attribution, which carries the query of the payment landing deep link
     * route.
     */
    fun logPaymentOptionsClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "makeapayment", "", "paymentoptions", "", deepLinkQuery,
            elementType, elementTitle)
    }

    /**
     * Nine arguments, as in logPayAccountCompletePage. Amount and confirmation number are stored
     * but never read back.
     */
    fun logCancelPaymentComplete(paymentAmount: String, confirmationNumber: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyaccount", "cancelpayment",
            "complete", "", "", "", paymentAmount, confirmationNumber)
        previousValues = arrayOf("makeapayment", "paymyaccount", "cancelpayment",
            "complete", "", "", "", paymentAmount, confirmationNumber)
    }

    /**
     * Delegates with the default empty label, so a payment error tap reports as a choosepromo
     * click.
     */
    fun logPaymentErrorClick(elementType: String, elementTitle: String) {
        logChoosePromoClick(elementType, elementTitle)
    }

    /**
     * Passes a ninth, empty argument after the title.
     */
    fun logAmountDetailsClick() {
        AnalyticLogger.logClickEvent("accountsummary", "accountsummary", "", "view", "",
            "", "link", "amountdetails", "")
    }

    /**
     * Provider search page, in its error form while hasError is set.
     */
    fun logSearchProviderPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "searchprovider",
            if (hasError) "searcherror" else "search", "", "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "searchprovider",
            if (hasError) "searcherror" else "search", "", "")
    }

    fun logSearchProviderClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "searchprovider",
            if (hasError) "searcherror" else "search", "", "",
            elementType, elementTitle)
    }

    /**
     * Groups the flow codes: 1 to 3 go to search by name, 4 and 5 to search by location, 7 to
     * favorites, and 8 to 10 to provider selection. Code 6 and any other code only write an info
     * log and leave the stored values as they were.
     */
    fun logSearchResultsPage(type: Int) {
        when (type) {
            1, 2, 3 -> {
                AnalyticLogger.logPageView("findalocation", "searchbyname", "searchresults", "resultslist", "", "")
                previousValues = arrayOf("findalocation", "searchbyname", "searchresults", "resultslist", "", "")
            }
            4, 5 -> {
                AnalyticLogger.logPageView("findalocation", "searchbylocation", "searchresults", "resultslist", "", "")
                previousValues = arrayOf("findalocation", "searchbylocation", "searchresults", "resultslist", "", "")
            }
            7 -> {
                AnalyticLogger.logPageView("findalocation", "favorites", "", "resultslist", "", "")
                previousValues = arrayOf("findalocation", "favorites", "", "resultslist", "", "")
            }
            8, 9, 10 -> {
                AnalyticLogger.logPageView("makeapayment", "paymyprovider", "searchresults", "selectprovider", "", "")
                previousValues = arrayOf("makeapayment", "paymyprovider", "searchresults", "selectprovider", "", "")
            }
            else -> {
                Logger.info("Unsupported FlowType: %s", type)
            }
        }
    }

    /**
     * Uses the same code groups as logSearchResultsPage and passes the merchant id as a ninth
     * argument.
     */
    fun logSearchResultsListClick(type: Int, merchantID: String, elementType: String, elementTitle: String) {
        when (type) {
            1, 2, 3 -> AnalyticLogger.logClickEvent("findalocation", "searchbyname", "searchresults", "resultslist",
                "", "", elementType, elementTitle, merchantID)
            4, 5 -> AnalyticLogger.logClickEvent("findalocation", "searchbylocation", "searchresults", "resultslist",
                "", "", elementType, elementTitle, merchantID)
            7 -> AnalyticLogger.logClickEvent("findalocation", "favorites", "", "resultslist",
                "", "", elementType, elementTitle, merchantID)
            8, 9, 10 -> AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "searchresults", "selectprovider",
                "", "", elementType, elementTitle, merchantID)
            else -> Logger.info("Unsupported FlowType: %s", type)
        }
    }

    /**
     * The store number is sent but never stored. Codes 11 and 49 send the page view without
     * storing values, and code 50 shares the favorites branch with 7.
     */
    fun logProviderDetailsPage(type: Int, storeNumber: String?) {
        when (type) {
            1, 2, 3 -> {
                AnalyticLogger.logPageView("findalocation", "searchbyname", "searchresults", "providerdetails",
                    "", "", storeNumber)
                previousValues = arrayOf("findalocation", "searchbyname", "searchresults", "providerdetails", "", "")
            }
            4, 5 -> {
                AnalyticLogger.logPageView("findalocation", "searchbylocation", "searchresults", "providerdetails",
                    "", "", storeNumber)
                previousValues = arrayOf("findalocation", "searchbylocation", "searchresults", "providerdetails", "", "")
            }
            7, 50 -> {
                AnalyticLogger.logPageView("findalocation", "favorites", "", "providerdetails", "", "", storeNumber)
                previousValues = arrayOf("findalocation", "favorites", "", "providerdetails", "", "")
            }
            11 -> AnalyticLogger.logPageView("viewhistory", "accountactivity", "", "providerdetails", "", "",
                storeNumber)
            49 -> AnalyticLogger.logPageView("findalocation", "onlineproviders", "", "providerdetails", "", "",
                storeNumber)
            else -> Logger.info("Search FlowType not supported: %s", type)
        }
    }

    /**
     * Codes 49 and 11 leave out the store number. Codes 8 to 10 log the select-provider page,
     * although there is no matching branch in logProviderDetailsPage.
     */
    fun logSearchResultClick(type: Int, storeNumber: String?, elementType: String, elementTitle: String) {
        when (type) {
            1, 2, 3 -> {
                AnalyticLogger.logClickEvent("findalocation", "searchbyname", "searchresults", "providerdetails",
                    "", "", elementType, elementTitle, storeNumber)
            }
            4, 5 -> {
                AnalyticLogger.logClickEvent("findalocation", "searchbylocation", "searchresults", "providerdetails",
                    "", "", elementType, elementTitle, storeNumber)
            }
            49 -> {
                AnalyticLogger.logClickEvent("findalocation", "onlineproviders", "", "providerdetails",
                    "", "", elementType, elementTitle)
            }
            7, 50 -> {
                AnalyticLogger.logClickEvent("findalocation", "favorites", "", "providerdetails",
                    "", "", elementType, elementTitle, storeNumber)
            }
            8, 9, 10 -> {
                AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "searchresults", "selectprovider",
                    "", "", elementType, elementTitle, storeNumber)
            }
            11 -> {
                AnalyticLogger.logClickEvent("viewhistory", "accountactivity", "", "providerdetails",
                    "", "", elementType, elementTitle)
            }
            else -> {
                Logger.info("Search FlowType not supported: %s", type)
            }
        }
    }

    fun logSelectProviderClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "searchresults",
            "selectprovider", "", "", elementType, elementTitle)
    }

    /**
     * The isError flag, not hasError, adds the error suffix: searchstart or searchstarterror.
     */
    fun logSearchStartPage(isError: Boolean) {
        val nameSuffix = if (isError) "error" else ""
        AnalyticLogger.logPageView("findalocation", "findalocation", "", "searchstart" + nameSuffix, "", "")
        previousValues = arrayOf("findalocation", "findalocation", "", "searchstart" + nameSuffix, "", "")
    }

    /**
     * The caller's flag decides the error suffix, independent of hasError.
     */
    fun logFavoriteProvidersPage(isError: Boolean) {
        val suffix = if (isError) "error" else ""
        AnalyticLogger.logPageView("findalocation", "favorites", "", "favoriteproviders" + suffix, "", "")
        previousValues = arrayOf("findalocation", "favorites", "", "favoriteproviders" + suffix, "", "")
    }

    /**
     * The store number rides as a ninth argument, and the suffix follows the caller's flag.
     */
    fun logFavoriteProvidersClick(elementType: String, elementTitle: String,
                                  storeNumber: String?, isError: Boolean) {
        val suffix = if (isError) "error" else ""
        AnalyticLogger.logClickEvent("findalocation", "favorites", "", "favoriteproviders" + suffix,
            "", "", elementType, elementTitle, storeNumber)
    }

    /** Whether the login screen may read the location, left as a breadcrumb (no page view). */
    fun logLocationPermission(granted: Boolean) {
        AnalyticLogger.leaveBreadcrumb("login-location-permission", mapOf("granted" to granted))
    }

    /**
     * Page view only; the stored values keep the earlier page.
     */
    fun logAllowLocationPage() {
        AnalyticLogger.logPageView("findalocation", "enablelocation", "", "allowaccessprompt", "", "")
    }

    fun logAllowAccessClick(elementTitle: String) {
        AnalyticLogger.logClickEvent("findalocation", "enablelocation", "",
            "allowaccessprompt", "", "", "button", elementTitle)
    }

    fun logLocationEnableClick() {
        AnalyticLogger.logClickEvent("findalocation", "enablelocation", "",
            "start", "", "", "button", "continue")
    }

    /**
     * Only codes 1 to 5 are handled, with the same name and location split as the result list. Map
     * names take the error form while hasError is set.
     */
    fun logSearchByLocationPage(status: Int) {
        when (status) {
            1, 2, 3 -> {
                AnalyticLogger.logPageView("findalocation", "searchbyname", "searchresults",
                    if (hasError) "resultsmaperror" else "resultsmap", "", "")
                previousValues = arrayOf("findalocation", "searchbyname", "searchresults",
                    if (hasError) "resultsmaperror" else "resultsmap", "", "")
            }
            4, 5 -> {
                AnalyticLogger.logPageView("findalocation", "searchbylocation", "searchresults",
                    if (hasError) "resultsmaperror" else "resultsmap", "", "")
                previousValues = arrayOf("findalocation", "searchbylocation", "searchresults",
                    if (hasError) "resultsmaperror" else "resultsmap", "", "")
            }
            else -> {
                Logger.info("Unsupported FlowType: %s", status)
            }
        }
    }

    /**
     * Codes 4 and 5 are accepted but send nothing, so they do not reach the unsupported log
     * either.
     */
    fun logSearchResultsMapClick(type: Int, elementType: String, elementTitle: String) {
        when (type) {
            1, 2, 3 -> {
                AnalyticLogger.logClickEvent("findalocation", "searchbyname", "searchresults",
                    if (hasError) "resultsmaperror" else "resultsmap", "", "", elementType, elementTitle)
            }
            // Location searches log no click here
            4, 5 -> {
            }
            else -> {
                Logger.info("Unsupported FlowType: %s", type)
            }
        }
    }

    /**
     * The caller's isError flag picks the suffix.
     */
    fun logOnlineProvidersPage(isError: Boolean) {
        val suffix = if (isError) "error" else ""
        AnalyticLogger.logPageView("findalocation", "onlineproviders", "", "onlineproviders" + suffix, "", "")
        previousValues = arrayOf("findalocation", "onlineproviders", "", "onlineproviders" + suffix, "", "")
    }

    fun logOnlineProvidersClick(elementType: String, elementTitle: String, isError: Boolean) {
        val suffix = if (isError) "error" else ""
        AnalyticLogger.logClickEvent("findalocation", "onlineproviders", "", "onlineproviders" + suffix, "", "", elementType, elementTitle)
    }

    /**
     * Stores the payment options page for later context clicks.
     */
    fun logPaymentOptionsPage() {
        AnalyticLogger.logPageView("makeapayment", "makeapayment", "", "paymentoptions", "", "")
        previousValues = arrayOf("makeapayment", "makeapayment", "", "paymentoptions", "", "")
    }

    /**
     * Get started page, in its error form while hasError is set.
     */
    fun logGetStartedPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "",
            if (hasError) "getstartederror" else "getstarted", "", "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "",
            if (hasError) "getstartederror" else "getstarted", "", "")
    }

    /**
     * deepLinkQuery is the attribution, which carries the query of the pay-my-provider deep link
     * route.
     */
    fun logGetStartedClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "",
            if (hasError) "getstartederror" else "getstarted", "", deepLinkQuery,
            elementType, elementTitle)
    }

    /**
     * Only codes 8 to 10 have a prompt page; others are logged as unsupported.
     */
    fun logSelectProviderPromptPage(type: Int) {
        when (type) {
            8, 9, 10 -> {
                AnalyticLogger.logPageView("makeapayment", "paymyprovider", "searchresults", "selectproviderprompt", "", "")
                previousValues = arrayOf("makeapayment", "paymyprovider", "searchresults", "selectproviderprompt", "", "")
            }
            else -> {
                Logger.info("Unsupported FlowType: %s", type)
            }
        }
    }

    fun logSelectProviderPromptClick(type: Int, merchantID: String, elementType: String, elementTitle: String) {
        when (type) {
            8, 9, 10 -> AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "searchresults",
                "selectproviderprompt", "", "", elementType, elementTitle, merchantID)
            else -> Logger.info("Unsupported FlowType: %s", type)
        }
    }

    /**
     * The attribution is the datastore's fingerprintScreenShown flag as the string true or false.
     * The registration flag switches the function between registration and login.
     */
    fun logBiometricsEnablePage(isRegistration: Boolean) {
        AnalyticLogger.logPageView("login",
            if (isRegistration) "registration" else "login",
            if (session.isReminderEnabled()) "first" else "",
            "enablebiometrics", "",
            datastore.fingerprintScreenShown.toString())
        previousValues = arrayOf("login",
            if (isRegistration) "registration" else "login",
            if (session.isReminderEnabled()) "first" else "",
            "enablebiometrics", "",
            datastore.fingerprintScreenShown.toString())
    }

    /**
     * Carries the same attribution and function rules as logBiometricsEnablePage.
     */
    fun logBiometricsEnableClick(elementType: String, elementTitle: String,
                                 isRegistration: Boolean) {
        AnalyticLogger.logClickEvent("login",
            if (isRegistration) "registration" else "login",
            if (session.isReminderEnabled()) "first" else "",
            "enablebiometrics",
            "", datastore.fingerprintScreenShown.toString(),
            elementType, elementTitle)
    }

    fun logBiometricsSignInClick() {
        AnalyticLogger.logClickEvent("login", "login", "", "start", null, null, "button", "signin-biometrics")
    }

    fun logBiometricsConfirmPage() {
        AnalyticLogger.logPageView("login", "login", "", "confirmbiometrics", "", "")
    }

    /**
     * The same page as logBiometricsConfirmPage but under the more section. Neither stores values.
     */
    fun logMoreConfirmBiometricsPage() {
        AnalyticLogger.logPageView("more", "more", "", "confirmbiometrics", "", "")
    }

    /**
     * Repeats the no-phone sentence as message once otpNoPhoneFound has been raised.
     */
    fun logConfirmBiometricsClick(title: String) {
        AnalyticLogger.logClickEvent("login", "login", "", "confirmbiometrics",
            if (otpNoPhoneFound) "otp no phonenumber found" else "",
            "", "button", title)
    }

    /**
     * The page kind is written as account summary with a space, while the other digital card
     * events use accountsummary. The two therefore report under different kinds.
     */
    fun logOtpStartDigitalCardPage() {
        AnalyticLogger.logPageView("account summary", "digitalcard", "",
            if (hasError) "otp starterror" else "otp start", "", "")
        previousValues = arrayOf("account summary", "digitalcard", "",
            if (hasError) "otp starterror" else "otp start", "", "")
    }

    fun logOtpStartDigitalCardClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("account summary", "digitalcard", "",
            if (hasError) "otp starterror" else "otp start",
            "", "", elementType, elementTitle)
    }

    /**
     * hasError is raised after the click is sent. This event keeps its fixed name, and the digital
     * card OTP events that follow take their error forms.
     */
    fun logDigitalCardOtpStartErrorClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "digitalcard", "",
            "otp starterror prompt",
            "", "", elementType, elementTitle)
        hasError = true
    }

    fun logDigitalCardViewTap(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "digitalcard", "", "view", "",
            "", elementType, elementTitle)
    }

    /**
     * The page name is already the error form. Raising hasError afterwards turns the following
     * passcode page and clicks into their error forms too.
     */
    fun logDigitalCardOtpErrorPage(message: String) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "",
            "otp enterpasscodeerror", message, "")
        previousValues = arrayOf("accountsummary", "digitalcard", "",
            "otp enterpasscodeerror", message, "")
        hasError = true
    }

    /**
     * Raises hasError after logging, so later digital card passcode events report errors.
     */
    fun logDigitalCardOtpErrorPromptClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "digitalcard", "", "otp enterpasscodeerror prompt", "", "",
            elementType, elementTitle)
        hasError = true
    }

    /**
     * Stores the prompt page with its message and then raises hasError.
     */
    fun logDigitalCardOtpErrorPromptPage(message: String) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "", "otp enterpasscodeerror prompt", message, "")
        previousValues = arrayOf("accountsummary", "digitalcard", "", "otp enterpasscodeerror prompt", message, "")
        hasError = true
    }

    /**
     * Stores the prompt page with its message; unlike the passcode prompt, it leaves hasError
     * alone.
     */
    fun logDigitalCardStartErrorPage(message: String) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "",
            "otp starterror prompt", message, "")
        previousValues = arrayOf("accountsummary", "digitalcard", "",
            "otp starterror prompt", message, "")
    }

    /**
     * The page view carries the message, but the stored copy has an empty message. A later context
     * click therefore reports no message.
     */
    fun logDigitalCardOtpPage(message: String) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode", message, "")
        previousValues = arrayOf("accountsummary", "digitalcard", "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode", "", "")
    }

    fun logDigitalCardOtpEnterPasscodeClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("accountsummary", "digitalcard", "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode",
            "", "", elementType, elementTitle)
    }

    /**
     * Message and attribution are passed as null.
     */
    fun logCardActivationPage() {
        AnalyticLogger.logPageView("cardactivation", "dc-activation", "", "view", null, null)
    }

    fun logCallNowClick() {
        AnalyticLogger.logClickEvent("cardactivation", "dc-activation", "", "view", null, null, "button", "callnow")
    }

    /**
     * Sends the same event as logOtpPasscodeClick and logOtpEnterPasscodeClick; the error form
     * follows hasError.
     */
    fun logOtpPasscodeErrorClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode",
            "", "", elementType, elementTitle)
    }

    fun logOtpPasscodeClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode",
            "", "", elementType, elementTitle)
    }

    /**
     * Generic digital card error page; nothing is stored and hasError is not touched.
     */
    fun logDigitalCardErrorPage(message: String) {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "",
            "error", message, "")
    }

    fun logPmbActivationPage() {
        AnalyticLogger.logPageView("cardactivation", "pmb-activation", "", "view", null, null)
    }

    fun logCallNowPmbClick() {
        AnalyticLogger.logClickEvent("cardactivation", "pmb-activation", "", "view", null, null, "button", "callnow")
    }

    /**
     * Stores the passcode page so the context clicks that follow report it.
     */
    fun logOtpEnterPasscodePage() {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode", "", "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode", "", "")
    }

    fun logOtpEnterPasscodeClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            if (hasError) "otp enterpasscodeerror" else "otp enterpasscode",
            "", "", elementType, elementTitle)
    }

    /**
     * A fixed leave-prompt page name that does not follow hasError.
     */
    fun logOtpEnterPasscodeLeavePromptClick(title: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp enterpasscode leave prompt", "", "", "button", title)
    }

    /**
     * Stores the leave prompt with its message.
     */
    fun logOtpEnterPasscodeLeavePromptPage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp enterpasscode leave prompt", message, "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp enterpasscode leave prompt", message, "")
    }

    fun logOtpServiceUnavailableClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp service unavailable error unabletocompleterequest prompt", "", "", "button", "got-it")
    }

    /**
     * The tracking id follows "TransID: " with a space, and the message is stored for context
     * clicks.
     */
    fun logOtpServiceUnavailablePage(trackingId: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp service unavailable error unabletocompleterequest prompt",
            "OTP initiate service is unavailable, TransID: $trackingId", "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp service unavailable error unabletocompleterequest prompt",
            "OTP initiate service is unavailable, TransID: $trackingId", "")
    }

    /**
     * Two separate max-attempt prompt names exist; this one is the service-unavailable style
     * prompt.
     */
    fun logOtpMaxAttemptClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp max attempt error unabletocompleterequest prompt", "", "", elementType, elementTitle)
    }

    fun logOtpMaxAttemptReachedClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp error maximumattemptreached prompt", "", "", elementType, elementTitle)
    }

    /**
     * The message embeds a fixed error key plus the tracking id. hasError is raised after storing,
     * so later login pages take their error forms.
     */
    fun logOtpMaxAttemptReachedPage(trackingId: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp error maximumattemptreached prompt",
            "Error: otp-validation.incorrect.code.and.validation.maximum.attempts.reached, TransID: $trackingId", "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp error maximumattemptreached prompt",
            "Error: otp-validation.incorrect.code.and.validation.maximum.attempts.reached, TransID: $trackingId", "")
        hasError = true
    }

    /**
     * The caller supplies the whole message, unlike logOauthErrorPage, which builds it from a
     * tracking id.
     */
    fun logOauthTokenErrorPage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp oauth token error unabletocompleterequest prompt", message, "")
        previousValues = arrayOf("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp oauth token error unabletocompleterequest prompt", message, "")
    }

    /**
     * Sends an empty TransID in its fixed message.
     */
    fun logOauthTokenErrorClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (session.isReminderEnabled()) "first" else "",
            "otp oauth token error unabletocompleterequest prompt",
            "OAuth token web services are unavailable, TransID:",
            "", "button", "got-it")
    }

    // Logs the policy page selected by flowType
    fun logPrivacyPolicyView() {
        when (flowType) {
            "moretermsandconditions" -> {
                logMoreTermsView()
                // Each matched branch returns, so the info log below runs only when flowType
                // matches none of the five keys, such as before setFlowType is first called.
                return
            }
            "logintermsandconditions" -> {
                logLoginTermsView()
                return
            }
            "moreprivacypolicy" -> {
                logMorePrivacyPolicyView()
                return
            }
            "wapolicy" -> {
                logWaHealthPolicyView()
                return
            }
            "loginprivacypolicy" -> {
                logLoginPrivacyPolicyView()
                return
            }
        }
        Logger.info("Unsupported FlowType: %s", flowType)
    }

    /**
     * The page name comes from getFlowTypeName, with error appended while hasError is set. An
     * unknown code gives an empty name or just "error".
     */
    fun logMoreCliClick(flowType: Int, elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("more", "cli", "",
            if (hasError) getFlowTypeName(flowType) + "error" else getFlowTypeName(flowType),
            "", "", elementType, elementTitle)
    }

    /**
     * Same name rule as logMoreCliClick; the result is stored for context clicks.
     */
    fun logMoreCliError(flowType: Int) {
        AnalyticLogger.logPageView("more", "cli", "",
            if (hasError) getFlowTypeName(flowType) + "error" else getFlowTypeName(flowType),
            "", "")
        previousValues = arrayOf("more", "cli", "",
            if (hasError) getFlowTypeName(flowType) + "error" else getFlowTypeName(flowType),
            "", "")
    }

    fun logRegisterClick() {
        AnalyticLogger.logClickEvent("login", "login", "", "start", null, null, "button", "signin-register")
    }

    /**
     * Stores the more-section terms page for later context clicks.
     */
    private fun logMoreTermsView() {
        AnalyticLogger.logPageView("more", "termsandconditions", "", "view", "", "")
        previousValues = arrayOf("more", "termsandconditions", "", "view", "", "")
    }

    /**
     * Stores the more-section privacy policy page for later context clicks.
     */
    private fun logMorePrivacyPolicyView() {
        AnalyticLogger.logPageView("more", "privacypolicy", "", "view", "", "")
        previousValues = arrayOf("more", "privacypolicy", "", "view", "", "")
    }

    /**
     * Request page of the cli section, in its error form while hasError is set.
     */
    fun logCliRequestClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("more", "cli", "",
            if (hasError) "request-clierror" else "request-cli",
            "", "", elementType, elementTitle)
    }

    /**
     * Reuses the stored kind, function and name but blanks the subfunction, message and
     * attribution. After logWelcomePage, a button tap reports launch, welcomescreen and view.
     */
    fun logAnalyticsButtonClick(title: String) {
        AnalyticLogger.logClickEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            "",
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            "", "", "button", title)
    }

    /**
     * Copies all six stored values, so the message and attribution of the last stored page, such
     * as a prompt's error text, go out again with the call tap.
     */
    fun logCallClick(title: String?) {
        AnalyticLogger.logClickEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_SUB_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            getAnalyticsField(AnalyticsField2.MESSAGE),
            getAnalyticsField(AnalyticsField2.ATTRIBUTION),
            "call", title)
    }

    /**
     * Same six-slot copy as logCallClick, with element type followus.
     */
    fun logFollowUsClick(title: String) {
        AnalyticLogger.logClickEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_SUB_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            getAnalyticsField(AnalyticsField2.MESSAGE),
            getAnalyticsField(AnalyticsField2.ATTRIBUTION),
            "followus", title)
    }

    /**
     * Stored kind, function and name with the current deepLinkQuery as attribution. The locator
     * deep link route uses this while the link's query is set.
     */
    fun logDeepLinkClick(type: String, title: String) {
        AnalyticLogger.logClickEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            "",
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            "", deepLinkQuery, type, title)
    }

    fun logCliRequestPage() {
        AnalyticLogger.logPageView("more", "cli", "",
            if (hasError) "request-clierror" else "request-cli", "", "")
        previousValues = arrayOf("more", "cli", "",
            if (hasError) "request-clierror" else "request-cli", "", "")
    }

    /**
     * Page view only; nothing stored.
     */
    fun logInvoiceFound() {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction", "invoicefound", "", "")
    }

    /**
     * The error text is the message and is stored for context clicks.
     */
    fun logInvoiceDetailsPage(error: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction", "invoicedetails", error, "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction", "invoicedetails", error, "")
    }

    /**
     * The invoice details page's credit message (the invoice is above the available credit or the
     * provider's limit, or "" within both): the page is logged with it.
     */
    fun setCreditMessage(message: String) {
        // Going through logInvoiceDetailsPage also replaces previousValues with the invoice
        // details page.
        logInvoiceDetailsPage(message)
    }

    fun logInvoiceDetailsClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            "invoicedetails", "", "", elementType, elementTitle)
    }

    /**
     * Enter details step, in its error form while hasError is set.
     */
    fun logEnterDetailsClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            if (hasError) "enterdetailserror" else "enterdetails",
            "", "", elementType, elementTitle)
    }

    /**
     * The caller's error message is sent and stored, and the name follows hasError.
     */
    fun logEnterDetailsPage(errorMessage: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            if (hasError) "enterdetailserror" else "enterdetails", errorMessage, "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            if (hasError) "enterdetailserror" else "enterdetails", errorMessage, "")
    }

    fun logConfirmationClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            "confirmation", "", "", elementType, elementTitle)
    }

    /**
     * The attribution is sent, but the stored copy has an empty one, so a later
     * logPromoDetailClick-style read finds nothing.
     */
    fun logConfirmationPage(attribution: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            "confirmation", "", attribution)
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            "confirmation", "", "")
    }

    /**
     * The nullable attribution is passed straight through.
     */
    fun logReviewClickWithAttribution(elementType: String, elementTitle: String, attribution: String?) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewerror" else "review",
            "", attribution, elementType, elementTitle)
    }

    fun logReviewClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewerror" else "review",
            "", "", elementType, elementTitle)
    }

    /**
     * The caller's message rides on the click, and the name follows hasError.
     */
    fun logReviewPromptClick(elementType: String, elementTitle: String, message: String) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewprompterror" else "reviewprompt",
            message, "", elementType, elementTitle)
    }

    fun logReviewPage() {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewerror" else "review", "", "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewerror" else "review", "", "")
    }

    fun logRewardsClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("rewards", "viewrewards", "", "rewardssummary",
            "", "", elementType, elementTitle)
    }

    /**
     * Stores the rewards summary page for later context clicks.
     */
    fun logRewardsPage() {
        AnalyticLogger.logPageView("rewards", "viewrewards", "", "rewardssummary", "", "")
        previousValues = arrayOf("rewards", "viewrewards", "", "rewardssummary", "", "")
    }

    /**
     * Stores the prompt with its message, in its error form while hasError is set.
     */
    fun logReviewPromptPage(message: String) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewprompterror" else "reviewprompt", message, "")
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            if (hasError) "reviewprompterror" else "reviewprompt", message, "")
    }

    /**
     * A fixed message; nothing is stored.
     */
    fun logDigitalCardLookupFailed() {
        AnalyticLogger.logPageView("accountsummary", "digitalcard", "", "error",
            "Digital card lookup failed", "")
    }

    /**
     * Stores the possibly null attribution, so logPromoDetailClick can read it back. A null reads
     * back as an empty string.
     */
    fun logPromoDetailPage(attribution: String?) {
        AnalyticLogger.logPageView("makeapayment", "paymyprovider", "transaction",
            "promodetail", "", attribution)
        previousValues = arrayOf("makeapayment", "paymyprovider", "transaction",
            "promodetail", "", attribution)
    }

    /**
     * Reads the attribution from the stored values, so logPromoDetailPage must run first.
     * Otherwise the previous page's attribution, or an empty string, is sent.
     */
    fun logPromoDetailClick(elementType: String?, elementTitle: String?) {
        AnalyticLogger.logClickEvent("makeapayment", "paymyprovider", "transaction",
            "promodetail", "", getAnalyticsField(AnalyticsField2.ATTRIBUTION),
            elementType, elementTitle)
    }

    /**
     * Only the exact string ACTIVE gives active. Any other value, including lowercase active or
     * null-like text, gives inactive.
     */
    fun logPromoPurchasesPage(status: String) {
        AnalyticLogger.logPageView("viewhistory", "promopurchases",
            if (status == "ACTIVE") status.lowercase(Locale.ROOT) else "inactive",
            "summary", "", "")
        previousValues = arrayOf("viewhistory", "promopurchases",
            if (status == "ACTIVE") status.lowercase(Locale.ROOT) else "inactive",
            "summary", "", "")
    }

    fun logPromoPurchasesClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("viewhistory", "promopurchases", "", "view", "", "", elementType, elementTitle)
    }

    /**
     * Stores the promo purchases view for later context clicks.
     */
    fun logPromoPurchasesViewPage() {
        AnalyticLogger.logPageView("viewhistory", "promopurchases", "", "view", "", "")
        previousValues = arrayOf("viewhistory", "promopurchases", "", "view", "", "")
    }

    /**
     * The tracking id is appended with no separator: message abc and id 42 give abc42.
     */
    fun logNoPhoneNumberPage(message: String, transID: String) {
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "otp error nophonenumberfound prompt", message + transID, "")
        previousValues = arrayOf("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "otp error nophonenumberfound prompt", message + transID, "")
    }

    /**
     * Tests the registration flag the other way round from the other login methods, with the same
     * result. The flag is raised after sending, so this click carries no no-phone message.
     */
    fun logOtpNoPhoneCallClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (datastore.isRegistered) "" else "first",
            "otp error nophonenumberfound prompt",
            "", "", "button", "call-now")
        otpNoPhoneFound = true
    }

    fun logOtpNoPhoneNoThanksClick() {
        AnalyticLogger.logClickEvent("login", "login",
            if (datastore.isRegistered) "" else "first",
            "otp error nophonenumberfound prompt",
            "", "", "link", "no-thanks")
        otpNoPhoneFound = true
    }

    /**
     * Always uses an empty subfunction and the error page name. The message appears once a
     * no-phone prompt click has raised the flag.
     */
    fun logOtpNoPhoneOkClick() {
        AnalyticLogger.logClickEvent("login", "login", "", "error",
            if (otpNoPhoneFound) "otp no phonenumber found" else "",
            "", "button", "ok")
    }

    /**
     * Code 49 logs under online providers; any other code logs under findalocation. The store
     * number is sent but not stored.
     */
    fun logPayThisProviderPage(type: Int, storeNumber: String?) {
        if (type == 49) {
            AnalyticLogger.logPageView("findalocation", "onlineproviders", "",
                "paythisprovider-login", "", "", storeNumber)
            previousValues = arrayOf("findalocation", "onlineproviders", "",
                "paythisprovider-login", "", "")
        } else {
            AnalyticLogger.logPageView("findalocation", "findalocation", "",
                "paythisprovider-login", "", "", storeNumber)
            previousValues = arrayOf("findalocation", "findalocation", "",
                "paythisprovider-login", "", "")
        }
    }

    /**
     * The only click method that also stores values. After it, context clicks report the
     * pay-this-provider page.
     */
    fun logPayThisProviderClick(type: Int, storeNumber: String?,
                                elementType: String, elementTitle: String) {
        if (type == 49) {
            AnalyticLogger.logClickEvent("findalocation", "onlineproviders", "",
                "paythisprovider-login", "", "", elementType, elementTitle, storeNumber)
            previousValues = arrayOf("findalocation", "onlineproviders", "",
                "paythisprovider-login", "", "")
        } else {
            AnalyticLogger.logClickEvent("findalocation", "findalocation", "",
                "paythisprovider-login", "", "", elementType, elementTitle, storeNumber)
            previousValues = arrayOf("findalocation", "findalocation", "",
                "paythisprovider-login", "", "")
        }
    }

    /**
     * Sends the same event as logStartErrorPage and logLaunchPageWithMessage; nothing is stored.
     */
    fun logLoginStartErrorPage(message: String) {
        AnalyticLogger.logPageView("login", "login",
            if (!datastore.isRegistered) "first" else "",
            "starterror", message, "")
    }

    /**
     * Code and message are joined with a semicolon and space: E1 and Failed give "E1; Failed".
     */
    fun logLoginErrorPage(code: String, message: String) {
        AnalyticLogger.logPageView("login", "login", "", "error", String.format("%s; %s", code, message), "")
        previousValues = arrayOf("login", "login", "", "error", String.format("%s; %s", code, message), "")
    }

    /**
     * True gives confirmation:estatements and false confirmation:paper.
     */
    fun logStatementsPage(pdf: Boolean) {
        val pdfValue = getDeliveryType(pdf)
        AnalyticLogger.logPageView("statements", "statements", "enroll", "confirmation:$pdfValue", "", "")
        previousValues = arrayOf("statements", "statements", "enroll", "confirmation:$pdfValue", "", "")
    }

    /**
     * Stores the enrollment view for later context clicks.
     */
    fun logStatementsPage2() {
        AnalyticLogger.logPageView("statements", "statements", "enroll", "view", "", "")
        previousValues = arrayOf("statements", "statements", "enroll", "view", "", "")
    }

    fun logStatementsEnrollClick() {
        AnalyticLogger.logClickEvent("statements", "statements", "enroll",
            "view", "", "", "button", "close")
    }

    /**
     * The delivery type goes in the attribution slot rather than the page name.
     */
    fun logStatementsSubmitClick(pdf: Boolean) {
        val pdfValue = getDeliveryType(pdf)
        AnalyticLogger.logClickEvent("statements", "statements", "enroll",
            "view", "", pdfValue, "button", "submit")
    }

    /**
     * The delivery type is part of the page name, matching logStatementsPage.
     */
    fun logStatementsConfirmClick(pdf: Boolean) {
        val pdfValue = getDeliveryType(pdf)
        AnalyticLogger.logClickEvent("statements", "statements", "enroll",
            "confirmation:$pdfValue", "", "", "button", "close")
    }

    fun logElectronicTermsClick() {
        AnalyticLogger.logClickEvent("statements", "statements", "enroll",
            "view", "", "", "link", "electroniccommunicationsterms")
    }

    fun logStatementClick(pageName: String, toBeLogged: String) {
        AnalyticLogger.logClickEvent("viewhistory", "statement", "", pageName,
            "", "", "button", toBeLogged)
    }

    /**
     * The caller picks the page name, which is also stored.
     */
    fun logStatementViewPage(pageName: String) {
        AnalyticLogger.logPageView("viewhistory", "statement", "", pageName, "", "")
        previousValues = arrayOf("viewhistory", "statement", "", pageName, "", "")
    }

    fun logAccountActivityClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("viewhistory", "accountactivity", "", "view", "", "", elementType, elementTitle)
    }

    fun logAccountActivityPage() {
        AnalyticLogger.logPageView("viewhistory", "accountactivity", "", "view", "", "")
        previousValues = arrayOf("viewhistory", "accountactivity", "", "view", "", "")
    }

    /**
     * The pageKind argument fills the subfunction slot, not the kind.
     */
    fun logAccountActivityDetailsClick(elementType: String, elementTitle: String, pageKind: String) {
        AnalyticLogger.logClickEvent("viewhistory", "accountactivity", pageKind,
            if (hasError) "detailserror" else "details", "", "", elementType, elementTitle)
    }

    /**
     * As in the click, pageKind is the subfunction; the name follows hasError.
     */
    fun logAccountActivityDetailsPage(pageKind: String) {
        AnalyticLogger.logPageView("viewhistory", "accountactivity", pageKind,
            if (hasError) "detailserror" else "details", "", "")
        previousValues = arrayOf("viewhistory", "accountactivity", pageKind,
            if (hasError) "detailserror" else "details", "", "")
    }

    /**
     * Notifications update page, in its error form while hasError is set.
     */
    fun logNotificationsPage() {
        AnalyticLogger.logPageView("more", "notifications", "",
            if (hasError) "updateerror" else "update", "", "")
        previousValues = arrayOf("more", "notifications", "",
            if (hasError) "updateerror" else "update", "", "")
    }

    /**
     * messageChoices needs at least five entries. Fewer make the index throw out of this method,
     * since nothing here catches it.
     */
    fun logUpdateNotificationsClick(elementType: String, elementTitle: String,
                                    messageChoices: Array<String>) {
        val errorStatus = if (hasError) "updateerror" else "update"
        // Example: on, off, on, on, off give APN-on:PD-off:PE-on:PR-on:UOP-off as the message.
        val promos = String.format(
            "APN-%s:PD-%s:PE-%s:PR-%s:UOP-%s",
            messageChoices[0], messageChoices[1], messageChoices[2], messageChoices[3], messageChoices[4])
        AnalyticLogger.logClickEvent("more", "notifications", "", errorStatus,
            promos, "", elementType, elementTitle)
    }

    fun logMoreViewClick(elementType: String, elementTitle: String) {
        AnalyticLogger.logClickEvent("more", "more", "",
            if (hasError) "viewerror" else "view",
            "", "", elementType, elementTitle)
    }

    /**
     * Stores the more page, in its error form while hasError is set.
     */
    fun logMoreViewPage() {
        AnalyticLogger.logPageView("more", "more", "",
            if (hasError) "viewerror" else "view", "", "")
        previousValues = arrayOf("more", "more", "",
            if (hasError) "viewerror" else "view", "", "")
    }

    /**
     * Kind is always login. Function, subfunction and name come from the last stored page, and
     * message and attribution are blank.
     */
    fun logTabBarClick(tabName: String) {
        if (tabBarShown) {
            AnalyticLogger.logClickEvent("login",
                getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
                getAnalyticsField(AnalyticsField2.PAGE_SUB_FUNCTION),
                getAnalyticsField(AnalyticsField2.PAGE_NAME),
                "", "", "tabbar", tabName)
        }
        // Runs whether or not a click was logged, so each setTabBarShown(false) suppresses a
        // single click.
        tabBarShown = true
    }

    /**
     * Push clicks inherit the stored page context, so they report whichever page was stored last.
     */
    fun logPushClick(message: String, attribution: String,
                     elementType: String, elementTitle: String) {
        AnalyticLogger.logPushNotificationClickEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_SUB_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            message, attribution, elementType, elementTitle)
    }

    /**
     * Push impressions use the same stored page context as push clicks.
     */
    fun logPushImpression(message: String, attribution: String) {
        AnalyticLogger.logPushNotificationImpressionEvent(
            getAnalyticsField(AnalyticsField2.PAGE_KIND),
            getAnalyticsField(AnalyticsField2.PAGE_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_SUB_FUNCTION),
            getAnalyticsField(AnalyticsField2.PAGE_NAME),
            message, attribution)
    }

    fun logAppSettingsClick(attribution: String, type: String, title: String) {
        AnalyticLogger.logClickEvent("more", "appsettings", "", "view", "",
            attribution, type, title)
    }

    /**
     * Sends an empty page name, unlike logAppSettingsClick, which uses view.
     */
    fun logAppSettingsTypeClick(type: String, title: String) {
        AnalyticLogger.logClickEvent("more", "appsettings", "", "", "", "",
            type, title)
    }

    /**
     * Stores the app settings page for later context clicks.
     */
    fun logAppSettingsPage() {
        AnalyticLogger.logPageView("more", "appsettings", "", "view", "", "")
        previousValues = arrayOf("more", "appsettings", "", "view", "", "")
    }

    /**
     * Page view only, with the prompt message; nothing stored.
     */
    fun logAccessFullSitePage(message: String) {
        AnalyticLogger.logPageView("more", "manageaccount", "accessfullsite",
            "accessfullsiteprompt", message, "")
    }

    fun logAccessFullSiteClick(title: String) {
        AnalyticLogger.logClickEvent("more", "manageaccount", "accessfullsite",
            "accessfullsiteprompt", "", "", "button", title)
    }

    /**
     * Stores the manage account page for later context clicks.
     */
    fun logManageAccountPage() {
        AnalyticLogger.logPageView("more", "manageaccount", "", "view", "", "")
        previousValues = arrayOf("more", "manageaccount", "", "view", "", "")
    }

    fun logManageAccountClick(type: String, title: String) {
        AnalyticLogger.logClickEvent("more", "manageaccount", "", "view", "",
            "", type, title)
    }

    /**
     * The positive feedback page; the feedback pages store nothing.
     */
    fun logAppFeedbackPage() {
        AnalyticLogger.logPageView("appfeedback", "appfeedback", "", "positive", "", "")
    }

    fun logAppFeedbackViewPage() {
        AnalyticLogger.logPageView("appfeedback", "appfeedback", "", "view", "", "")
    }

    fun logAppFeedbackRating(rating: String) {
        AnalyticLogger.logClickEvent("appfeedback", "appfeedback", "", "view", "",
            "", "button", rating)
    }

    fun logRateAppClick() {
        AnalyticLogger.logClickEvent("appfeedback", "appfeedback", "",
            "positive", "", "", "button", "rate-app")
    }

    fun logDissatisfiedYesClick() {
        AnalyticLogger.logClickEvent("appfeedback", "appfeedback", "",
            "dissatisfactory", "", "", "button", "yes")
    }

    fun logAppFeedbackDissatisfiedPage() {
        AnalyticLogger.logPageView("appfeedback", "appfeedback", "", "dissatisfactory", "", "")
    }

    fun logUpdateEmailPage() {
        AnalyticLogger.logPageView("update-email", "update-email", "", "view", "", "")
    }

    fun logWebsiteClick() {
        AnalyticLogger.logClickEvent("update-email", "update-email", "", "view",
            "", "", "button", "carecreditweb")
    }

    // Logged only once per session
    fun logDeepLinkAnalytics(routerDestination: String, url: String) {
        // Dispatches only while the flag is still in its initial true state, so a second link in
        // the same instance is skipped and logged.
        if (deepLinkSent) {
            dispatchDeepLink(routerDestination, url)
        } else {
            Logger.info("Deep link analytics already sent this session - skipping")
        }
        // Cleared after either branch, so the first call decides the outcome even if its scheme or
        // route logged nothing.
        deepLinkSent = false
    }

    /**
     * A generic page view that also stores all six values, so it can set the context for later
     * context clicks.
     */
    fun logPageViewFull(pageKind: String, pageFunction: String, pageSubfunction: String, pageName: String,
                        message: String, attribution: String) {
        AnalyticLogger.logPageView(pageKind, pageFunction, pageSubfunction, pageName, message, attribution)
        previousValues = arrayOf(pageKind, pageFunction, pageSubfunction, pageName, message, attribution)
    }

    /**
     * Blank subfunction, message and attribution, and nothing stored.
     */
    fun logClickEventRaw(pageKind: String?, function: String?, pageName: String?,
                         elementType: String?, elementTitle: String?) {
        AnalyticLogger.logClickEvent(pageKind, function, "", pageName, "", "", elementType, elementTitle)
    }

    /**
     * Stores the possibly null arguments; getAnalyticsField reads the null ones back as empty
     * strings.
     */
    fun logPageViewRaw(pageKind: String?, function: String?, pageName: String?) {
        AnalyticLogger.logPageView(pageKind, function, "", pageName, "", "")
        previousValues = arrayOf(pageKind, function, "", pageName, "", "")
    }

    /**
     * Reports a locator search from a search request. Each code group fills a different set of the
     * logger's argument positions. A null activity counts as pre-login, since a null value is
     * never a TabBarActivity.
     */
    fun logSearchResultFromLocator(activity: FragmentActivity?, searchRequest: SolidService.SearchRequest?,
                                   resultCount: Int) {
        // Computed outside the try, so a failure while joining the specialty names is not caught
        // below.
        val status = getStatusLabel(searchRequest)
        try {
            // A null request yields a null type, which falls to the else branch and logs
            // Unsupported FlowType with null.
            val requestType = searchRequest?.searchType
            when (requestType) {
                5, 4 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbylocation", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Location Post-login" else "Search by Location Pre-login",
                        null,
                        searchRequest?.address,
                        searchRequest?.name,
                        status,
                        null,
                        searchRequest?.radius,
                        resultCount)
                1 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbyname", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Name:Post-login" else "Search by Name:Pre-login",
                        searchRequest?.name, null, null, null, null, null,
                        resultCount)
                3, 2 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbyname", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Name:Post-login" else "Search by Name:Pre-login",
                        searchRequest?.name,
                        searchRequest?.address,
                        null, null, null, null,
                        resultCount)
                10 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "", "paymyprovider",
                        searchRequest?.name,
                        null,
                        status, null, null, null,
                        resultCount)
                9 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "", "paymyprovider",
                        null,
                        searchRequest?.address,
                        searchRequest?.name,
                        status, null, null,
                        resultCount)
                8 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "", "paymyprovider",
                        searchRequest?.name,
                        searchRequest?.address,
                        status, null, null, null,
                        resultCount)
                else -> Logger.info("Unsupported FlowType: %s", searchRequest?.searchType)
            }
        } catch (e: NullPointerException) {
            Logger.error(e)
        }
    }

    fun logLocatorSearchResult(activity: FragmentActivity,
                               locationChoices: LocationChoicesTracker?,
                               resultCount: Int) {
        try {
            // The local flowType shadows the field of the same name; the field is neither read nor
            // changed here.
            val flowType = locationChoices?.flowType
            // Uses the same code groups as logSearchResultFromLocator. The tracker's location,
            // search name and specialty fill the positions that the request's address, name and
            // status fill there.
            when (flowType) {
                5, 4 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbylocation", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Location Post-login" else "Search by Location Pre-login",
                        null,
                        locationChoices?.location,
                        locationChoices?.searchName,
                        locationChoices?.specialtySearch,
                        null,
                        locationChoices?.radius,
                        resultCount)
                1 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbyname", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Name:Post-login" else "Search by Name:Pre-login",
                        locationChoices?.providerName, null, null, null, null, null,
                        resultCount)
                3, 2 ->
                    AnalyticLogger.logSearchResult("findalocation", "searchbyname", "searchresults",
                        "resultslist", "", "",
                        if (activity is TabBarActivity) "Search by Name:Post-login" else "Search by Name:Pre-login",
                        locationChoices?.providerName,
                        locationChoices?.location,
                        null, null, null, null,
                        resultCount)
                10 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "",
                        "paymyprovider",
                        locationChoices?.providerName,
                        null,
                        locationChoices?.specialtySearch,
                        null, null, null,
                        resultCount)
                9 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "",
                        "paymyprovider",
                        null,
                        locationChoices?.location,
                        locationChoices?.searchName,
                        locationChoices?.specialtySearch,
                        null, null,
                        resultCount)
                8 ->
                    AnalyticLogger.logSearchResult("makeapayment", "paymyprovider", "searchprovider",
                        "search", "", "",
                        "paymyprovider",
                        locationChoices?.providerName,
                        locationChoices?.location,
                        locationChoices?.specialtySearch,
                        null, null, null,
                        resultCount)
                else -> Logger.info("Unsupported FlowType: %s", locationChoices?.flowType)
            }
        } catch (e: NullPointerException) {
            Logger.error(e)
        }
    }

    /**
     * Returns null for a null request or a null specialty list; otherwise it returns the names
     * joined by joinSpecialtyNames.
     */
    private fun getStatusLabel(searchRequest: SolidService.SearchRequest?): String? {
        return if (searchRequest == null) null
        else {
            val specialties = searchRequest.specialtyList
            specialties?.joinSpecialtyNames()
        }
    }

    fun setFlowType(value: String) {
        this.flowType = value
    }

    fun setOtpStatus(otpSuccess: Boolean) {
        this.authStatus = if (otpSuccess) "OTP success" else ""
    }

    fun setOtpMaxAttempts(value: Boolean) {
        this.otpMaxAttemptsReached = value
    }

    fun setPendingMessage(message: String) {
        this.pendingMessage = message
    }

    fun setCvvStatus(cvvSuccess: Boolean) {
        this.authStatus = if (cvvSuccess) "cvv success" else ""
    }

    fun setOtpSuccess(value: Boolean) {
        this.otpSuccess = value
    }

    fun setDeepLinkQuery(query: String?) {
        this.deepLinkQuery = query
    }

    fun setPageMessage(message: String) {
        this.pageMessage = message
    }

    fun setTabBarShown(tabBarShown: Boolean) {
        this.tabBarShown = tabBarShown
    }

    /** Tab host: the locator prompt (dual card without a flip) was shown. */
    fun trackLocatorShown() {
        AnalyticLogger.logPageView("summary", "locator", "", "prompt", "", "")
        previousValues = arrayOf("summary", "locator", "", "prompt", "", "")
    }

    /** Tab host: the card-upgrade (flip indicator) notice was shown. */
    fun trackFlipIndicatorShown() {
        AnalyticLogger.logPageView("summary", "dualcard", "", "upgrade", "", "")
        previousValues = arrayOf("summary", "dualcard", "", "upgrade", "", "")
    }

    /** Tab host: the biometrics offer was shown; the attribution tells whether the device supports it. */
    fun trackBiometricsState(supported: Boolean) {
        AnalyticLogger.logPageView("summary", "biometrics", "", "enablebiometrics", "", supported.toString())
        previousValues = arrayOf("summary", "biometrics", "", "enablebiometrics", "", supported.toString())
    }

    /** Tab host: a button of the biometrics offer. */
    fun trackButtonClick(elementType: String, elementTitle: String, supported: Boolean) {
        AnalyticLogger.logClickEvent("summary", "biometrics", "", "enablebiometrics", "", supported.toString(),
            elementType, elementTitle)
    }

    /** Tab host: the post-sign-in prompts (biometrics, snackbars) are done. */
    fun trackFlowComplete() {
        AnalyticLogger.leaveBreadcrumb("V: TabBarActivity post-login prompts complete")
    }

    /** A tap on a payment-abandonment push notification's button. */
    fun trackPmpAbandonment(message: String?, campaign: String?, buttonType: String?, buttonTitle: String?) {
        // The campaign takes the page-name slot and the message the message slot. Nothing is
        // stored.
        AnalyticLogger.logClickEvent("push", "pmp", "", campaign, message, "", buttonType, buttonTitle)
    }

}
