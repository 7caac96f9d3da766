/*
 * Reports digital card help text results. On success the response may be null, so handlers must
 * check it.
 */
package com.welronor.synchronysdk.owcs

interface OWCSDigitalCardHelpTextCallback {
    fun onOWCSDigitalCardHelpTextFailure(errorResponse: OWCSErrorResponse)

    fun onOWCSDigitalCardHelpTextSuccess(digitalCardHelpTextResponse: DigitalCardHelpTextResponse?)
}
