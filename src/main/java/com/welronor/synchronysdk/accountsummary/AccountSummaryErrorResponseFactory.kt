/*
 * Singleton that makes the generic Apigee error factory produce AccountSummaryErrorResponse by
 * supplying its class token.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.utils.ApigeeErrorResponseFactory

object AccountSummaryErrorResponseFactory : ApigeeErrorResponseFactory<AccountSummaryErrorResponse>() {
    override val classToken: Class<AccountSummaryErrorResponse> = AccountSummaryErrorResponse::class.java
}
