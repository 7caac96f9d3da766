/*
 * Stores app settings, login fields, favorites and payment details as key-value pairs. Every write
 * goes to securedPrefs, while many reads pass a value from oldPrefs (or from the static
 * SecuredPreferences store) as the default, so a value already in securedPrefs always wins and the
 * older store only fills in while the key is absent there. Some getters also copy that fallback
 * into securedPrefs the first time they run. Several legacy flags may be stored as ints, and these
 * are read through a ClassCastException fallback that maps 1 to true. Favorites and PaymentDetails
 * are kept as Gson JSON strings.
 */
package com.welronor.cc.persistence

import logging.Logger
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.notification.PaymentDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welronor.cc.isNotNull
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import com.welronor.synchronysdk.utils.SecuredPreferences
import com.urbanairship.UAirship
import org.apache.commons.lang3.StringUtils

class Datastore(
    private var securedPrefs: SharedPreferences,
    private var oldPrefs: SharedPreferences,
) {
    /**
     * Wipes all three stores. The two SharedPreferences edits use apply, so the in-memory maps are
     * emptied at once while the disk writes happen in the background.
     */
    fun clear() {
        securedPrefs.edit()?.clear()?.apply()
        oldPrefs.edit()?.clear()?.apply()
        SecuredPreferences.clear()
    }

    fun initSecuredPrefs(context: Context?) {
        SecuredPreferences.init(context, 0)
    }

    fun persistIsRegistered(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_REGISTERED", b)?.apply()
        }
    }

    /**
     * All three values go through one editor, so they are applied together. The timestamp is
     * wall-clock time in milliseconds, and callers pass one of the FCM_PUSH_TOKEN_SOURCE_*
     * constants, falling back to "unknown".
     */
    fun setFcmPushToken(token: String, source: String = FCM_PUSH_TOKEN_SOURCE_UNKNOWN) {
        securedPrefs
            .edit()
            .putString(FCM_PUSH_TOKEN, token)
            .putLong(FCM_PUSH_TOKEN_UPDATED_AT_MS, System.currentTimeMillis())
            .putString(FCM_PUSH_TOKEN_SOURCE, source)
            .apply()
    }

    /** Whether screens register their visits with the survey SDK; on unless turned off. */
    fun isQualtricsEnabled(): Boolean = securedPrefs.getBoolean("IS_QUALTRICS_ENABLED", true)

    /**
     * Returns "" when no token was stored; the elvis also covers a stored null.
     */
    fun getFcmPushToken(): String {
        return securedPrefs.getString(FCM_PUSH_TOKEN, "") ?: ""
    }

    fun getFcmPushTokenSource(): String {
        return securedPrefs.getString(FCM_PUSH_TOKEN_SOURCE, FCM_PUSH_TOKEN_SOURCE_UNKNOWN)
            ?: FCM_PUSH_TOKEN_SOURCE_UNKNOWN
    }

    /**
     * Returns 0 when setFcmPushToken has never run.
     */
    fun getFcmPushTokenUpdatedAtMs(): Long {
        return securedPrefs.getLong(FCM_PUSH_TOKEN_UPDATED_AT_MS, 0L)
    }

    /**
     * Resolution order: the securedPrefs value if present, otherwise the oldPrefs value, otherwise
     * false. For example, if oldPrefs holds true and securedPrefs has no entry, the result is
     * true. Nothing is copied across, so the oldPrefs value keeps being consulted until
     * persistIsRegistered writes the key.
     */
    val isRegistered: Boolean
        get() {
            // The pref used to be stored in the old preferences
            val b = oldPrefs.getBoolean("IS_REGISTERED", false)
            return securedPrefs.getBoolean("IS_REGISTERED", b)
        }

    fun persistHasSeenLocationRationale(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("HAS_SEEN_LOCATION_REQUEST", b)?.apply()
        }
    }

    val hasSeenLocationRationale: Boolean
        get() {
            // The pref used to be stored in the old preferences
            val b = oldPrefs.getBoolean("HAS_SEEN_LOCATION_REQUEST", false)
            return securedPrefs.getBoolean("HAS_SEEN_LOCATION_REQUEST", b)
        }

    val hasSeenWelcome: Boolean
        get() {
            val b = oldPrefs.getBoolean("HAS_SEEN_WELCOME", false)
            return securedPrefs.getBoolean("HAS_SEEN_WELCOME", b)
        }

    fun persistHasSeenWelcome(b: Boolean) {
        securedPrefs.edit().putBoolean("HAS_SEEN_WELCOME", b).apply()
    }

    fun persistKeystoreCrash(crashOccurred: Boolean) {
        securedPrefs.edit().putBoolean("KEYSTORE_CRASH_OCCURRED", crashOccurred).apply()
    }

    fun persistHasUsedCli(hasUsedCli: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("HAS_USED_CLI", hasUsedCli)?.apply()
        }
    }

    /**
     * The default passed to the second read comes from the same key in securedPrefs, so the result
     * is simply the stored value or false; oldPrefs is not consulted.
     */
    val hasUsedCli: Boolean
        get() {
            val b = securedPrefs.getBoolean("HAS_USED_CLI", false)
            return securedPrefs.getBoolean("HAS_USED_CLI", b)
        }

    /**
     * Reads any key from securedPrefs only, returning false when the key is absent.
     */
    fun getBooleanValue(key: String) = securedPrefs.getBoolean(key, false)

    /**
     * Whether the support line is open, as last stored under IS_CALL_AVAILABLE with
     * setBooleanValue; null when nothing was stored (the callers then show the regular details).
     */
    fun isCallAvailable(): Boolean? =
        if (securedPrefs.contains("IS_CALL_AVAILABLE")) securedPrefs.getBoolean("IS_CALL_AVAILABLE", true) else null

    fun setBooleanValue(key: String, value: Boolean) {
        securedPrefs.edit().putBoolean(key, value).apply()
    }

    fun setIntValue(key: String, value: Int) {
        securedPrefs.edit().putInt(key, value).apply()
    }

    /**
     * Returns 0 when the key is absent.
     */
    fun getIntValue(key: String) = securedPrefs.getInt(key, 0)

    /**
     * Works on a freshly parsed list, removes the first entry equal to provider according to
     * Provider's equals, and rewrites the whole list. A null or unknown provider leaves the list
     * unchanged, but the list is still written, which also copies any oldPrefs-only favorites into
     * securedPrefs.
     */
    fun removeFavorite(provider: Provider?) {
        val favorites = this.favorites
        favorites.remove(provider)
        securedPrefs.edit().putString(FAVORITE_PROVIDERS, Gson().toJson(favorites)).apply()
    }

    /**
     * The size check runs before the duplicate check. For example, with 19 stored favorites a new
     * provider is appended and 20 are saved. On the next call the listener receives MAX_FAVORITES
     * and nothing is written, even if the provider is already saved. A provider that is already
     * present is not added twice, but the list is rewritten anyway.
     */
    fun persistFavorite(listener: FavoritesError, provider: Provider) {
        val favorites = this.favorites
        if (favorites.size == MAX_FAVORITES) {
            listener.triggerFavoritesError(MAX_FAVORITES, provider)
            return
        }
        val result = !favorites.contains(provider)
        if (result) {
            favorites.add(provider)
        }
        securedPrefs.edit()?.let {
            it.putString(FAVORITE_PROVIDERS, Gson().toJson(favorites))?.apply()
        }
    }

    /**
     * Parses a fresh list on every call. Changes to it persist only when written back under
     * FAVORITE_PROVIDERS. If StringUtils.isEmpty holds for the stored text, an empty ArrayList is returned.
     */
    val favorites: MutableList<Provider>
        get() {
            // oldPrefs supplies the default, so its JSON is used only while securedPrefs has no
            // entry; when neither store has one, the default is "".
            val old = oldPrefs.getString(FAVORITE_PROVIDERS, "")
            val string = securedPrefs.getString(FAVORITE_PROVIDERS, old)
            return if (StringUtils.isEmpty(string)) {
                ArrayList()
            } else {
                // The TypeToken carries the generic element type, which Gson needs to build
                // Provider objects rather than untyped maps.
                val officeListType = object : TypeToken<List<Provider>>() {}.type
                Gson().fromJson(string, officeListType)
            }
        }

    /**
     * Removing before adding replaces an equal stored entry with the new object and moves it to
     * the end of the list. A provider with no equal entry is simply appended.
     */
    fun updateFavorite(favorite: Provider) {
        val favorites = this.favorites
        favorites.remove(favorite)
        favorites.add(favorite)
        securedPrefs.edit()?.let {
            it.putString(FAVORITE_PROVIDERS, Gson().toJson(favorites))?.apply()
        }
    }

    /**
     * Lowercases and then capitalizes the first letter, so "JOHN" becomes "John" and "mary ANN"
     * becomes "Mary ann". A null name stays null, and putString with null removes the key.
     */
    fun persistFirstName(firstName: String?) {
        val newFirst: String? = StringUtils.capitalize(StringUtils.lowerCase(firstName))
        securedPrefs.edit().putString(USERS_FIRST_NAME, newFirst).apply()
    }

    /**
     * On the first read with no securedPrefs entry, the SecuredPreferences value is normalized
     * through persistFirstName and stored. Because apply updates the in-memory map immediately,
     * the read that follows already returns the normalized text, for example "JANE" becomes
     * "Jane".
     */
    val usersFirstName: CharSequence?
        get() {
            val defaultHint = SecuredPreferences.getString(USERS_FIRST_NAME, "")
            if (!securedPrefs.contains(USERS_FIRST_NAME)) {
                persistFirstName(defaultHint)
            }
            return securedPrefs.getString(USERS_FIRST_NAME, defaultHint)
        }

    /**
     * A null username removes the key.
     */
    fun persistUsername(username: String?) {
        securedPrefs.edit().putString(LOGIN_USERNAME, username).apply()
    }

    fun persistLastCategory(category: String) {
        securedPrefs.edit()?.let {
            it.putString(LAST_CATEGORY_USED, category)?.apply()
        }
    }

    /**
     * Falls back to oldPrefs and then to "PLCC" when neither store holds a category.
     */
    val lastCategory: String?
        get() {
            // The original pref used to be stored in the oldPrefs shared preferences
            val lastCategory = oldPrefs.getString(LAST_CATEGORY_USED, "PLCC")
            return securedPrefs.getString(LAST_CATEGORY_USED, lastCategory)
        }

    /**
     * A null password removes the key from securedPrefs only; removePassword clears all three
     * stores.
     */
    fun persistPassword(password: String?) {
        securedPrefs.edit().putString(LOGIN_PASSWORD, password).apply()
    }

    /**
     * The securedPrefs value wins, otherwise the SecuredPreferences value is used. If both give
     * null, toString yields the text "null" rather than an empty string.
     */
    val password: String
        get() {
            val defaultPass = SecuredPreferences.getString(LOGIN_PASSWORD, "")
            return securedPrefs.getString(LOGIN_PASSWORD, defaultPass).toString()
        }

    val username: String
        get() {
            val defaultUsername = SecuredPreferences.getString(LOGIN_USERNAME, "")
            return securedPrefs.getString(LOGIN_USERNAME, defaultUsername).toString()
        }

    /**
     * Falls back from securedPrefs to oldPrefs. When the JSON is null or "", a new
     * PaymentDetails() is returned instead of parsing, so callers never receive null from this
     * getter.
     */
    val pmpTransactionData: PaymentDetails
        get() {
            val detailsJson = oldPrefs.getString(PMP_TRANSACTION_DATA, null)
            val json = securedPrefs.getString(PMP_TRANSACTION_DATA, detailsJson)
            return if (StringUtils.isEmpty(json)) {
                PaymentDetails()
            } else {
                Gson().fromJson(json, PaymentDetails::class.java)
            }
        }

    /**
     * Writes only when isNotNull() holds for the argument; otherwise the stored JSON is left as it
     * was.
     */
    fun persistPmpTransactionData(pmpTransactionData: PaymentDetails?) {
        if (pmpTransactionData.isNotNull()) {
            securedPrefs.edit()?.let {
                it.putString(
                    PMP_TRANSACTION_DATA,
                    Gson().toJson(pmpTransactionData)
                )?.apply()
            }
        }
    }

    /**
     * Loads the current details, blanks the token, patient and personal fields, and writes the
     * object back, keeping every other field. Data read from oldPrefs ends up in securedPrefs this
     * way.
     */
    fun clearInvoiceInfo() {
        val transactionData = this.pmpTransactionData
        transactionData.token = ""
        transactionData.patientDetails = null
        transactionData.isPendingReview = false
        transactionData.ssn = ""
        transactionData.firstName = ""
        transactionData.lastName = ""
        transactionData.zipCode = ""
        transactionData.dateOfBirth = ""
        transactionData.email = ""
        transactionData.phone = ""
        persistPmpTransactionData(transactionData)
    }

    /**
     * The key is deleted from all three stores because getters fall back to oldPrefs or
     * SecuredPreferences; deleting it only from securedPrefs would let the older value show
     * through again.
     */
    fun remove(key: String) {
        securedPrefs.edit().remove(key).apply()
        oldPrefs.edit().remove(key).apply()
        SecuredPreferences.remove(key)
    }

    fun removePassword() {
        remove(LOGIN_PASSWORD)
    }

    /**
     * Lint is suppressed because the editor is applied only when something was removed. If reading
     * all entries throws NullPointerException, the exception is logged and nothing changes.
     */
    @SuppressLint("CommitPrefEdits")
    fun clearAllFeedbackValues() {
        val keys = try {
            securedPrefs.all.keys
        } catch (npe: NullPointerException) {
            Logger.d(npe)
            return
        }
        val editor = securedPrefs.edit()
        var hasRemoved = false
        for (key in keys) {
            // Only keys with the dotted prefix match: "RATING_ACTION.x" is removed, while
            // "RATING_ACTION" itself is kept.
            if (key.startsWith("$RATING_ACTION.")) {
                editor.remove(key).also { hasRemoved = true }
            }
        }
        if (hasRemoved) {
            editor.apply()
        }
    }

    /**
     * getBoolean throws ClassCastException when oldPrefs holds an int under the key, so the int is
     * read instead and only 1 counts as true. The int value is copied into securedPrefs if that
     * key is absent there, whereas a boolean found in oldPrefs is never copied. If both reads
     * fail, the default is false. In every case a securedPrefs value wins.
     */
    val isNotificationEnabled: Boolean
        get() {
            var migratedBoolean = false
            try {
                // boolean is the new, correct type:
                migratedBoolean = oldPrefs.getBoolean("IS_NOTIFICATION_ENABLED", false)
            } catch (e: ClassCastException) {
                // int is the old type:
                try {
                    val migratedInt = oldPrefs.getInt("IS_NOTIFICATION_ENABLED", 0)
                    migratedBoolean = 1 == migratedInt
                    if (!securedPrefs.contains("IS_NOTIFICATION_ENABLED")) {
                        // This migration write goes through persistIsNotificationEnabled, so it
                        // also calls UAirship.shared().pushManager.U with the migrated value.
                        persistIsNotificationEnabled(migratedBoolean)
                    }
                } catch (cce: ClassCastException) {
                    Logger.d(cce)
                }
            }
            return securedPrefs.getBoolean("IS_NOTIFICATION_ENABLED", migratedBoolean)
        }

    /**
     * Calls the push manager before storing the flag, so the two happen together on every write.
     */
    fun persistIsNotificationEnabled(b: Boolean) {
        UAirship.shared().pushManager.U(b)
        securedPrefs.edit()?.let {
            it.putBoolean("IS_NOTIFICATION_ENABLED", b)?.apply()
        }
    }

    /**
     * Uses the same int-to-boolean migration as isNotificationEnabled, but the migration write
     * makes no push manager call.
     */
    fun getIsPaymentDueEnabled(): Boolean {
        var migratedBoolean = false
        try {
            // boolean is the new, correct type:
            migratedBoolean = oldPrefs.getBoolean("IS_PAYMENT_DUE_ENABLED", false)
        } catch (e: ClassCastException) {
            // int is the old type:
            try {
                val migratedInt = oldPrefs.getInt("IS_PAYMENT_DUE_ENABLED", 0)
                migratedBoolean = 1 == migratedInt
                if (!securedPrefs.contains("IS_PAYMENT_DUE_ENABLED")) {
                    persistIsPaymentDueEnabled(migratedBoolean)
                }
            } catch (cce: ClassCastException) {
                Logger.d(cce)
            }
        }
        return securedPrefs.getBoolean("IS_PAYMENT_DUE_ENABLED", migratedBoolean)
    }

    fun persistIsPaymentDueEnabled(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_PAYMENT_DUE_ENABLED", b)?.apply()
        }
    }

    /**
     * Uses the same migration pattern as getIsPaymentDueEnabled; with nothing stored anywhere the
     * result is false.
     */
    fun getIsRememberMeEnabled(): Boolean {
        var migratedBoolean = false
        try {
            // boolean is the new, correct type:
            migratedBoolean = oldPrefs.getBoolean("IS_REMEMBER_ME_ENABLED", false)
        } catch (e: ClassCastException) {
            // int is the old type:
            try {
                val migratedInt = oldPrefs.getInt("IS_REMEMBER_ME_ENABLED", 0)
                migratedBoolean = 1 == migratedInt
                if (!securedPrefs.contains("IS_REMEMBER_ME_ENABLED")) {
                    persistIsRememberMeEnabled(migratedBoolean)
                }
            } catch (cce: ClassCastException) {
                Logger.d(cce)
            }
        }
        return securedPrefs.getBoolean("IS_REMEMBER_ME_ENABLED", migratedBoolean)
    }

    fun persistIsRememberMeEnabled(b: Boolean) {
        securedPrefs.edit().putBoolean("IS_REMEMBER_ME_ENABLED", b).apply()
    }

    fun persistIsPaymentReceivedEnabled(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_PAYMENT_RECEIVED_ENABLED", b)?.apply()
        }
    }

    fun persistIsPromoExpirationEnabled(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_PROMO_EXPIRATION_ENABLED", b)?.apply()
        }
    }

    val keystoreCrash: Boolean
        get() {
            val ksCrashed = oldPrefs.getBoolean("KEYSTORE_CRASH_OCCURRED", false)
            return securedPrefs.getBoolean("KEYSTORE_CRASH_OCCURRED", ksCrashed)
        }

    /**
     * The legacy int key provides the first default, with 1 meaning true, and a boolean in
     * oldPrefs overrides it. The result is copied into securedPrefs on the first read and read
     * back from there.
     */
    val fingerprintEnabled: Boolean
        get() {
            val enabledInt = oldPrefs.getInt("IS_TOUCH_ID_ENABLED", 0)
            val enabled = oldPrefs.getBoolean("IS_FINGERPRINT_ENABLED", 1 == enabledInt)
            if (!securedPrefs.contains("IS_FINGERPRINT_ENABLED")) {
                persistFingerprintEnabled(enabled)
            }
            return securedPrefs.getBoolean("IS_FINGERPRINT_ENABLED", enabled)
        }

    fun persistFingerprintEnabled(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_FINGERPRINT_ENABLED", b)?.apply()
        }
    }

    /**
     * Increments the stored count; the read may first run the migration in fingerprintScreenShown.
     * For example, a count of 2 becomes 3.
     */
    fun persistFingerprintScreenShown() {
        val screenShown = fingerprintScreenShown
        securedPrefs.edit().putInt("HAS_SEEN_FINGERPRINT_ENABLE", screenShown + 1).apply()
    }

    /**
     * Normally the int count in oldPrefs supplies the default. If that key holds a boolean, the
     * flag under the legacy "fingerprint_enabled" key is used instead: true gives 1 and false
     * gives 0, and the result is copied into securedPrefs if absent. If those reads also throw, 99
     * is used as the default. In every case an int already in securedPrefs wins.
     */
    val fingerprintScreenShown: Int
        get() {
            var screenShown = 0
            try {
                screenShown = oldPrefs.getInt("HAS_SEEN_FINGERPRINT_ENABLE", 0)
            } catch (e: ClassCastException) {
                try {
                    val shownOnBoolean = oldPrefs.getBoolean("fingerprint_enabled", false)
                    val shownOnBoolPref = securedPrefs.getBoolean(
                        "HAS_SEEN_FINGERPRINT_ENABLE",
                        shownOnBoolean
                    )
                    screenShown = if (shownOnBoolPref) {
                        if (!securedPrefs.contains("HAS_SEEN_FINGERPRINT_ENABLE")) {
                            persistFingerprintScreenShown(1)
                        }
                        1
                    } else {
                        if (!securedPrefs.contains("HAS_SEEN_FINGERPRINT_ENABLE")) {
                            persistFingerprintScreenShown(0)
                        }
                        0
                    }
                } catch (cce: ClassCastException) {
                    Logger.d(cce)
                    screenShown = 99
                }
            }
            return securedPrefs.getInt("HAS_SEEN_FINGERPRINT_ENABLE", screenShown)
        }

    fun persistFingerprintScreenShown(value: Int) {
        securedPrefs.edit().putInt("HAS_SEEN_FINGERPRINT_ENABLE", value).apply()
    }

    /**
     * The result is computed before the copy, and the copy writes the oldPrefs value only when
     * securedPrefs has no entry. This means the value already stored in securedPrefs is never
     * overwritten.
     */
    val fingerprintSnackbarShown: Boolean
        get() {
            val storedVal = oldPrefs.getBoolean(HAS_SEEN_FINGERPRINT_SNACKBAR, false)
            val combined = securedPrefs.getBoolean(HAS_SEEN_FINGERPRINT_SNACKBAR, storedVal)
            if (!securedPrefs.contains(HAS_SEEN_FINGERPRINT_SNACKBAR)) {
                persistFingerprintSnackbarShown(storedVal)
            }
            return combined
        }

    fun persistFingerprintSnackbarShown(b: Boolean) {
        securedPrefs.edit().putBoolean(HAS_SEEN_FINGERPRINT_SNACKBAR, b).apply()
    }

    /**
     * Despite its name this method writes the flag that isKnowledgeCenterVisited reads.
     */
    fun hasVisitedKnowledgeCenter(b: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean(KNOWLEDGE_CENTER_VISITED, b)?.apply()
        }
    }

    /**
     * Reads securedPrefs only, so the result is the stored flag or false.
     */
    val isKnowledgeCenterVisited: Boolean
        get() {
            val b = securedPrefs.getBoolean(KNOWLEDGE_CENTER_VISITED, false)
            return securedPrefs.getBoolean(KNOWLEDGE_CENTER_VISITED, b)
        }

    /**
     * Unlike the other migrated flags, this one defaults to true: with nothing stored anywhere the
     * result is true, and a legacy int defaults to 1. Only when both oldPrefs reads throw does the
     * default become false.
     */
    fun getIsAppUpdatedEnabled(): Boolean {
        var migratedBoolean = true
        try {
            migratedBoolean = oldPrefs.getBoolean("IS_APP_UPDATE_ENABLED", true)
        } catch (e: ClassCastException) {
            try {
                val migratedInt = oldPrefs.getInt("IS_APP_UPDATE_ENABLED", 1)
                migratedBoolean = 1 == migratedInt
                if (!securedPrefs.contains("IS_APP_UPDATE_ENABLED")) {
                    persistIsAppUpdatedEnabled(migratedBoolean)
                }
            } catch (cce: ClassCastException) {
                Logger.d(cce)
                migratedBoolean = false
            }
        }
        return securedPrefs.getBoolean("IS_APP_UPDATE_ENABLED", migratedBoolean)
    }

    fun persistIsAppUpdatedEnabled(b: Boolean) {
        securedPrefs.edit().putBoolean("IS_APP_UPDATE_ENABLED", b).apply()
    }

    fun persistFlipPopUpShown(popUpShown: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("FLIP_POP_UP_SHOWN", popUpShown)?.apply()
        }
    }

    /**
     * Uses two levels of oldPrefs fallback: FLIP_POP_UP_SHOWN wins over the older
     * IS_DUALCARD_TRANSACTION_ALERT_SHOWN key. The resolved value is copied into securedPrefs on
     * the first read.
     */
    fun getFlipPopUpShown(): Boolean {
        val oldPrefValue = oldPrefs.getBoolean("IS_DUALCARD_TRANSACTION_ALERT_SHOWN", false)
        val migratedBoolean = oldPrefs.getBoolean("FLIP_POP_UP_SHOWN", oldPrefValue)
        if (!securedPrefs.contains("FLIP_POP_UP_SHOWN")) {
            persistFlipPopUpShown(migratedBoolean)
        }
        return securedPrefs.getBoolean("FLIP_POP_UP_SHOWN", migratedBoolean)
    }

    fun persistFlipIndicatorThreeDialogHasShown(popUpShown: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("HAS_SEEN_DC_FLIP_INDICATOR_THREE", popUpShown)?.apply()
        }
    }

    fun getHasSeenDialogForFlipIndicatorThree(): Boolean {
        val oldPrefValue = oldPrefs.getBoolean("HAS_SEEN_DC_FLIP_INDICATOR_THREE", false)
        return securedPrefs.getBoolean("HAS_SEEN_DC_FLIP_INDICATOR_THREE", oldPrefValue)
    }

    /**
     * The flag is persisted, so it stays true across restarts until false is written.
     */
    fun persistFlipIndicatorDialogShowing(popUpShown: Boolean) {
        securedPrefs.edit()?.let {
            it.putBoolean("IS_A_FLIP_INDICATOR_DIALOG_SHOWING", popUpShown)?.apply()
        }
    }

    /**
     * The securedPrefs value wins, with oldPrefs as the fallback; nothing is copied across.
     */
    fun getIsAFlipIndicatorDialogShowing(): Boolean {
        val oldPrefValue = oldPrefs.getBoolean("IS_A_FLIP_INDICATOR_DIALOG_SHOWING", false)
        return securedPrefs.getBoolean("IS_A_FLIP_INDICATOR_DIALOG_SHOWING", oldPrefValue)
    }

    fun persistUserCancelBiometricDialog(canceled: Boolean) {
        securedPrefs.edit().putBoolean(HAS_CANCEL_BIOMETRIC_DIALOG, canceled).apply()
    }

    /**
     * Reads the literal key, which matches HAS_CANCEL_BIOMETRIC_DIALOG; securedPrefs wins over
     * oldPrefs.
     */
    fun hasUserCancelBiometricDialog(): Boolean {
        val oldPrefValue = oldPrefs.getBoolean("HAS_CANCEL_BIOMETRIC_DIALOG", false)
        return securedPrefs.getBoolean("HAS_CANCEL_BIOMETRIC_DIALOG", oldPrefValue)
    }

    fun getIsUniversalUser(): Boolean {
        return securedPrefs.getBoolean("IS_UNIVERSAL_USER", false)
    }

    fun setIsUniversalUser(isValidUser: Boolean) {
        securedPrefs.edit().putBoolean("IS_UNIVERSAL_USER", isValidUser).apply()
    }

    fun getUniversalBiometricsEnabled(): Boolean {
        return securedPrefs.getBoolean("IS_UNIVERSAL_BIOMETRICS_ENABLED", false)
    }

    fun setUniversalBiometricsEnabled(isEnabled: Boolean) {
        securedPrefs.edit().putBoolean("IS_UNIVERSAL_BIOMETRICS_ENABLED", isEnabled).apply()
    }

    /**
     * Returns "" when no ID is stored.
     */
    fun getUSIPersistentId(): String {
        return securedPrefs.getString("USI_BIOMETRICS_PERSISTENT_ID", "") ?: ""
    }

    fun setUSIPersistentId(persistentId: String) {
        securedPrefs.edit().putString("USI_BIOMETRICS_PERSISTENT_ID", persistentId).apply()
    }

    fun getUSIBiometricsToken(): String {
        return securedPrefs.getString("USI_BIOMETRICS_TOKEN", "") ?: ""
    }

    fun setUSIBiometricsToken(tokenId: String) {
        securedPrefs.edit().putString("USI_BIOMETRICS_TOKEN", tokenId).apply()
    }

    fun setIsUniversalExpeditedUser(isExpedited: Boolean) {
        securedPrefs.edit().putBoolean("IS_UNIVERSAL_EXPEDITED_USER", isExpedited).apply()
    }

    fun getIsUniversalExpeditedUser(): Boolean {
        return securedPrefs.getBoolean("IS_UNIVERSAL_EXPEDITED_USER", false)
    }

    /**
     * Writes "" rather than removing the key, so a contains check still finds it.
     */
    fun clearRegistrationData() {
        securedPrefs.edit()?.putString(REGISTRATION_DATA, "")?.apply()
    }

    /**
     * The "" both makes pmpTransactionData return a fresh PaymentDetails and hides any JSON in
     * oldPrefs, because a present securedPrefs value wins.
     */
    fun clearPmpTransactionData() {
        securedPrefs.edit()?.putString(PMP_TRANSACTION_DATA, "")?.apply()
    }

    fun isBiometricsSecurityMigrated(): Boolean {
        // The pref used to be stored in the old preferences
        val b = oldPrefs.getBoolean("IS_BIOMETRICS_SECURITY_ENABLED", false)
        return securedPrefs.getBoolean("IS_BIOMETRICS_SECURITY_ENABLED", b)
    }

    fun setBiometricsSecurityMigrated(value: Boolean) {
        securedPrefs.edit().putBoolean("IS_BIOMETRICS_SECURITY_ENABLED", value).apply()
    }

    fun setSearchSeen(searchSeen: Boolean) {
        securedPrefs.edit().putBoolean(SEARCH_SEEN, searchSeen).apply()
    }

    /**
     * The SEARCH_SEEN constant maps to the stored key "HAS_SEEN_SEARCH".
     */
    fun getSearchSeen(): Boolean {
        val b = oldPrefs.getBoolean(SEARCH_SEEN, false)
        return securedPrefs.getBoolean(SEARCH_SEEN, b)
    }

    /**
     * Many methods spell their keys as string literals instead of using these constants, so
     * changing a constant's value does not change the key those methods use.
     */
    companion object {
        /**
         * The number of favorites at which persistFavorite reports an error instead of saving.
         */
        const val MAX_FAVORITES = 20
        private const val REGISTRATION_DATA = "REGISTRATION_DATA"
        private const val PMP_TRANSACTION_DATA = "PMP_TRANSACTION_DATA"
        private const val IS_REGISTERED = "IS_REGISTERED"
        private const val FAVORITE_PROVIDERS = "FAVORITE_PROVIDERS"
        private const val FCM_PUSH_TOKEN = "FCM_PUSH_TOKEN"
        private const val FCM_PUSH_TOKEN_SOURCE = "FCM_PUSH_TOKEN_SOURCE"
        private const val FCM_PUSH_TOKEN_UPDATED_AT_MS = "FCM_PUSH_TOKEN_UPDATED_AT_MS"
        private const val LOGIN_USERNAME = "LOGIN_USERNAME"
        private const val LOGIN_PASSWORD = "LOGIN_PASSWORD"
        private const val LAST_CATEGORY_USED = "LAST_CATEGORY_USED"
        private const val USERS_FIRST_NAME = "USERS_FIRST_NAME"
        private const val HAS_SEEN_FINGERPRINT_SNACKBAR = "HAS_SEEN_FINGERPRINT_SNACKBAR"
        private const val IS_FINGERPRINT_ENABLED = "IS_FINGERPRINT_ENABLED"
        private const val IS_REMEMBER_ME_ENABLED = "IS_REMEMBER_ME_ENABLED"
        private const val KNOWLEDGE_CENTER_VISITED = "KNOWLEDGE_CENTER_VISITED"
        private const val HAS_CANCEL_BIOMETRIC_DIALOG = "HAS_CANCEL_BIOMETRIC_DIALOG"
        private const val IS_BIOMETRICS_SECURITY_ENABLED = "IS_BIOMETRICS_SECURITY_ENABLED"
        private const val IS_UNIVERSAL_USER = "IS_UNIVERSAL_USER"
        private const val USI_BIOMETRICS_PERSISTENT_ID = "USI_BIOMETRICS_PERSISTENT_ID"
        private const val USI_BIOMETRICS_TOKEN = "USI_BIOMETRICS_TOKEN"
        private const val IS_UNIVERSAL_BIOMETRICS_ENABLED = "IS_UNIVERSAL_BIOMETRICS_ENABLED"
        private const val IS_UNIVERSAL_EXPEDITED_USER = "IS_UNIVERSAL_EXPEDITED_USER"
        private const val IS_A_FLIP_INDICATOR_DIALOG_SHOWING = "IS_A_FLIP_INDICATOR_DIALOG_SHOWING"
        private const val RATING_ACTION = "RATING_ACTION"
        private const val FLIP_POP_UP_SHOWN = "FLIP_POP_UP_SHOWN"
        /**
         * The older key name that getFlipPopUpShown reads as the final fallback.
         */
        private const val FLIP_POP_UP_SHOWN_OLD = "IS_DUALCARD_TRANSACTION_ALERT_SHOWN"
        private const val SEARCH_SEEN = "HAS_SEEN_SEARCH"
        private const val IS_NOTIFICATION_ENABLED = "IS_NOTIFICATION_ENABLED"
        private const val IS_PAYMENT_DUE_ENABLED = "IS_PAYMENT_DUE_ENABLED"
        private const val IS_PAYMENT_RECEIVED_ENABLED = "IS_PAYMENT_RECEIVED_ENABLED"
        private const val IS_PROMO_EXPIRATION_ENABLED = "IS_PROMO_EXPIRATION_ENABLED"
        private const val IS_ACC_PAST_DUE_ENABLED = "IS_ACC_PAST_DUE_ENABLED"
        private const val IS_APP_UPDATE_ENABLED = "IS_APP_UPDATE_ENABLED"

        private const val HAS_SEEN_DC_FLIP_INDICATOR_THREE = "HAS_SEEN_DC_FLIP_INDICATOR_THREE"
        private const val HAS_SEEN_DC_FLIP_INDICATOR_FOUR = "HAS_SEEN_DC_FLIP_INDICATOR_FOUR"

        private const val HAS_SEEN_FINGERPRINT_ENABLE = "HAS_SEEN_FINGERPRINT_ENABLE"
        /**
         * The legacy boolean key that fingerprintScreenShown reads when the count key in oldPrefs
         * holds a boolean.
         */
        private const val HAS_SEEN_FINGERPRINT_ENABLE_OLD = "fingerprint_enabled"
        /**
         * The legacy int key that fingerprintEnabled reads first, where 1 means enabled.
         */
        private const val IS_FINGERPRINT_ENABLED_OLD = "IS_TOUCH_ID_ENABLED"
        private const val HAS_SEEN_LOCATION_REQUEST = "HAS_SEEN_LOCATION_REQUEST"
        private const val HAS_SEEN_WELCOME = "HAS_SEEN_WELCOME"
        private const val HAS_USED_CLI = "HAS_USED_CLI"
        private const val KEYSTORE_CRASH_OCCURRED = "KEYSTORE_CRASH_OCCURRED"
        /**
         * Recorded when setFcmPushToken gets no source, and returned by getFcmPushTokenSource when
         * none is stored.
         */
        const val FCM_PUSH_TOKEN_SOURCE_UNKNOWN = "unknown"
        const val FCM_PUSH_TOKEN_SOURCE_STARTUP = "startup_fetch"
        const val FCM_PUSH_TOKEN_SOURCE_ON_NEW_TOKEN = "on_new_token"
        const val FCM_PUSH_TOKEN_SOURCE_ALERTS_SYNC = "alerts_sync"

        private const val IS_FIRST_TIME_USI_USER = "IS_FIRST_TIME_USI_USER"
    }
}
