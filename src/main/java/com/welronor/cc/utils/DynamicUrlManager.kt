/*
 * Answers each request for a screen string or link by reading the current session on every call,
 * so nothing is cached and a session change shows up at the next call. Text getters take a field
 * of alertDialogManager, link getters look up a key in accountSummary.ccUrls, and each falls back
 * to a string resource when the session has no value. A few link getters read only the resource.
 * Some getters share a key and fallback with another, or delegate to it, so they always return the
 * same value.
 */
package com.welronor.cc.utils

import android.content.Context
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication

/**
 * Resolves strings from the session with localised fallbacks.
 *
 * Every method first checks `session.alertDialogManager`. If it has a non-null
 * value for that key, it is used. Otherwise the localised [Context] resource
 * string is returned.
 */

class DynamicUrlManager(
    private var context: Context,
    private var session: AccountHistoryState,
) {
    /**
     * Construction calls BaseApplication.daggerComponent, so the application instance must be
     * reachable before this class is built.
     */
    init {
        // Injection runs inside every construction, before any getter can be called, so an
        // exception here means the instance is never created.
        BaseApplication.daggerComponent.inject(this)
    }

    /**
     * The Elvis fallback fires only on null. A session value of "" is returned as an empty string,
     * while null, or a null alertDialogManager, gives the text_a resource.
     */
    fun resolveTextA(): String = session.alertDialogManager?.textA ?: context.getString(R.string.text_a)
    fun resolveTextB(): String = session.alertDialogManager?.textB ?: context.getString(R.string.text_b)
    fun resolveTextC(): String = session.alertDialogManager?.textC ?: context.getString(R.string.text_c)
    fun resolveTextD(): String = session.alertDialogManager?.textD ?: context.getString(R.string.text_d)
    fun resolveTextOne(): String = session.alertDialogManager?.textOne ?: context.getString(R.string.text_one)
    /**
     * Same null-only rule as the getters above; only textThree below also treats blank text as
     * missing.
     */
    fun resolveTextTwo(): String = session.alertDialogManager?.textTwo ?: context.getString(R.string.text_two)

    // Falls back on a blank value as well as on a missing one.
    fun resolveTextThree(): String =
        if (session.alertDialogManager?.textThree.isNullOrBlank()) {
            // Taken when alertDialogManager is null or textThree is null, empty or whitespace
            // only; for example "   " yields the text_three resource.
            context.getString(R.string.text_three)
        } else {
            // Reached only when textThree held at least one non-blank character, so toString
            // returns that text; the field is read a second time here.
            session.alertDialogManager?.textThree.toString()
        }

    fun resolveTextFour(): String = session.alertDialogManager?.textFour ?: context.getString(R.string.text_four)
    fun resolveTextFive(): String = session.alertDialogManager?.textFive ?: context.getString(R.string.text_five)
    fun resolveTextSix(): String = session.alertDialogManager?.textSix ?: context.getString(R.string.text_six)
    fun resolveTextSeven(): String = session.alertDialogManager?.textSeven ?: context.getString(R.string.text_seven)
    fun resolveTextEight(): String = session.alertDialogManager?.textEight ?: context.getString(R.string.text_eight)
    fun resolveTextNine(): String = session.alertDialogManager?.textNine ?: context.getString(R.string.text_nine)
    fun resolveTextTen(): String = session.alertDialogManager?.textTen ?: context.getString(R.string.text_ten)
    fun resolveTextEleven(): String = session.alertDialogManager?.textEleven ?: context.getString(R.string.text_eleven)
    fun resolveTextTwelve(): String = session.alertDialogManager?.textTwelve ?: context.getString(R.string.text_twelve)
    /**
     * Each getter pairs one alertDialogManager field with the string resource of the matching
     * name, and resolves the two independently of every other getter.
     */
    fun resolveTextThirteen(): String = session.alertDialogManager?.textThirteen ?: context.getString(R.string.text_thirteen)
    fun resolveTextFourteen(): String = session.alertDialogManager?.textFourteen ?: context.getString(R.string.text_fourteen)
    fun resolveTextFifteen(): String = session.alertDialogManager?.textFifteen ?: context.getString(R.string.text_fifteen)
    fun resolveTextSixteen(): String = session.alertDialogManager?.textSixteen ?: context.getString(R.string.text_sixteen)
    fun resolveTextSeventeen(): String = session.alertDialogManager?.textSeventeen ?: context.getString(R.string.text_seventeen)
    fun resolveTextEighteen(): String = session.alertDialogManager?.textEighteen ?: context.getString(R.string.text_eighteen)
    fun resolveTextNineteen(): String = session.alertDialogManager?.textNineteen ?: context.getString(R.string.text_nineteen)
    fun resolveTextTwenty(): String = session.alertDialogManager?.textTwenty ?: context.getString(R.string.text_twenty)
    fun resolveTextTwentyOne(): String = session.alertDialogManager?.textTwentyOne ?: context.getString(R.string.text_twenty_one)
    fun resolveTextTwentyTwo(): String = session.alertDialogManager?.textTwentyTwo ?: context.getString(R.string.text_twenty_two)
    fun resolveTextTwentyThree(): String = session.alertDialogManager?.textTwentyThree ?: context.getString(R.string.text_twenty_three)
    fun resolveTextTwentyFour(): String = session.alertDialogManager?.textTwentyFour ?: context.getString(R.string.text_twenty_four)
    fun resolveTextTwentyFive(): String = session.alertDialogManager?.textTwentyFive ?: context.getString(R.string.text_twenty_five)
    fun resolveTextTwentySix(): String = session.alertDialogManager?.textTwentySix ?: context.getString(R.string.text_twenty_six)

    /**
     * The URLs the screens open: the value under its key in the cc_urls the splash screen loaded
     * into the session when there is one, else the resource default.
     */
    fun accessibilityUrl(): String = session.accountSummary?.ccUrls?.get("accessibility_url") ?: context.getString(R.string.url_accessibility)
    /**
     * The looked-up key is learn_more_partners_url and the fallback is the url_partner_offers
     * resource, so the result does not depend on any ad-specific key.
     */
    fun amazonAdUrl(): String = session.accountSummary?.ccUrls?.get("learn_more_partners_url") ?: context.getString(R.string.url_partner_offers)
    fun californiaPolicyUrl(): String = session.accountSummary?.ccUrls?.get("ca_consent_policy_url") ?: context.getString(R.string.url_california_policy)
    /**
     * No session lookup: this always returns the url_contact_email resource, as do
     * loanDisclosureUrl, statementsUrl and getEmailSettingsUrl.
     */
    fun contactEmailUrl(): String = context.getString(R.string.url_contact_email)
    fun externalLinkUrl(): String = session.accountSummary?.ccUrls?.get("consumer_center_url") ?: context.getString(R.string.url_consumer_center)
    /**
     * Reads the same key with the same fallback as getForgotPasswordUrl, so both always return the
     * same string; the same holds for the two forgot-username getters.
     */
    fun forgotPasswordUrl(): String = session.accountSummary?.ccUrls?.get("forgot_password_url") ?: context.getString(R.string.url_forgot_password)
    fun forgotUsernameUrl(): String = session.accountSummary?.ccUrls?.get("forgot_username_url") ?: context.getString(R.string.url_forgot_username)
    fun healthPolicyUrl(): String = session.accountSummary?.ccUrls?.get("wa_health_policy_url") ?: context.getString(R.string.url_health_policy)
    fun loanDisclosureUrl(): String = context.getString(R.string.url_loan_disclosure)
    fun privacyPolicyUrl(): String = session.accountSummary?.ccUrls?.get("privacy_policy_url") ?: context.getString(R.string.url_privacy_policy)
    fun rewardsUrl(): String = session.accountSummary?.ccUrls?.get("manage_rewards_url_plus") ?: context.getString(R.string.url_rewards)
    /**
     * Same key and fallback as getTermsAndConditionsUrl, so the two always agree.
     */
    fun termsUrl(): String = session.accountSummary?.ccUrls?.get("terms_and_conditions_url") ?: context.getString(R.string.url_terms)
    fun electronicCommunicationsUrl(): String = session.accountSummary?.ccUrls?.get("electronic_communications_url") ?: context.getString(R.string.url_electronic_communications)
    fun statementsUrl(): String = context.getString(R.string.url_statements)
    /**
     * Falls back in two steps: refer_provider_url first, then zalvolin_url through websiteUrl,
     * then the url_website resource. With only zalvolin_url set in ccUrls, that value is returned.
     */
    fun getReferProviderUrl(): String = session.accountSummary?.ccUrls?.get("refer_provider_url") ?: websiteUrl()
    fun websiteUrl(): String = session.accountSummary?.ccUrls?.get("zalvolin_url") ?: context.getString(R.string.url_website)
    /**
     * The key is written with an uppercase URL suffix, unlike the other keys, and is looked up
     * exactly as written.
     */
    fun primaryLinkUrl(): String = session.accountSummary?.ccUrls?.get("playstore_URL") ?: context.getString(R.string.url_store_listing)
    /**
     * Identical lookup to websiteUrl, so secondaryLinkUrl always returns the same value.
     */
    fun secondaryLinkUrl(): String = session.accountSummary?.ccUrls?.get("zalvolin_url") ?: context.getString(R.string.url_website)
    fun getNoAccountUrl(): String = session.accountSummary?.ccUrls?.get("zalvolin_apply_url") ?: context.getString(R.string.url_apply)
    fun getRegistrationUrl(): String = session.accountSummary?.ccUrls?.get("registration_url") ?: context.getString(R.string.url_registration)
    fun getTermsAndConditionsUrl(): String = session.accountSummary?.ccUrls?.get("terms_and_conditions_url") ?: context.getString(R.string.url_terms)
    fun getForgotPasswordUrl(): String = session.accountSummary?.ccUrls?.get("forgot_password_url") ?: context.getString(R.string.url_forgot_password)
    fun getForgotUsernameUrl(): String = session.accountSummary?.ccUrls?.get("forgot_username_url") ?: context.getString(R.string.url_forgot_username)
    fun getEmailSettingsUrl(): String = context.getString(R.string.url_email_settings)
    /**
     * Delegates, so privacyUrl always follows privacyPolicyUrl and its privacy_policy_url key.
     */
    fun privacyUrl(): String = privacyPolicyUrl()
    /**
     * These properties have getters and no backing field, so each read does a fresh session lookup
     * like the functions above.
     */
    val facebookUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_facebook_url") ?: context.getString(R.string.url_facebook)
    val twitterUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_twitter_url") ?: context.getString(R.string.url_twitter)
    val pinterestUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_pinterest_url") ?: context.getString(R.string.url_pinterest)
    val instagramUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_instagram_url") ?: context.getString(R.string.url_instagram)
    val linkedinUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_linkedin_url") ?: context.getString(R.string.url_linkedin)
    val youtubeUrl: String get() = session.accountSummary?.ccUrls?.get("zalvolin_youtube_url") ?: context.getString(R.string.url_youtube)
}
