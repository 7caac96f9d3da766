/*
 * Turns a numeric-string business error code from the add-account service into an
 * ApiErrorException. The exception's msg is the matched enum's message, its code is the enum
 * constant's name, and its errorCode keeps the raw input code. Codes outside the table fall back
 * to UNPROCESSABLE_ERROR_MSG instead of throwing, so fromCode always returns an exception for the
 * caller to throw.
 */
package com.welronor.onering.accountservicing

import errors.ApiErrors

internal object AddAccountErrorMapper {

    enum class AddAccountError(val msg: String) {
        ACCOUNT_CONDITION_ERROR("Account condition does not allow add account."),
        INVALID_CLIENT("Client does not allow add account."),
        INVALID_DATA("Incorrect information entered. Account can’t be added."),
        MAX_ATTEMPTS_REACHED("Max attempts reached."),
        UNQUALIFIED("Lead account does not qualify to show linked accounts."),
        ACCOUNT_ALREADY_ADDED("Account already added."),
        ACCOUNT_NOT_AVAILABLE("lead/ keyed in account not found in IDRS, hence unable to add || Source/Target Account not available from idrs db"),
        INVALID_ID("syf ids do not match, hence unable to add. || Source & Target Account doesn't have same syfid OR TargetRelationship not matching with db"),
        INVALID_REASON("Invalid Reason Code"),
        UNPROCESSABLE_ERROR_MSG("We are unable to add the account at this time. Please try again later.");
    }

    fun fromCode(code: String): ApiErrors.ApiErrorException {
        // Some codes share a constant: 600004 and 600009 both give ACCOUNT_NOT_AVAILABLE, and
        // 600005 and 600010 both give INVALID_ID. 600007 and 600008 are not listed, so they take
        // the fallback branch.
        val addAccountError = when (code) {
            "600001" -> AddAccountError.INVALID_CLIENT
            "600002" -> AddAccountError.ACCOUNT_CONDITION_ERROR
            "600003" -> AddAccountError.INVALID_DATA
            "600004" -> AddAccountError.ACCOUNT_NOT_AVAILABLE
            "600005" -> AddAccountError.INVALID_ID
            "600006" -> AddAccountError.UNQUALIFIED
            "600009" -> AddAccountError.ACCOUNT_NOT_AVAILABLE
            "600010" -> AddAccountError.INVALID_ID
            "600011" -> AddAccountError.ACCOUNT_ALREADY_ADDED
            "600012" -> AddAccountError.INVALID_REASON
            "600013" -> AddAccountError.MAX_ATTEMPTS_REACHED
            else -> AddAccountError.UNPROCESSABLE_ERROR_MSG
        }
        return ApiErrors.ApiErrorException(
            msg = addAccountError.msg,
            code = addAccountError.name,
            errorCode = code
        )
    }
}
