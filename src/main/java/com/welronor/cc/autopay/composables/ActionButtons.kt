/*
 * Draws the screen's Next and Cancel buttons inside the caller's modifier, enabling or disabling
 * only Next.
 */
package com.welronor.cc.autopay.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.cc.styledlibrary.StyledPrimaryButton
import com.welronor.cc.styledlibrary.StyledSecondaryButton

// Landscape puts the buttons side by side; portrait stacks them.
@Composable
fun ActionButtons(
    onNextClicked: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier,
    enabledButtons: Boolean = true,
    isLandscape: Boolean = false,
) {
    // The caller's modifier applies only to this outer Box; the inner layouts size themselves to
    // its full width.
    Box(modifier = modifier) {
        if (isLandscape) {
            // Both buttons get weight 1f, so each takes half the row, with the 8dp inner paddings
            // splitting the gap between them.
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                StyledSecondaryButton(
                    "Cancel",
                    Modifier.weight(1f).padding(end = 8.dp),
                    onCancelClick
                )
                // Only Next receives enabledButtons; Cancel is not passed it.
                StyledPrimaryButton(
                    "Next",
                    Modifier.weight(1f).padding(start = 8.dp),
                    onNextClicked,
                    enabledButtons
                )
            }
        } else {
            // Portrait puts Next above Cancel, the reverse of the landscape order, with plain
            // modifiers inside a 16dp padded column.
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                StyledPrimaryButton(
                    "Next",
                    Modifier,
                    onNextClicked,
                    enabledButtons
                )
                StyledSecondaryButton(
                    "Cancel",
                    Modifier,
                    onCancelClick
                )
            }
        }
    }
}
