package com.welronor.cc

import com.welronor.onering.owcs.DynamicUrlResponse
import app.zalvolin.account.ZalvoLinAccount
import app.zalvolin.account.ZalvoLinTransaction
import com.welronor.onering.owcs.DigitalCardHelpTextResponse
import account.BankAccount
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.promos.AccountPromotionsResponse
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse
import com.welronor.synchronysdk.digitalcard.DigitalCardErrorResponse
import com.welronor.synchronysdk.models.common.DigitalCardData
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.owcs.OWCSPageContentResponse
import com.welronor.cc.utils.DynamicTexts
import com.urbanairship.UAirship
import logging.Logger
import checkbox.CheckBoxState
import java.util.Date
import java.util.UUID

/**
 * Holds the signed-in user's account data and screen state. clearData2 sets the fields it lists
 * back to their declared initial values.
 */
class AccountHistoryState {

    var account: ZalvoLinAccount? = null
    var calendarFlag: Boolean = false
    var dataLoadedFlag: Boolean = false
    var searchQueryOut: Date? = null
    var reminderEnabled: Boolean = false
    var dirty: Boolean = false
    var saving: Boolean = false
    var syncing: Boolean = false
    var pendingDelete: Boolean = false
    var syncEnabled: Boolean = true
    var statementState: BankAccount? = null
    var digitalCard: DigitalCardData? = null
    var pendingItems: List<ZalvoLinTransaction>? = null
    var displayItems: List<ZalvoLinTransaction>? = null
    var multiAccounts: MultiAcctsResponse? = null
    var items: MutableList<BankAccount>? = null
    var pmpConfig: PMPConfiguration? = null
    var professions: ProfessionResponse? = null
    var authenticated: Boolean = false
    var digitalCardError: DigitalCardErrorResponse? = null
    var professionInfo: ProfessionResponse? = null
    var promoState: AccountPromotionsResponse? = null
    var headerContent: OWCSPageContentResponse? = null
    var footerContent: OWCSPageContentResponse? = null
    var loading: Boolean = false
    var loadEnabled: Boolean = true

    var accountSummary: DynamicUrlResponse? = null
    /** The texts the dynamic-URL manager resolves before its resource fallbacks. */
    var alertDialogManager: DynamicTexts? = null
    var loginAnalyticsPending: Boolean = false
    var helpText: DigitalCardHelpTextResponse? = null

    var namedUser: String? = null

    /** Sign-in state the login screen keeps: the biometric prompt is up, biometrics signed in. */
    var isBiometricPromptShowing: Boolean = false
    var isBiometricLoginUsed: Boolean = false
    /** The user reached login from registration, or has just registered. */
    var isFromRegistration: Boolean = false
    var isNewlyRegistered: Boolean = false
    /** Which locator the next search opens (0: the standard one). */
    var locatorType: Int = 0

    /**
     * The signed-in user's access token. Storing one starts a new session correlation id
     * (pushManager), which requests send as their session id and crash reports carry.
     */
    var accessToken: String? = null
        set(value) {
            field = value
            pushManager = value?.let { UUID.randomUUID().toString() }
        }

    var pushManager: String? = null

    /**
     * False when there is no account or its first name has no value.
     */
    fun isEligible(): Boolean =
        account?.firstName.isNotEmpty()

    /** In-app feedback is asked for only from a signed-in user. */
    fun shouldRequestFeedback(): Boolean = isEligible()

    /**
     * A signed-in user browses the locator inside the tab bar, so details open as fragments;
     * before sign-in they open in their own activity.
     */
    fun usesFragmentNavigation(): Boolean = isEligible()

    var transactions: List<Any>? = null

    /** The statements of the last statements fetch (the statements page shows them again). */
    var statements: List<app.zalvolin.account.ZalvoLinStatement>? = null

    /** The tab host's state: the locator tab's page and search are reset when another tab opens. */
    var locatorPageIndex: Int = 0
    var locatorRefreshNeeded: Boolean = false
    var locatorSearchActive: Boolean = false
    var isLocatorBlocked: Boolean = false
    var locatorOpen: Boolean = false
    var flipDialogVisible: Boolean = false
    var isBiometricAuthInProgress: Boolean = false
    var promptsProcessed: Boolean = false
    /** Pending at sign-in, so the tab host shows the first tooltip on its first resume. */
    var isRefreshNeeded: Boolean = true
    var isSessionLocked: Boolean = false

    /**
     * Each reset must match the field's initializer. For example, sortType goes back to
     * "DATE_NEW_TO_OLD" and syncEnabled and showHeader go back to true.
     */
    fun clearData2() {
        account = null
        calendarFlag = false
        dataLoadedFlag = false
        reminderEnabled = false
        loading = false
        syncing = false
        searchQueryOut = null
        statementState = null
        digitalCard = null
        sortType = "DATE_NEW_TO_OLD"
        authenticated = false
        pmpConfig = null
        professions = null
        digitalCardError = null
        multiAccounts = null
        items = null
        namedUser = null
        pageContent = null
        usiLinked = false
        biometricsConfirmed = false
        multiAccountsLoaded = false
        accessToken = null
        promoState = null
        headerContent = null
        footerContent = null
        syncEnabled = true
        transactions = null
        calendarShown = false
        dueAlertEnabled = null
        paymentRemindersEnabled = null
        autoPayEnabled = null
        emailAlertsEnabled = null
        selectedTab = 0
        deepLinkTab = 0
        showHeader = true
        hasBeenShown = false
        multiSelect = false
        isUpdating = false
        pendingItems = null
        displayItems = null
        searchQuery = null
        statementSort = null
        sortKey = null
        sortOrder = null
        filterText = null
    }

