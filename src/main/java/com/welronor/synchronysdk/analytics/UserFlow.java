/*
 * Collects user-flow names as String constants in a class that cannot be instantiated, so it
 * serves only as a namespace. Each constant is a compile-time String, so callers can use it as a
 * switch label and should compare with equals. Java copies such constants into the code that uses
 * them, so a changed value reaches a caller only after that caller is rebuilt.
 */
package com.welronor.synchronysdk.analytics;

public class UserFlow {

    /**
     * Nothing here depends on the order or count of constants, so adding one leaves the others
     * unchanged.
     */
    public static final String ACCOUNT_STATEMENT_DETAILS = "ACCOUNT_STATEMENT_DETAILS";
    public static final String ADD_BANK = "ADD_BANK";
    public static final String APP_BOT_FEEDBACK = "APP_BOT_FEEDBACK";
    public static final String AUTOPAY_ENROLLMENT = "AUTOPAY_ENROLLMENT";
    public static final String CANCEL_PAYMENT = "CANCEL_PAYMENT";
    public static final String CARD_HOLDER_DETAILS = "CARD_HOLDER_DETAILS";
    public static final String ZALVOLIN_KNOWLEDGE_CENTER = "ZALVOLIN_KNOWLEDGE_CENTER";
    public static final String ZALVOLIN_LOCATOR = "ZALVOLIN_LOCATOR";
    public static final String CAR_CARE_LOCATOR = "CAR_CARE_LOCATOR";
    public static final String CLIENT_OAUTH_TOKEN = "CLIENT_OAUTH_TOKEN";
    public static final String CONTACT_US_POST_LOGIN = "CONTACT_US_POST_LOGIN";
    public static final String CONTACT_US_PRE_LOGIN = "CONTACT_US_PRE_LOGIN";
    public static final String CREDIT_LINE_INCREASE = "CREDIT_LINE_INCREASE";
    public static final String CREDIT_LINE_INCREASE_ELIGIBLE = "CREDIT_LINE_INCREASE_ELIGIBLE";
    public static final String CVV_ELIGIBILITY = "CVV_ELIGIBILITY";
    public static final String DIGITAL_CARD = "DIGITAL_CARD";
    public static final String DOWNTIME_EVENTS = "DOWNTIME_EVENTS";
    public static final String EBILL_ENROLLMENT = "EBILL_ENROLLMENT";
    public static final String EBILL_ENROLLMENT_ELIGIBILITY = "EBILL_ENROLLMENT_ELIGIBILITY";
    public static final String FETCH_ACCOUNT_STATEMENT = "FETCH_ACCOUNT_STATEMENT";
    public static final String FETCH_BANK = "FETCH_BANK";
    public static final String FETCH_INSERT = "FETCH_INSERT";
    public static final String FETCH_INSERTS_DISCLOSURE = "FETCH_INSERTS_DISCLOSURE";
    /**
     * The forgot-password and forgot-username flows each have separate verify-details and
     * validate-answer constants, so the two steps of a flow are told apart by value.
     */
    public static final String FORGOT_PASSWORD_VALIDATE_ANSWER = "FORGOT_PASSWORD_VALIDATE_ANSWER";
    public static final String FORGOT_PASSWORD_VERIFY_DETAILS = "FORGOT_PASSWORD_VERIFY_DETAILS";
    public static final String FORGOT_USERNAME_VALIDATE_ANSWER = "FORGOT_USERNAME_VALIDATE_ANSWER";
    public static final String FORGOT_USERNAME_VERIFY_DETAILS = "FORGOT_USERNAME_VERIFY_DETAILS";
    public static final String GET_PUSH_NOTIFICATION_SETTINGS = "GET_PUSH_NOTIFICATION_SETTINGS";
    public static final String GET_SECURITY_QUESTION = "GET_SECURITY_QUESTION";
    public static final String HOME_LOCATOR = "HOME_LOCATOR";
    public static final String HOME_REWARDS = "HOME_REWARDS";
    public static final String LOGIN = "LOGIN";
    public static final String MAKE_PAYMENT = "MAKE_PAYMENT";
    public static final String MFA_METHODS = "MFA_METHODS";
    public static final String MULTI_ACCT_SUMMARY = "MULTI_ACCT_SUMMARY";
    public static final String OFFERS = "OFFERS";
    /**
     * The OTP names come in short and _OTP-suffixed forms (OTP_INITIATE and OTP_INITIATE_OTP,
     * OTP_VALIDATE and OTP_VALIDATE_OTP); these are different strings, so matching one never
     * matches the other.
     */
    public static final String OTP_AUTHORIZATION = "OTP_AUTHORIZATION";
    public static final String OTP_EVALUATE_RISK = "OTP_EVALUATE_RISK";
    public static final String OTP_INITIATE = "OTP_INITIATE";
    public static final String OTP_INITIATE_OTP = "OTP_INITIATE_OTP";
    public static final String OTP_LOGIN = "OTP_LOGIN";
    public static final String OTP_REGISTER_DEVICE = "OTP_REGISTER_DEVICE";
    public static final String OTP_SOFTENER = "OTP_SOFTENER";
    public static final String OTP_VALIDATE = "OTP_VALIDATE";
    public static final String OTP_VALIDATE_OTP = "OTP_VALIDATE_OTP";
    public static final String OWCS = "OWCS";
    public static final String PATIENT_DETAILS = "PATIENT_DETAILS";
    public static final String PAYMENT_HISTORY = "PAYMENT_HISTORY";
    public static final String PLCC_OR_DC = "PLCC_OR_DC";
    public static final String PMP_PROMOTION = "PMP_PROMOTION";
    public static final String PMP_TRANSACTION = "PMP_TRANSACTION";
    public static final String PROMO_SUMMARY = "PROMO_SUMAMRY";
    public static final String PROVISION_WALLET = "PROVISION_WALLET";
    public static final String REGISTER = "REGISTER";
    public static final String RESET_PASSWORD = "RESET_PASSWORD";
    public static final String RETRIEVE_PAYMENTS = "RETRIEVE_PAYMENTS";
    public static final String SAML_TOKEN = "SAML_TOKEN";
    public static final String SDK_KILLSWITCH = "SDK_KILLSWITCH";
    public static final String SINGLE_ACCT_SUMMARY = "SINGLE_ACCT_SUMMARY";
    /**
     * Without public, this and SYF_ANALYTICS_PRE_LOGIN are visible only inside the analytics
     * package, so code outside it that refers to them will not compile.
     */
    static final String SYF_ANALYTICS_POST_LOGIN = "SYF_ANALYTICS_POST_LOGIN";
    static final String SYF_ANALYTICS_PRE_LOGIN = "SYF_ANALYTICS_PRE_LOGIN";
    public static final String TRANSACTION_HISTORY = "TRANSACTION_HISTORY";
    public static final String UPDATE_PAYMENT = "UPDATE_PAYMENT";
    public static final String UPDATE_PUSH_NOTIFICATION_SETTINGS = "UPDATE_PUSH_NOTIFICATION_SETTINGS";
    public static final String VERIFY_ACCOUNT = "VERIFY_ACCOUNT";
    public static final String VERIFY_CVV = "VERIFY_CVV";
    public static final String VERIFY_USERNAME = "VERIFY_USERNAME";
    /**
     * Distinct from SDK_KILLSWITCH, so a check against one value does not cover the other.
     */
    public static final String APP_KILLSWITCH = "APP_KILLSWITCH";

    /**
     * Throws on every call, so construction fails even through reflection, and all access goes
     * through the static constants.
     */
    private UserFlow() {
        throw new IllegalStateException("Glorified Enum Class - no methods to use");
    }

}
