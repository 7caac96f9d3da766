package com.welronor.newlogin

import kotlinx.coroutines.flow.Flow
import state.AccountState

/** The signed-in session's persistent-login enrollment and its sign-out (revoke, then logout). */
interface LoginService2 {

    /** Enrolls the session in persistent login; emits the persistent-login id or the error. */
    fun observeLoginState(sessionId: String): Flow<AccountState>

    /** Revokes the access token and logs the session out. */
    suspend fun revokeAndLogout(token: String)
}
