/*
 * Error result of a contact-us call; the constructor taking a status, which may be null, is
 * internal.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class ContactUsErrorResponse : BaseSyfResponse {
    constructor() : super()

    internal constructor(status: Status?) : super(status)
}
