/*
 * Error result for the statement details call, built either from a given status or with the base
 * response's default.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class GetAccountStatementDetailsErrorResponse : BaseSyfResponse {
    constructor(status: Status) : super(status)
    constructor() : super()
}
