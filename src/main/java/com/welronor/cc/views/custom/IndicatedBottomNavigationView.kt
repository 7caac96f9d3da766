package com.welronor.cc.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welronor.cc.R

/**
 * Bottom navigation with a 5 pixel bar drawn under the selected item.
 */
class IndicatedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle // default style attribute
) : BottomNavigationView(context, attrs, defStyleAttr) {

    private val indicator: View = View(context).apply {
        // Width starts at 0, so the bar is invisible until an item is selected and that item's
        // width is copied.
        layoutParams = FrameLayout.LayoutParams(0, 5)// 5 = indicator height
        setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_nav_indicator)) // indicator color
    }

    var animateIndicator: Boolean = true
    var indicatorAnimationDuration: Long = 500

    init {
        addView(indicator)
    }

    private fun onItemSelectedWithIndicator(
        indicatedView: IndicatedBottomNavigationView,
        listener: OnNavigationItemSelectedListener?,
        selectedItem: MenuItem
    ): Boolean {

        // Asks the listener first; with no listener set, the item is selected as by default.
        val selected = listener?.onNavigationItemSelected(selectedItem) ?: true

        // move indicator to the selected navigation item
        if (selected) indicatedView.menu.children.first { it.itemId == selectedItem.itemId }.also {
            val view = indicatedView.findViewById<View>(it.itemId)!!
            // Posted so the item view has been laid out before its width and x are read.
            indicatedView.post { moveIndicator(indicatedView, view) }
        }

        // Returns the listener's answer, so BottomNavigationView marks the item as selected only
        // when the indicator moves too.
        return selected
    }

    private fun moveIndicator(indicatedView: IndicatedBottomNavigationView, view: View) {
        // Height stays 5, and width matches the selected item each time.
        indicatedView.indicator.layoutParams = FrameLayout.LayoutParams(view.width, 5)
        // Only x is animated; width and y change at once.
        if (animateIndicator) {
            indicatedView.indicator.animate().x(view.x).setDuration(indicatorAnimationDuration).start()
        } else {
            indicatedView.indicator.x = view.x
        }
        indicatedView.indicator.y = view.y
    }

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        // Wraps the caller's listener, so every accepted selection also moves the indicator, even
        // when listener is null.
        super.setOnNavigationItemSelectedListener {
            onItemSelectedWithIndicator(this, listener, it)
        }
    }
}
