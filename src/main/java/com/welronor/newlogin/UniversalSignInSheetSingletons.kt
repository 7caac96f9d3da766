/*
 * Provides one shared composable lambda that draws a sort-down icon for expanding the sign-in
 * method choices, padded 10dp at start, top and bottom and tinted with the primary on-surface text
 * color.
 */
package com.welronor.newlogin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.cc.R

/**
 * The lambda is built once when this object initializes, so every caller reuses the same instance;
 * end padding keeps its zero default.
 */
public object UniversalSignInSheetSingletons {
    /**
     * Icon for Sign In Method selection
     */
    val content: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_sort_down),
            stringResource(R.string.universalsignin_description_expandChooseSignInMethods),
            Modifier.padding(
                start = 10.dp,
                top = 10.dp,
                bottom = 10.dp,
            ),
            colorResource(R.color.color_text_on_surface_primary),
        )
    }
}
