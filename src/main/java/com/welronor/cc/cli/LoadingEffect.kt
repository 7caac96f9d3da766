/*
 * Two loading dialog effects: one shows the dialog, one dismisses it.
 */
package com.welronor.cc.cli

sealed class LoadingEffect {
    data object ShowLoadingDialog : LoadingEffect()
    data object DismissLoadingDialog : LoadingEffect()
}
