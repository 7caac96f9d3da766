/*
 * A ConstraintLayout that inflates the GuidelineImageBinding layout as its own child when built,
 * letting XML or code use it as a single view with no further setup.
 */
package com.welronor.cc.locator.plus.landing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GuidelineImageBinding

class PlusNetworkView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    init {
        GuidelineImageBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
