/*
 * Declares one callback that receives a favorites limit and the provider concerned.
 */
package com.welronor.cc.persistence

import com.welronor.synchronysdk.zalvolin.locator.models.Provider

interface FavoritesError {
    fun triggerFavoritesError(maxFavorites: Int, provider: Provider)
}
