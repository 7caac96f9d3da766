/*
 * Shows the verify-account content in a full-width modal bottom sheet that opens fully expanded.
 * The user cannot swipe, tap or back-press it away. State and events pass unchanged through
 * VerifyAccountSheetContent to VerifyAccountBottomSheet.
 */
package com.welronor.newlogin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountSheetState
import androidx.compose.ui.Modifier

import com.welronor.cc.universallogin.bottomsheets.VerifyAccountBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyAccountSheetWrapper(
    state: State<VerifyAccountSheetState>,
    onEvent: (Any) -> Unit,
) {
    // The dismiss callback is empty and back-press dismissal is off, so the sheet stays visible
    // for as long as the caller keeps composing it.
    ModalBottomSheet(
        onDismissRequest = {},
        modifier = Modifier.fillMaxWidth(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        VerifyAccountSheetContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

/**
 * Separates the sheet body from the modal container; it only forwards state and events.
 */
@Composable
fun VerifyAccountSheetContent(
    state: State<VerifyAccountSheetState>,
    onEvent: (Any) -> Unit,
) {
    VerifyAccountBottomSheet(
        state = state,
        onEvent = onEvent,
    )
}
