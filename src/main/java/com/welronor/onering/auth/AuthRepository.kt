/*
 * Exposes the auth calls as suspend functions, each passing its client and request to one delegate
 * inside runSuspendCatching and returning that delegate's outcome as a Result. The object keeps no
 * state of its own, so nothing here ties one call to another.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.runSuspendCatching

object AuthRepository {

    suspend fun fetchToken(
        client: BaseCreditClient,
        request: AuthorizeRequest
    ): Result<SyfToken> = runSuspendCatching {
        TokenExchanger.exchange(client, request)
    }

    suspend fun fetchSession(
        client: BaseCreditClient,
        request: GetPreAuthenticatedLinkRequest
    ): Result<PreAuthenticatedLinkResponse> = runSuspendCatching {
        PreAuthLinkFetcher.fetchPreAuthLink(client, request)
    }

    /**
     * Unlike the fetch methods, this needs an AbstractClosableCreditClient; revokeToken has the
     * same requirement, while fetchPersistentLoginId takes an AbstractCreditClient.
     */
    suspend fun logOut(
        client: AbstractClosableCreditClient,
        request: LogoutRequest
    ): Result<Unit> = runSuspendCatching {
        LogoutService.logout(client, request)
    }

    suspend fun fetchPersistentLoginId(
        client: AbstractCreditClient,
        request: AlertSettingsRequest
    ): Result<String> = runSuspendCatching {
        PersistentLoginFetcher.fetchPersistentLoginId(client, request)
    }

    suspend fun revokeToken(
        client: AbstractClosableCreditClient,
        request: RevokeRequest
    ): Result<Unit> = runSuspendCatching {
        TokenRevoker.revoke(client, request)
    }

}
