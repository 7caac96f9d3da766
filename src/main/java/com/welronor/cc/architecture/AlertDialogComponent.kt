/*
 * Gives a view component one non-cancelable dialog that shows the waiting layout, built from the
 * component's context; it is shown or dismissed only through setVisible, and subclasses decide
 * when it appears.
 */
package com.welronor.cc.architecture

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.welronor.cc.R
import com.welronor.cc.lazyNone
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

/**
 * The base class for a Fragment with an associated [AlertDialog].
 * By default, the dialog is hidden.
 */
abstract class AlertDialogComponent : ViewComponent() {

    /**
     * The builder block calls requireContext twice, so it must run while the component is attached
     * to a context.
     */
    private val dialog by lazyNone {
        val dialogView = LayoutInflater.from(requireContext()).inflate(
            R.layout.fragment_synchrony_waiting_dialog_layout,
            null,
            false
        )
        AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .create()
            .apply {
                // A transparent window background lets only the inflated layout's own drawing
                // show.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    protected fun setVisible(isVisible: Boolean) =
        if (isVisible) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
}
