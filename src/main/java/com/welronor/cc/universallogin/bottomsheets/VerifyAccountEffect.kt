/*
 * Lists the effects the verify-account flow can signal; only ShowLoadingEffect carries data, a
 * visibility flag, and it is a plain class, unlike the singleton objects.
 */
package com.welronor.cc.universallogin.bottomsheets

sealed class VerifyAccountEffect {
    class ShowLoadingEffect(val visible: Boolean) : VerifyAccountEffect()

    data object LogoutEffect : VerifyAccountEffect()

    data object CloseSheetEffect : VerifyAccountEffect()

    data object ContinueLoginEffect : VerifyAccountEffect()

    data object RestartUsiEffect : VerifyAccountEffect()

    data object ShowAccountUnservicableEffect : VerifyAccountEffect()
}
