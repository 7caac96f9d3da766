package com.welronor.synchronysdk.forgotcredentials.forgotusername

import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback

/**
 * The interface Forgot username methods.
 */
interface ForgotUsernameMethods {

    /**
     * Generate retrieve username session.
     *
     * @param callback         the callback
     * @param accountNumber    the account number
     * @param primarySsn       the primary ssn
     * @param primaryDob       the primary dob
     * @param dcFlag           the dc flag
     * @param cvv              the cvv
     * @param verificationType the verification type
     */
    fun generateRetrieveUNSession(callback: ForgotUsernameVerifyDetailsCallback, accountNumber: String,
                                  primarySsn: String, primaryDob: String, dcFlag: String, cvv: String,
                                  verificationType: String)

    /**
     * Forgot un validate answer.
     *
     * @param callback      the callback
     * @param accountNumber the account number
     * @param sessionId     the session id
     * @param easTransId    the eas trans id
     * @param questionId    the question id
     * @param answer        the answer
     */
    fun forgotUNValidateAnswer(callback: ForgotUsernameValidateAnswerCallback, accountNumber: String,
                               sessionId: String?, easTransId: String?, questionId: String, answer: String)
}
