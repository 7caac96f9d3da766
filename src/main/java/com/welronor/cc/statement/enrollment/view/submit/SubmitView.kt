/*
 * Builds the enrollment submit area by inflating enrollment_submit_view directly into this
 * ConstraintLayout and exposing the inflated submit button to callers.
 */
package com.welronor.cc.statement.enrollment.view.submit

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.welronor.cc.R
import com.welronor.cc.identity
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.lazyNone

class SubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val submitButton: Button by lazyNone { requireViewById(R.id.submit_submit_button) }

    init {
        // Inflation must come before the first read of submitButton, because requireViewById
        // throws when no child carries that id.
        layoutInflaterOf().inflate(R.layout.enrollment_submit_view, this, true)
        identity(submitButton)
    }

}
