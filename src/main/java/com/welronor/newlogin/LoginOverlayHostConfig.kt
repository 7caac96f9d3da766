package com.welronor.newlogin

import androidx.compose.runtime.State
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountSheetState

/**
 * Configuration of the Compose overlay host: USI, verify-account and account-servicing error
 * layers.
 */
data class LoginOverlayHostConfig(
    val loginState: LoginState,
    val verifyState: State<VerifyAccountSheetState>,
    val usi: UsiLayerConfig,
    val verifyAccount: VerifyAccountLayerConfig,
    val accountServicingError: AccountServicingErrorConfig,
)
