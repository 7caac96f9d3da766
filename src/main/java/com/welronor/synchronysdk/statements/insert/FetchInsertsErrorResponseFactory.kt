package com.welronor.synchronysdk.statements.insert

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

/**
 * Creates the error responses for the fetch inserts PDF request
 *
 * @suppress
 */
internal object FetchInsertsErrorResponseFactory :
    SyfErrorResponseFactory<FetchInsertsPdfErrorResponse>() {
    /**
     * The base factory builds and parses error responses through this class token.
     */
    override val classToken: Class<FetchInsertsPdfErrorResponse> =
        FetchInsertsPdfErrorResponse::class.java
}
