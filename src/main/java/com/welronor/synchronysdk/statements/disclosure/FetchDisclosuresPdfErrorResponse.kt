/*
 * Error response type adding nothing to BaseSyfResponse, passed to onFetchDisclosuresFailure.
 */
package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.models.common.BaseSyfResponse

class FetchDisclosuresPdfErrorResponse : BaseSyfResponse()
