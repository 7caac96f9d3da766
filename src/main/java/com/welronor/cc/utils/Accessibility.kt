package com.welronor.cc.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * While a screen reader is on, marks the view as one it reads, so its content is announced.
 */
fun View.applyAccessibility(context: Context) {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (manager?.isTouchExplorationEnabled == true) {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
