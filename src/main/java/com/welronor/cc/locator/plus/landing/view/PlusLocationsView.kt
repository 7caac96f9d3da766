/*
 * A ConstraintLayout that inflates the BadgeBinding layout into itself on construction, so it can
 * be placed from XML or code like any other view.
 */
package com.welronor.cc.locator.plus.landing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BadgeBinding

class PlusLocationsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    init {
        BadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
