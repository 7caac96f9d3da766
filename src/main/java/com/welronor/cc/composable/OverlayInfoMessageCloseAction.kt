/*
 * Holds whether a close button is shown, plus an optional BooleanProvider action.
 */
package com.welronor.cc.composable

import provider.BooleanProvider

data class OverlayInfoMessageCloseAction(
    val showCloseButton: Boolean = false,
    val action: BooleanProvider? = null,
)
