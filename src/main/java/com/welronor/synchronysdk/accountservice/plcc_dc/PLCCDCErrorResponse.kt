/*
 * Error result passed to onPLCCDCFailure, built either empty or around a Status taken from a
 * failed reply.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class PLCCDCErrorResponse : BaseSyfResponse {
    constructor() : super()
    constructor(status: Status) : super(status)
}
