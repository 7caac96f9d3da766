/*
 * Error result of an account refresh; the constructor taking a status is internal, so outside code
 * can only create an empty one.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class AccountRefreshErrorResponse : BaseSyfResponse {
    internal constructor(status: Status) : super(status)

    constructor() : super()
}
