/*
 * Adapts AuthRepository calls to the LoginService2 contract. The login-state lookup runs over the
 * token client and comes back as a cold Flow, while revoke and logout both run over the closable
 * basic client.
 */
package com.welronor.newlogin

import com.welronor.onering.auth.AlertSettingsRequest
import com.welronor.onering.auth.AuthRepository
import com.welronor.onering.auth.LogoutRequest
import com.welronor.onering.auth.RevokeRequest
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import state.AccountState

class AuthRepositoryImpl @Inject constructor(
  private val authRemoteClient: TokenCreditClient,
  private val basicAuthClient: AbstractClosableCreditClient

) : LoginService2 {

  /**
   * Nothing runs until the flow is collected, and each collection repeats the fetch. A success
   * emits OperationSuccess, and any exception the result carries emits Error.
   */
  override fun observeLoginState(sessionId: String): Flow<AccountState> = flow {
    AuthRepository.fetchPersistentLoginId(authRemoteClient, AlertSettingsRequest(sessionId)).run {
      if (isSuccess) {
        emit(AccountState.OperationSuccess(getOrThrow()))
      }
      exceptionOrNull()?.let {
        emit(AccountState.Error(it))
      }
    }
  }

  override suspend fun revokeAndLogout(token: String) {
    // The access token is revoked before logout is called. If revokeToken throws, logOut is never
    // reached.
    AuthRepository.revokeToken(basicAuthClient, RevokeRequest(
      token,
      RevokeRequest.TokenTypeHint.ACCESS_TOKEN
    ))
    AuthRepository.logOut(basicAuthClient, LogoutRequest())
  }

}
