/*
 * Caller hook told of a disclosures fetch's PDF result or its error.
 */
package com.welronor.synchronysdk.statements.disclosure

interface FetchDisclosuresCallback {
    fun onFetchDisclosuresResponse(response: FetchDisclosuresPdfResponse)
    fun onFetchDisclosuresFailure(response: FetchDisclosuresPdfErrorResponse)
}
