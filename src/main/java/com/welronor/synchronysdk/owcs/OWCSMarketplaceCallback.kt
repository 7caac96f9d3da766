/*
 * Reports marketplace results: a possibly null response on success, or an OWCSErrorResponse on
 * failure.
 */
package com.welronor.synchronysdk.owcs

interface OWCSMarketplaceCallback {
    fun onOWCSMarketplaceSuccess(owcsMarketplaceResponse: OWCSMarketplaceResponse?)
    fun onOWCSMarketplaceFailure(owcsErrorResponse: OWCSErrorResponse)
}
