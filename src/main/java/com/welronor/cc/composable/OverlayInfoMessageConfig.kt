/*
 * Bundles an overlay info message's title, annotated message text, modifier, style and close
 * action; every field but the message has a default.
 */
package com.welronor.cc.composable

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

data class OverlayInfoMessageConfig(
    val title: String = "",
    val message: AnnotatedString,
    val modifier: Modifier = Modifier,
    val style: OverlayInfoMessageStyle = OverlayInfoMessageStyle(),
    val closeAction: OverlayInfoMessageCloseAction = OverlayInfoMessageCloseAction(),
)
