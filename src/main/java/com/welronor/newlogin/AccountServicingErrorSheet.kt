package com.welronor.newlogin

import androidx.compose.runtime.Composable
import com.welronor.cc.universallogin.bottomsheets.AccountServicingErrorDialog
import com.welronor.common.functional.BooleanProvider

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
    onPrimary: BooleanProvider,
    onSecondary: BooleanProvider
) {
    // Both callbacks go to the shared dialog unchanged, so any primary or secondary action
    // handling happens in the caller's providers.
    AccountServicingErrorDialog(
        onPrimary = onPrimary,
        onSecondary = onSecondary
    )
}
