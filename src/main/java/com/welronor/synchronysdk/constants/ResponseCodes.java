/*
 * Gathers service response codes as string constants in a class that cannot be instantiated. Codes
 * are strings, not numbers, so checks must use equals: padding or a different length makes a match
 * fail. Most values are five digits; later families use six digits grouped by prefix, laid out
 * below so a new code can sit beside its neighbours without reusing a value.
 */
package com.welronor.synchronysdk.constants;

/**
 *  GAHD Service Response Codes
 */

public class ResponseCodes {

    //private constructor to make class unavailable for instantiation
    private ResponseCodes(){
        // Throwing here, not just hiding the constructor, also stops creation through reflection,
        // since any such call runs this body and fails.
        throw new IllegalStateException();
    }

    /**
     * The only negative value here, so it never equals another constant in this class, all of
     * which are unsigned digit strings.
     */
    public static final String SDK_ERROR = "-2";
    public static final String SERVICE_SUCCESS = "0";
    public static final String INVALID_REQUEST = "10000";
    /**
     * These two differ only by one extra trailing 1 ("11111" against "111111"), so a check for one
     * never matches the other.
     */
    public static final String ERROR_IN_WEBSERVICE = "11111";
    public static final String ERROR_IN_WEBSERVICE_NEW = "111111";
    public static final String LOGIN_LOCKOUT = "10031";
    public static final String INITIATE_SERVICE_MAX_ATTEMPTS = "10011";
    public static final String OTP_REQUIRED = "10003";
    public static final String OTP_MAX_ATTEMPTS = "10009";
    /**
     * Two different values, "10024" and "11055", carry the same meaning, so a username-taken check
     * has to test both.
     */
    public static final String USERNAME_ALREADY_EXISTS = "10024";
    public static final String USERNAME_ALREADY_EXISTS_2 = "11055";
    public static final String DOB_MATCH_ERROR = "10022";
    public static final String SSN_MATCH_ERROR = "10021";
    public static final String EAS_ERROR = "10010";
    public static final String EAS_AUTHENTICATION_FAILED = "10008";
    public static final String INVALID_TOKEN = "10001";
    public static final String TOKEN_EXPIRED = "10091";
    public static final String IOVATION_FAILED = "10007";
    public static final String EAS_USER_ALREADY_EXISTS = "10025";
    public static final String INVALID_USERNAME = "10012";
    public static final String EAS_ADD_USER_FAILED = "10026";
    public static final String DB_ADD_USER_FAILED = "10019";
    public static final String BANK_BAD_JWT = "10093";
    public static final String BANK_ALREADY_EXIST = "10042";
    public static final String INVALID_BANK_ROUTING = "10041";
    public static final String USERNAME_DEVICEID_MISMATCH = "10040";
    public static final String INVALID_ACCOUNT_NUMBER = "10032";
    public static final String BANK_OSB_FAIL = "10043";
    public static final String MW_ERROR = "10035";
    public static final String DUPLICATE_PAYMENT = "10046";
    public static final String FAILURE = "10071";
    public static final String BAD_PAYMENT_DATE = "10048";
    public static final String INVALID_BANK_NICKNAME = "10075";
    public static final String BANK_CCDB_FAIL = "10051";
    public static final String REGISTRATION_CCDB_FAIL = "10070";
    public static final String UPDATE_PAYMENT_FAILED = "10058";
    public static final String CONNECT_TO_EAS_FAILED = "10081";
    public static final String BAD_MW_CREDS = "10082";
    public static final String BAD_MW_REQUEST = "10083";
    public static final String TIMEOUT_SYSTEM_ERROR = "10084";
    public static final String FD_LOOKUP_FAIL = "10085";
    public static final String ACTIVITY_LOOKUP_FAIL = "10086";
    public static final String PAYMENT_HISTORY_NOT_FOUND = "10087";
    public static final String EMPTY_CVV = "10201";
    public static final String INVALID_ACCOUNT = "10100";
    public static final String FRAUD_IP = "10102";
    public static final String NOT_ENROLLED_EAS = "10103";
    public static final String EAS_TRANS_FAILED = "10105";
    public static final String UNABLE_TO_UNLOCK_USER = "10106";
    public static final String ERROR_FROM_CHALLENGE_ANSWER = "10107";
    /**
     * 10108 to 10110 are three incorrect-answer variants told apart by lockout state; 10111 adds
     * the locked EAS user case.
     */
    public static final String INCORRECT_SECURITY_ANSWER_NOT_LOCKED = "10108";
    public static final String INCORRECT_SECURITY_ANSWER_LOCKED = "10109";
    public static final String INCORRECT_SECURITY_ANSWER = "10110";
    public static final String USER_EAS_LOCKED_ANSWER_INCORRECT = "10111";
    public static final String ERROR_SESSION_ID = "10112";
    public static final String ERROR_TRANS_ID = "10113";
    public static final String PASSWORD_ALREADY_EXISTS = "10114";
    public static final String ERROR_UPDATE_PASSWORD = "10115";
    public static final String ERROR_CCDB_UPDATE_PASSWORD = "10116";
    public static final String ERROR_CCDB_UPDATE_LOGIN_ATTEMPTS = "10117";
    public static final String INVALID_PASSWORD = "10118";
    public static final String USER_DETAILS_MISMATCH = "10095";
    public static final String ERROR_HALO_LOOKUP = "10094";
    public static final String DETAILS_NOT_MATCHING = "10096";
    public static final String DB_LOOKUP_FAILED = "10097";
    public static final String CCDB_FAIL = "10099";
    public static final String ADD_BANK_MAX_NUM_OF_ATTEMPTS = "66666";
    public static final String ACCOUNT_LOCKED = "10101";
    public static final String INCORRECT_ACCOUNT_NUMBER = "10200";
    public static final String INCORRECT_DOB = "10202";
    public static final String INCORRECT_SSN = "10203";
    /**
     * Statement codes form families by prefix: 140 for ACCOUNT_STATEMENT, 141 for
     * FETCH_ACCOUNT_STATEMENT and 142 for FETCH_INSERTS_DISCLOSURE. The last three digits line up
     * across families: 001 web service error, 005 connection timeout, 010 read timeout, 015 null
     * pointer, 201 invalid username, 202 invalid account alias, 225 invalid request;
     * FETCH_ACCOUNT_STATEMENT_READ_TIMEOUT, for example, is 141 then 010. Members are scattered
     * through the class, so check the whole list before adding one.
     */
    public static final String ACCOUNT_STATEMENT_ERROR_IN_WEBSERVICE = "140001";
    public static final String ACCOUNT_STATEMENT_READ_TIMEOUT = "140010";
    public static final String ACCOUNT_STATEMENT_NULL_POINTER_ERROR = "140015";
    public static final String ACCOUNT_STATEMENT_NUMBER_FORMAT_ERROR = "140020";
    public static final String ACCOUNT_STATEMENT_INVALID_USERNAME = "140201";
    public static final String ACCOUNT_STATEMENT_INVALID_ACCOUNT_ALIAS = "140202";
    public static final String FETCH_ACCOUNT_STATEMENT_ERROR_IN_WEBSERVICE = "141001";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_USERNAME = "141201";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_ACCOUNT_ALIAS = "141202";
    public static final String FETCH_ACCOUNT_STATEMENT_GET_ACCOUNT_NUMBER_ERROR = "141203";
    /**
     * File-level fetch failures use 1415xx: 141500 file not found, 141501 no statement for date,
     * 141502 eBill database error; ACCOUNT_STATEMENT has only 140500 for the database case.
     */
    public static final String FETCH_ACCOUNT_STATEMENT_FILE_NOT_FOUND = "141500";
    public static final String FETCH_ACCOUNT_STATEMENT_EBILL_DB_ERROR = "141502";
    /**
     * Six-digit codes starting 1001 cover request checks: 100100 request, 100110 account alias,
     * 100120 channel, 100140 device ID, 100150 username; 100200 to 100230 follow for CLI, summary,
     * mismatch and account-number lookup.
     */
    public static final String ERROR_GET_ACCOUNT_NUMBER_SERVICE = "100230";
    public static final String ERROR_ACCOUNT_SUMMARY = "100210";
    public static final String INVALID_CHANNEL = "100120";
    public static final String INVALID_DEVICE_ID = "100140";
    public static final String INVALID_REQUEST_NEW = "100100";
    public static final String INVALID_ACCOUNTALIAS = "100110";
    public static final String INVALID_USERNAME_NEW = "100150";
    public static final String CLI_NOT_ELIGIBLE = "100200";
    public static final String ACCOUNT_STATEMENT_INVALID_REQUEST = "140225";
    /**
     * Suffixes 227, 228 and 229 (channel, device ID, transaction ID) appear only in the 141 and
     * 142 families, not under ACCOUNT_STATEMENT.
     */
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_CHANNEL = "141227";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_DEVICE_ID = "141228";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_TRANS_ID = "141229";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_STATEMENT_DATE = "141230";
    public static final String FETCH_ACCOUNT_STATEMENT_INVALID_REQUEST = "141225";
    public static final String ACCOUNT_ALIAS_DEVICE_ID_MISMATCH = "100220";
    public static final String ACCOUNT_STATEMENT_CONNECTION_TIMEOUT = "140005";
    public static final String FETCH_ACCOUNT_STATEMENT_CONNECTION_TIMEOUT = "141005";
    public static final String ACCOUNT_STATEMENT_ACCOUNT_NOT_MATCH = "140200";
    public static final String FETCH_ACCOUNT_STATEMENT_ACCOUNT_NOT_MATCH = "141200";
    public static final String ACCOUNT_STATEMENT_EBILL_DB_ERROR = "140500";
    public static final String ABINITIO_GAHD = "10020";
    public static final String FETCH_ACCOUNT_STATEMENT_NULL_POINTER_ERROR =  "141015";
    public static final String FETCH_ACCOUNT_STATEMENT_READ_TIMEOUT = "141010";
    public static final String FETCH_ACCOUNT_STATEMENT_NO_STATEMENT_FOR_DATE = "141501";
    /**
     * "1000" is the leading part of codes such as "10000" and "10001", so a startsWith test would
     * wrongly match them.
     */
    public static final String INVALID_REQUEST_FORMAT = "1000";
    public static final String ACCOUNT_STATEMENT_REQUEST_VALIDATION_FAILURE = "140226";
    public static final  String USERNAME_ALREADY_REGISTERED = "10002";
    public static final String FETCH_INSERTS_DISCLOSURE_ERROR_IN_WEBSERVICE = "142001";
    public static final String FETCH_INSERTS_DISCLOSURE_READ_TIMEOUT = "142010";
    public static final String FETCH_INSERTS_DISCLOSURE_NULL_POINTER_ERROR =  "142015";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_USERNAME = "142201";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_ACCOUNT_ALIAS = "142202";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_CHANNEL = "142227";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_DEVICE_ID = "142228";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_TRANS_ID = "142229";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_REQUEST = "142225";
    public static final String FETCH_INSERTS_DISCLOSURE_CONNECTION_TIMEOUT = "142005";
    /**
     * Inserts-only failures use 1425xx: 142520 no inserts found, 142530 UCM connection error.
     */
    public static final String FETCH_INSERTS_DISCLOSURE_NO_INSERTS_FOUND = "142520";
    public static final String FETCH_INSERTS_DISCLOSURE_UCM_CONNECTION_ERROR = "142530";
    public static final String FETCH_INSERTS_DISCLOSURE_INVALID_INSERTS = "142231";
    public static final String DEVICE_NOT_REGISTERED = "5";
    /**
     * These generic codes step by ten: 100900 read timeout, 100910 connection timeout, 100920
     * number format, 100930 null pointer; source order differs from numeric order.
     */
    public static final String READ_TIMEOUT_ERROR = "100900";
    public static final String NUMBER_FORMAT_ERROR = "100920";
    public static final String CONNECTION_TIMEOUT_ERROR = "100910";
    public static final String NULL_POINTER_ERROR = "100930";
}
