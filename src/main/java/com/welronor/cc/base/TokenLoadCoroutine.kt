/*
 * Suspends while the activity's authRepository runs revokeAndLogout with the given token.
 */
package com.welronor.cc.base

suspend fun BaseActivity.loadToken(token: String) {
  authRepository.revokeAndLogout(token)
}
