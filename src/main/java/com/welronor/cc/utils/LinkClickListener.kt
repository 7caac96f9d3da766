/*
 * Clickable text span that leaves its link text without an underline.
 */
package com.welronor.cc.utils

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class LinkClickListener : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
