package com.welronor.cc.locator.search.providerlist

import com.welronor.cc.architecture.AppException

/**
 * Sealed, so matches on it are exhaustive. GenericError is the only case.
 */
sealed class ProviderListError : AppException() {
    object GenericError : ProviderListError()
}
