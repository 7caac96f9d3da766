/*
 * Shows a verification error in a modal bottom sheet that opens fully expanded. Back does not
 * request dismissal, and the dismiss callback does nothing, so VerifyAccountError's primary button
 * is the only action passed in.
 */
package com.welronor.newlogin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.welronor.cc.universallogin.bottomsheets.VerificationStatus
import com.welronor.cc.universallogin.bottomsheets.VerifyAccountError

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyAccountErrorSheet(
    errorType: VerificationStatus,
    onPrimaryButton: () -> Unit
) {
    val sheetProperties =
        ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    // The empty onDismissRequest means that removing the sheet depends on the caller dropping it
    // from composition.
    ModalBottomSheet(
        onDismissRequest = { },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        properties = sheetProperties
    ) {
        VerifyAccountErrorSheetContent(
            errorType = errorType,
            onPrimaryButton = onPrimaryButton
        )
    }
}

/**
 * The same content without the modal wrapper; both arguments pass straight to VerifyAccountError.
 */
@Composable
fun VerifyAccountErrorSheetContent(
    errorType: VerificationStatus,
    onPrimaryButton: () -> Unit
) {
    VerifyAccountError(
        errorType = errorType,
        onPrimaryButton = onPrimaryButton,
    )
}
