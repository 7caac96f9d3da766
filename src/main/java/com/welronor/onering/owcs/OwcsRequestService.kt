package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.runSuspendCatching

/** Coordinate OWCS requests and wrap IO operations with the shared error boundary. */
object OwcsRequestService {
    /** Request dynamic URL data from OWCS. */
    suspend fun fetchDynamicUrl(client: BaseCreditClient, request: GetDynamicUrlData): Result<Any?> =
        runSuspendCatching { DynamicUrlFetcher.fetchDynamicUrl(client, request) }

    /** Request digital card help content from OWCS. */
    suspend fun fetchDigitalCardHelpText(client: BaseCreditClient, request: GetOWCSDigitalCardHelpTextData): Result<Any?> =
        runSuspendCatching { DigitalCardHelpTextFetcher.fetchDigitalCardHelpText(client, request) }

    /** Request statement disclosure content from OWCS. */
    suspend fun fetchStatementDisclosure(
        client: BaseCreditClient,
        request: GetOWCSStatementDisclosureData
    ): Result<OWCSStatementDisclosureResponse> =
        runSuspendCatching {
            // Unlike the other two fetchers, this keeps the concrete response type, so callers
            // need no cast. Any failure while fetching or decoding comes back as a failed Result
            // rather than propagating.
            OwcsStatementDisclosureApi.fetchStatementDisclosure(client, request)
        }
}
