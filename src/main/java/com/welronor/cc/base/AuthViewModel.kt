/*
 * Given an access token, launches LoginService2.revokeAndLogout on the IO dispatcher in
 * viewModelScope, so its coroutine is cancelled when the view model is cleared.
 */
package com.welronor.cc.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.newlogin.LoginService2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthViewModel(
  private val app: Application,
  private val authRepository: LoginService2
) : AndroidViewModel(app) {

  fun persistAccessToken(accessToken: String) {
    viewModelScope.launch(Dispatchers.IO) {
      authRepository.revokeAndLogout(accessToken)
    }
  }
}
