package com.urbanairship.automation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stands in for Urban Airship's embedded view for Compose (not served), under the name the app
 * uses: a() shows the slot's content, which is empty here.
 */
object b_2 {
    @Composable
    fun a(embeddedId: String, modifier: Modifier = Modifier) {
        Box(modifier = modifier)
    }
}
