/*
 * Singleton error factory for statement details; its only job is to give the base factory the
 * error response class through classToken.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object GetAvailableStatementsErrorResponseFactory : SyfErrorResponseFactory<GetAccountStatementDetailsErrorResponse>() {
    override val classToken: Class<GetAccountStatementDetailsErrorResponse> = GetAccountStatementDetailsErrorResponse::class.java
}
