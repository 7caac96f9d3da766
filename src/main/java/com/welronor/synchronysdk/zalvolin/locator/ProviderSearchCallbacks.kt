/*
 * Receives a provider search outcome: a nullable response, or an error code and message.
 */
package com.welronor.synchronysdk.zalvolin.locator

interface ProviderSearchCallbacks {
    fun onProviderSearchSuccess(providerSearchResponse: ProviderSearchResponse?)
    fun onProviderSearchFailure(errorCode: Int, errorMessage: String?)
}
