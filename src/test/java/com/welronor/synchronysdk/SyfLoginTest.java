/*
 * Checks the two login paths of Syf against the test server. One is the password login that keeps
 * the session. The other is the identity login chain, which may stop for a one-time code or a
 * social security check before authorization, the token exchange and the account list.
 * Wrong-password tests reuse one callback and read the response code or message key from each
 * failure, so the order of attempts matters: the server counts them across calls. Where a value
 * only the server knows is needed, such as the code it generated, the test reads it from the
 * server's data.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welronor.synchronysdk.login.LoginCallback;
import com.welronor.synchronysdk.login.LoginErrorResponse;
import com.welronor.synchronysdk.multiaccount.MultiAcctsCallback;
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse;
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener.OTPSoftenerCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback;
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService;

import org.junit.Test;

/** Password login, the identity login chain with its one-time code, and their errors. */
public class SyfLoginTest extends SyfTestBase {

    @Test
    public void passwordLoginKeepsTheSessionAndListsTheAccounts() throws Exception {
        // signIn waits for onLoginResponse, after which Syf reports the signed-in username.
        signIn("jsmith", "Passw0rd!");
        assertEquals("jsmith", syf.getUsername());

        // The account list runs after the login above and uses the session it kept; jsmith has two
        // accounts.
        syf.multiAccount(callback(MultiAcctsCallback.class));
        MultiAcctsResponse accounts = expect("onMultiAcctsSuccess").arg(0);
        assertEquals(2, accounts.getAccountDetailsList().size());
    }

    @Test
    public void wrongPasswordsLockTheAccount() throws Exception {
        // One callback receives all four attempts; each expect takes the oldest recorded call.
        LoginCallback callback = callback(LoginCallback.class);
        syf.login(callback, "jsmith", "wrong", true);
        assertEquals("10008", expect("onLoginFailure").<LoginErrorResponse>arg(0).getStatus().getResponseCode());
        syf.login(callback, "jsmith", "wrong", true);
        expect("onLoginFailure");
        syf.login(callback, "jsmith", "wrong", true);
        // The third wrong password changes the response code from 10008 to 10051.
        assertEquals("10051", expect("onLoginFailure").<LoginErrorResponse>arg(0).getStatus().getResponseCode());
        // Locked: the right password no longer signs in.
        syf.login(callback, "jsmith", "Passw0rd!", true);
        assertEquals("10051", expect("onLoginFailure").<LoginErrorResponse>arg(0).getStatus().getResponseCode());
    }

    @Test
    public void identityLoginWithoutVerificationGoesOnToTheAccounts() throws Exception {
        // When no verification step is required, otpLogin runs on to the account list and reports
        // it through the same callback as onMultiAcctsSuccess.
        syf.otpLogin(callback(OTPLoginCallbacks.class), "jsmith", "Passw0rd!", false, true);
        MultiAcctsResponse accounts = expect("onMultiAcctsSuccess").arg(0);
        assertEquals(2, accounts.getAccountDetailsList().size());
    }

    @Test
    public void identityLoginErrorsCountAttemptsAndLock() throws Exception {
        OTPLoginCallbacks callback = callback(OTPLoginCallbacks.class);
        syf.otpLogin(callback, "jsmith", "wrong", false, true);
        // The message key is the second argument; it moves from failed, to one attempt left, to
        // locked on the third wrong password.
        assertEquals("authenticate.login.failed", expect("wrongCredentialsFailure").arg(1));
        syf.otpLogin(callback, "jsmith", "wrong", false, true);
        assertEquals("authenticate.login.failed.oneattemptleft", expect("wrongCredentialsFailureOneAttemptRemaining").arg(1));
        syf.otpLogin(callback, "jsmith", "wrong", false, true);
        assertEquals("authenticate.account.locked", expect("accountLockedFailure").arg(1));
        // An account already locked on the server fails even with a correct password.
        syf.otpLogin(callback, "locked1", "Passw0rd!", false, true);
        expect("accountLockedFailure");
    }

    @Test
    public void oneTimeCodeLoginChecksTheCode() throws Exception {
        syf.otpLogin(callback(OTPLoginCallbacks.class), "mjones", "Secret#22", false, true);
        // For mjones the chain stops at onOTPRequired; its second argument lists masked phone
        // numbers, and the first is passed back to start a text code.
        Call required = expect("onOTPRequired");
        assertEquals("XXX-XXX-0002", required.<java.util.List<String>>arg(1).get(0));

        syf.otpInitiate(callback(OTPInitiateCallback.class), "Text", "XXX-XXX-0002");
        expect("onOTPInitiateSuccess");
        // The code the server generated is read from its session record, since the test cannot
        // receive the text message.
        String code = server.data.find("auth_sessions", "username", "mjones").get("otp_code").getAsString();

        OTPValidateCallback validate = callback(OTPValidateCallback.class);
        // The wrong code is chosen so it always differs from the real one: 1111 if the real code
        // is 0000, otherwise 0000.
        syf.otpValidate(validate, code.equals("0000") ? "1111" : "0000");
        assertEquals("otp-validation.incorrect.code", expect("otpValidationIncorrectCode").arg(1));
        syf.otpValidate(validate, code);
        // Validation goes on to authorization, the token and the accounts.
        MultiAcctsResponse accounts = expect("onMultiAcctsSuccess").arg(0);
        // mjones has one account, and a token record for mjones must exist once the chain
        // finishes.
        assertEquals(1, accounts.getAccountDetailsList().size());
        assertNotNull(server.data.find("tokens", "username", "mjones"));
    }

    @Test
    public void socialSecurityCheckCountsAttempts() throws Exception {
        syf.otpLogin(callback(OTPLoginCallbacks.class), "kchen", "Garden*77", false, true);
        // kchen is sent to the social security check instead of a one-time code.
        expect("onOTPSoftenerRequired");
        OTPSoftenerCallback softener = callback(OTPSoftenerCallback.class);
        // The first wrong value reports otpSoftenerMFAFailed and the second
        // oneOtpSoftenerAttemptLeft; the accepted value then continues to the account list.
        syf.sendSSN(softener, "0000");
        expect("otpSoftenerMFAFailed");
        syf.sendSSN(softener, "0000");
        expect("oneOtpSoftenerAttemptLeft");
        syf.sendSSN(softener, "4444");
        expect("onMultiAcctsSuccess");
    }

    @Test
    public void tokenExchangeNeedsAVerifiedSessionAndAKnownCode() throws Exception {
        OTPLoginCallbacks callback = callback(OTPLoginCallbacks.class);
        syf.otpLogin(callback, "mjones", "Secret#22", false, true);
        expect("onOTPRequired");
        // Skipping the one-time code: the token service answers 403.
        new OTPAuthorizationService().authorizeUser(callback, syf);
        expect("onOTPOAuthMFARequired");
        // An exchange code the server never issued ends in onOTPOAuthUnauthorizedUser.
        new OTPLoginOAuthService().otpOAuth(callback, syf, "unknown-code", token -> null);
        expect("onOTPOAuthUnauthorizedUser");
    }

    @Test
    public void aFailedNetworkCallReportsAFailure() throws Exception {
        // With the server stopped, the request fails at the network level, and the SDK reports it
        // as a login failure with response code -1.
        server.stop();
        syf.login(callback(LoginCallback.class), "jsmith", "Passw0rd!", true);
        assertEquals("-1", expect("onLoginFailure").<LoginErrorResponse>arg(0).getStatus().getResponseCode());
    }
}
