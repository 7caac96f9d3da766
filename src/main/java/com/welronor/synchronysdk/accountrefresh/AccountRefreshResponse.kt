/*
 * Successful account refresh result, reusing AccountResponse, which can only be built with a
 * status.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.models.responses.AccountResponse

class AccountRefreshResponse : AccountResponse {
    constructor(status: Status) : super(status)
}
