/*
 * Maps a flat JSON object of deep links and web addresses onto nullable string fields, one per
 * key, which Gson fills by reflection. Only the @SerializedName key decides which JSON value lands
 * in a field, so renaming a Kotlin property leaves parsing unchanged but editing an annotation
 * string does not. Keys absent from the payload leave their field null, and nothing here checks
 * that a value is a well-formed URL, so callers must handle null and malformed strings.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DynamicUrls {
    @SerializedName("account_summary_deep_link")
    @Expose
    var accountSummaryDeepLink: String? = null

    @SerializedName("payment_deep_link")
    @Expose
    var paymentDeepLink: String? = null

    @SerializedName("locator_deep_link")
    @Expose
    var locatorDeepLink: String? = null

    @SerializedName("pmp_intro_deep_link")
    @Expose
    var pmpIntroDeepLink: String? = null

    @SerializedName("registration_url")
    @Expose
    var registrationUrl: String? = null

    @SerializedName("privacy_policy_url")
    @Expose
    var privacyPolicyUrl: String? = null

    @SerializedName("terms_and_conditions_url")
    @Expose
    var termsAndConditionsUrl: String? = null

    @SerializedName("ca_consent_policy_url")
    @Expose
    var caConsentPolicyUrl: String? = null

    /**
     * Reads wa_health_policy_url; the longer property name has no effect on which JSON key is
     * matched.
     */
    @SerializedName("wa_health_policy_url")
    @Expose
    var washingtonHealthPolicyUrl: String? = null

    @SerializedName("forgot_username_url")
    @Expose
    var forgotUsernameUrl: String? = null

    @SerializedName("forgot_password_url")
    @Expose
    var forgotPasswordUrl: String? = null

    @SerializedName("consumer_center_url")
    @Expose
    var consumerCenterUrl: String? = null

    @SerializedName("learn_more_partners_url")
    @Expose
    var learnMorePartnersUrl: String? = null

    @SerializedName("manage_rewards_url_mastercard")
    @Expose
    var manageRewardsUrlMastercard: String? = null

    @SerializedName("manage_rewards_url_plus")
    @Expose
    var manageRewardsUrlPlus: String? = null

    @SerializedName("electronic_communications_url")
    @Expose
    var electronicCommunicationsUrl: String? = null

    /**
     * Gson matches keys case-sensitively, so this needs playstore_URL with the uppercase suffix; a
     * payload sending playstore_url would leave the field null.
     */
    @SerializedName("playstore_URL")
    @Expose
    var playstoreUrl: String? = null

    /**
     * The same uppercase _URL suffix rule applies as for playstoreUrl above.
     */
    @SerializedName("playstore_base_URL")
    @Expose
    var playstoreBaseUrl: String? = null

    @SerializedName("mobile_wallet_url")
    @Expose
    var mobileWalletUrl: String? = null

    @SerializedName("account_servicing_error_web_site")
    @Expose
    var accountServicingErrorWebSite: String? = null

    @SerializedName("plus_locations_url")
    @Expose
    var plusLocationsUrl: String? = null

    /**
     * The key starts with cc while the property starts with dc; only the key string matters when
     * parsing.
     */
    @SerializedName("cc_card_activation_url")
    @Expose
    var dcCardActivationUrl: String? = null

    @SerializedName("payment_landing_deep_link")
    @Expose
    var paymentLandingDeepLink: String? = null

    @SerializedName("health_money_url")
    @Expose
    var healthMoneyUrl: String? = null

    /**
     * The zalvolin fields that follow each read their own key; the site, login, apply and social
     * links are separate values, with no base URL shared or combined here.
     */
    @SerializedName("zalvolin_url")
    @Expose
    var zalvolinUrl: String? = null

    @SerializedName("hw_offers_url")
    @Expose
    var hwOffersUrl: String? = null

    @SerializedName("refer_provider_url")
    @Expose
    var referProviderUrl: String? = null

    @SerializedName("share_your_story_url")
    @Expose
    var shareYourStoryUrl: String? = null

    @SerializedName("zalvolin_plus_url")
    @Expose
    var zalvolinPlusUrl: String? = null

    @SerializedName("zalvolin_login_url")
    @Expose
    var zalvolinLoginUrl: String? = null

    @SerializedName("zalvolin_apply_url")
    @Expose
    var zalvolinApplyUrl: String? = null

    @SerializedName("zalvolin_payment_calculator_url")
    @Expose
    var zalvolinPaymemtCalculatorUrl: String? = null

    @SerializedName("zalvolin_facebook_url")
    @Expose
    var zalvolinFacebookUrl: String? = null

    @SerializedName("zalvolin_twitter_url")
    @Expose
    var zalvolinTwitterUrl: String? = null

    @SerializedName("zalvolin_pinterest_url")
    @Expose
    var zalvolinPinterestUrl: String? = null

    @SerializedName("zalvolin_instagram_url")
    @Expose
    var zalvolinInstagramUrl: String? = null

    @SerializedName("zalvolin_linkedin_url")
    @Expose
    var zalvolinLinkedInUrl: String? = null

    @SerializedName("zalvolin_youtube_url")
    @Expose
    var zalvolinYoutubeUrl: String? = null

    /**
     * This is the last mapped key; a key added to the payload but not declared here is skipped by
     * Gson rather than raising an error.
     */
    @SerializedName("accessibility_url")
    @Expose
    var accessibilityUrl: String? = null
}
