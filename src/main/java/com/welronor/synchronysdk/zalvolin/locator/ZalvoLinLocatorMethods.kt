/*
 * Declares a provider search entry point reporting through ProviderSearchCallbacks.
 */
package com.welronor.synchronysdk.zalvolin.locator

internal interface ZalvoLinLocatorMethods {
    fun findProvider(callback: ProviderSearchCallbacks, request: ZalvoLinLocatorService.Request)
}
