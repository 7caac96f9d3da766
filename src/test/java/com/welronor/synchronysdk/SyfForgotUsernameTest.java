/*
 * Recovers a username through Syf in two steps. Card and personal details open a session that
 * carries a security question, then an answer to that question is validated in the same session.
 * The session id, EAS transaction id and question id from the first response must all be passed to
 * each answer call. The file also checks that mismatched details are refused and that the card
 * type is reported from a number prefix.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;

import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCResponse;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerErrorResponse;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback;

import org.junit.Test;

/** Forgot username (details, then the security question) and the card type check. */
public class SyfForgotUsernameTest extends SyfTestBase {

    @Test
    public void theSecurityAnswerGivesTheUsername() throws Exception {
        // Only the second value differs from the refused call in the next test, 6789 here and 0000
        // there, so the details match depends on it.
        syf.generateRetrieveUNSession(callback(ForgotUsernameVerifyDetailsCallback.class),
                "6011000000001234", "6789", "1980-01-15", "N", null, "PRIMARY");
        ForgotCredentialsVerifyDetailsResponse session = expect("onForgotUsernameVerifyDetailsSuccess").arg(0);
        String question = session.getSecurityQuestion().getChallengeQuestionId();

        // One answer callback is reused, so the failure and the later success are read in order
        // from the same object.
        ForgotUsernameValidateAnswerCallback answer = callback(ForgotUsernameValidateAnswerCallback.class);
        syf.forgotUNValidateAnswer(answer, "6011000000001234", session.getSessionId(), session.getEasTransId(), question, "cat");
        ForgotUsernameValidateAnswerErrorResponse wrong = expect("onValidateAnswerFailure").arg(0);
        // A wrong answer gives response code 10108, and the same session still accepts the right
        // answer afterwards.
        assertEquals("10108", wrong.getStatus().getResponseCode());

        syf.forgotUNValidateAnswer(answer, "6011000000001234", session.getSessionId(), session.getEasTransId(), question, "Rex");
        assertEquals("jsmith", expect("onValidateAnswerSuccess").<ForgotCredentialsValidateAnswerResponse>arg(0).getUsername());
    }

    @Test
    public void detailsThatDoNotMatchAreRefused() throws Exception {
        syf.generateRetrieveUNSession(callback(ForgotUsernameVerifyDetailsCallback.class),
                "6011000000001234", "0000", "1980-01-15", "N", null, "PRIMARY");
        expect("onForgotUsernameVerifyDetailsFailure");
    }

    @Test
    public void cardTypeComesFromTheCardNumber() throws Exception {
        // Only a six-digit prefix is sent, and the reply classifies it as DC.
        syf.plccOrDualCard(callback(PLCCDCCallback.class), "542400");
        assertEquals("DC", expect("onPLCCDCSuccess").<PLCCDCResponse>arg(0).getAccountType());
    }
}
