package com.welronor.newlogin

import androidx.compose.runtime.i2_2
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountSheetState

/**
 * Configuration of the Compose overlay host: USI, verify-account and account-servicing error
 * layers.
 */
internal data class LoginOverlayHostConfig(
    val loginState: LoginState,
    val verifyState: i2_2<VerifyAccountSheetState>,
    val usi: UsiLayerConfig,
    val verifyAccount: VerifyAccountLayerConfig,
    val accountServicingError: AccountServicingErrorConfig,
)
