/*
 * Supplies the class token that the shared error response factory needs to build
 * CreditAccountsErrorResponse objects; the response callback uses this object by default.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object CreditAccountsErrorResponseFactory : ApigeeErrorResponseFactory<CreditAccountsErrorResponse>() {
    override val classToken: Class<CreditAccountsErrorResponse> = CreditAccountsErrorResponse::class.java
}
