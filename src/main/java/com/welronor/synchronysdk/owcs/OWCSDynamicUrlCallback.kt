/*
 * Delivers dynamic URL results: a nullable response on success, or an OWCSErrorResponse on
 * failure.
 */
package com.welronor.synchronysdk.owcs

interface OWCSDynamicUrlCallback {
    fun onOWCSDynamicUrlSuccess(owcsDynamicUrlsResponse: OWCSDynamicUrlResponse?)
    fun onOWCSDynamicUrlFailure(owcsErrorResponse: OWCSErrorResponse)
}
