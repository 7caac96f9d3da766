package com.welronor.cc.universallogin.bottomsheets

sealed class VerifyAccountEffect {
    /**
     * This is not a data class, so two instances with the same visible are not equal.
     */
    class ShowLoadingEffect(val visible: Boolean) : VerifyAccountEffect()

    data object Logout : VerifyAccountEffect()

    data object CloseSheetEffect : VerifyAccountEffect()

    data object ContinueLogin : VerifyAccountEffect()

    data object RestartUSI : VerifyAccountEffect()

    data object ShowAccountUnservicable : VerifyAccountEffect()
}
