/*
 * Failure payload handed to onAddBankFailure.
 */
package com.welronor.synchronysdk.addabank

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class AddBankErrorResponse : BaseSyfResponse {
    /**
     * Built when the response code doesn't parse to zero.
     */
    internal constructor(status: Status?) : super(status)
    internal constructor() : super()
}
