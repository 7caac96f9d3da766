@file:JvmName("ConfirmDialogs")
package com.welronor.cc.utils

import android.view.LayoutInflater
import android.view.View
import com.welronor.cc.locator.search.LocatorDialog

/**
 * Builds a confirmation dialog with a title, a custom message view and two buttons.
 * Each button runs its action and then dismisses the dialog.
 *
 * @param title Text to be displayed as the dialog title
 * @param message a view to be displayed as the message
 * @param primaryBtnText text to label the Positive Action button
 * @param positiveAction the lambda to be called on positive button click
 * @param secondaryBtnText text to label the Negative Action button
 * @param secondaryAction the lambda to be called on negative button click
 */
fun createConfirmDialog(
    inflater: LayoutInflater,
    title: String,
    message: View,
    primaryBtnText: String,
    positiveAction: () -> Unit,
    secondaryBtnText: String,
    secondaryAction: () -> Unit,
): LocatorDialog {
    val dialog = LocatorDialog(inflater)
    // The message view gets a margin of 32 on all four sides.
    dialog.setHeaderImageVisible(true)
        .setTitle(title)
        .addViewWithMargins(message, 32, 32, 32, 32)
        .setPrimaryText(primaryBtnText)
        .setPrimaryClickListener {
            // The action runs before the dismiss, so if it throws, the dialog stays open.
            positiveAction.invoke()
            it.dismiss()
        }
        .setSecondaryText(secondaryBtnText)
        .setSecondaryClickListener {
            // The secondary action runs first for the same reason, and the dialog then closes
            // however it was opened.
            secondaryAction.invoke()
            it.dismiss()
        }

    return dialog
}
