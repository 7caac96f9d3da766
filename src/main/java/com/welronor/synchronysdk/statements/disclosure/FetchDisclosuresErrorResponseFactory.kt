/*
 * Error factory for disclosure fetches, giving the SyfErrorResponseFactory base
 * FetchDisclosuresPdfErrorResponse as its class token.
 */
package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object FetchDisclosuresErrorResponseFactory
    : SyfErrorResponseFactory<FetchDisclosuresPdfErrorResponse>() {
    override val classToken = FetchDisclosuresPdfErrorResponse::class.java
}