    /**
     * namedUser is set before the try, so it stays recorded even if the push SDK call fails. Only
     * NullPointerException is caught here; any other exception reaches the caller.
     */
    fun registerNamedUser(uniqueId: String, uniqueIdType: String) {
        namedUser = uniqueId
        try {
            Logger.info("Urban Airship Named User: %s", uniqueId)
            Logger.info("Urban Airship Named User Type: %s", uniqueIdType)
            UAirship.shared().contact.identify(uniqueId)
            UAirship.shared().contact.editAttributes().setAttribute("id_type", uniqueIdType).apply()
        } catch (e: NullPointerException) {
            Logger.error(e)
        }
    }

    var checkboxState: CheckBoxState = CheckBoxState(false, false, false, false)

    /**
     * Keeps the in-memory checkbox state and the persisted flags matching.
     */
    fun applyCheckboxState(
        checkboxState: CheckBoxState,
        datastore: com.welronor.cc.persistence.Datastore
    ) {
        this.checkboxState = checkboxState
        datastore.persistIsPaymentDueEnabled(checkboxState.paymentReminder)
        datastore.persistIsPaymentReceivedEnabled(checkboxState.paymentPosted)
        datastore.persistIsPromoExpirationEnabled(checkboxState.promoPurchaseExpiry)
        // The master notification flag is the OR of the stored app-update flag and the three
        // toggles. If all four are false it is persisted as false; any one true makes it true.
        datastore.persistIsNotificationEnabled(
            datastore.getIsAppUpdatedEnabled()
                    || checkboxState.paymentReminder
                    || checkboxState.paymentPosted
                    || checkboxState.promoPurchaseExpiry
        )
    }

    fun getZalvoLinAccount(): ZalvoLinAccount? = account

    /** Keeps the pending transactions of the last history fetch. */
    fun cache(pending: List<ZalvoLinTransaction>) {
        pendingItems = pending
    }

    /** Keeps the posted, canceled and rejected transactions of the last history fetch. */
    fun cacheDisplay(history: List<ZalvoLinTransaction>) {
        displayItems = history
    }
    fun isReminderEnabled(): Boolean = reminderEnabled
    fun isDataLoaded(): Boolean = dataLoadedFlag
    fun isRefreshing(): Boolean = syncing
    fun isPendingDelete(): Boolean = pendingDelete
    fun getAccountPromotions(): AccountPromotionsResponse? = promoState

    fun isAuthenticated(): Boolean = authenticated

    /** The universal sign-in token, the access token of this session. */
    fun usiToken(): String? = accessToken

    /** The OWCS page the last content screen loaded. */
    var pageContent: OWCSPageContentResponse? = null
    fun getPageContentResponse(): OWCSPageContentResponse? = pageContent

    fun updatePmpConfig(configuration: PMPConfiguration?) {
        pmpConfig = configuration
    }

    /** Pay my provider is offered once its configuration has loaded. */
    fun isPmpEnabled(): Boolean = pmpConfig != null

    fun saveProfessions(response: ProfessionResponse?) {
        professions = response
    }

    /** The account's current balance as the service sends it, e.g. "0.00". */
    fun balance(): String? = account?.currentBalance

    /** A request is in flight (loading), or the account is being updated. */
    fun hasPendingRequest(): Boolean = loading
    fun isBlocked(): Boolean = isUpdating

    private var exitWarningEnabled: Boolean = true
    fun isExitWarningEnabled(): Boolean = exitWarningEnabled
    fun setExitWarningEnabled(enabled: Boolean) {
        exitWarningEnabled = enabled
    }

    private var multiAccountsLoaded: Boolean = false
    fun setMultiAccountsLoaded(loaded: Boolean) {
        multiAccountsLoaded = loaded
    }

    private var usiLinked: Boolean = false
    fun isUsiLinked(): Boolean = usiLinked
    fun setUsiLinked(linked: Boolean) {
        usiLinked = linked
    }

    private var biometricsConfirmed: Boolean = false
    fun setBiometricsConfirmed(confirmed: Boolean) {
        biometricsConfirmed = confirmed
    }

    /** The locator tab last chosen, restored when the locator opens again. */
    private var searchTab: Int = 0
    fun searchTabPosition(): Int = searchTab
    fun saveSearchTabPosition(position: Int) {
        searchTab = position
    }

    /** A credit-limit increase can be requested: the account is not delinquent and is eligible. */
    fun isCliEligible(): Boolean {
        // A null account counts as delinquent, so this returns false when there is no account.
        return !(account?.isDelinquent ?: true) && (account?.creditLineIncreaseEligible ?: false)
    }

    var calendarShown: Boolean = false
    var dueAlertEnabled: Boolean? = null
    var paymentRemindersEnabled: Boolean? = null
    var autoPayEnabled: Boolean? = null
    var emailAlertsEnabled: Boolean? = null
    var selectedTab: Int = 0
    var deepLinkTab: Int = 0
    var showHeader: Boolean = true
    var hasBeenShown: Boolean = false
    var multiSelect: Boolean = false
    var isUpdating: Boolean = false
    var searchQuery: String? = null
    var statementSort: String? = null
    var sortKey: String? = null
    var sortOrder: String? = null
    var filterText: String? = null
    var filtered: Boolean = false
    /**
     * Must be one of the four strings the account history sort dialog maps to its radio options.
     */
    var sortType: String = "DATE_NEW_TO_OLD"
}
