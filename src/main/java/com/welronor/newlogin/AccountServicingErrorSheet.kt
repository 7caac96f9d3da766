package com.welronor.newlogin

import androidx.compose.runtime.Composable
import com.welronor.cc.universallogin.bottomsheets.AccountServicingErrorDialog

/**
 * Bottom sheet for account servicing errors.
 *
 * Uses centralized [AccountServicingErrorDialog] from cc-universallogin.
 *
 * @param onPrimary Event for primary action
 * @param onSecondary Event for secondary action
 */
@Composable
fun AccountServicingErrorSheet(
    onPrimary: () -> Unit,
    onSecondary: () -> Unit
) {
    // Both callbacks go to the shared dialog unchanged, so any primary or secondary action
    // handling happens in the caller's providers.
    AccountServicingErrorDialog(
        onPrimary = onPrimary,
        onSecondary = onSecondary
    )
}
