package com.welronor.cc.locator.search.providerlist

import com.welronor.cc.architecture.AppException

/**
 * Sealed, so matches on it are exhaustive.
 */
sealed class ProviderListError : AppException() {
    object GenericError : ProviderListError()
    object NoFavorites : ProviderListError()
}
