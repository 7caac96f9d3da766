/*
 * A stepper that moves through a fixed list of radius values with two arrow buttons and shows the
 * current value in a formatted label. selectedIndex is the only state. Each click moves it by one,
 * refresh redraws the label and both arrows, and the listener then gets the new value. setDistance
 * positions the stepper from a value without notifying the listener.
 */
package com.welronor.cc.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welronor.cc.R
import com.welronor.cc.getViewString
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.setEnabledIf
import app.ui.binding.IconTextBinding

class DistanceView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = IconTextBinding.inflate(layoutInflaterOf(), this)

    // Valid indices are 0 to 4; the arrows stop at these ends.
    private val distances = listOf(5, 10, 25, 50, 75)
    private var selectedIndex = 0
    private var distanceChangedListener: ((Int) -> Unit)? = null

    init {
        binding.run {
            // Inside run, this is the binding. imageView3 steps down and imageView steps up.
            imageView3.setOnClickListener { onDecreaseClick(this) }
            imageView.setOnClickListener { onIncreaseClick(this) }
            refresh()
        }
    }

    private fun indexOfDistance(distance: Int) = distances.indexOf(distance)

    private fun updateLabel() {
        binding.textView4.text = String.format(getViewString(R.string.distance_format), distances[selectedIndex])
    }

    private fun updateDecreaseIcon() {
        binding.imageView3.run {
            // The decrease arrow is disabled at index 0, so clicks cannot move selectedIndex below
            // zero.
            setEnabledIf { selectedIndex > 0 }
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    when (isEnabled) {
                        // The drawable is chosen from the enabled state set on the line above, so
                        // that call must come first.
                        true -> R.drawable.ic_arrow_back_morange
                        false -> R.drawable.ic_arrow_back_lgray
                    }
                )
            )
        }
    }

    private fun updateIncreaseIcon() {
        binding.imageView.run {
            // The increase arrow is disabled at index 4 (75), which keeps clicks from going past
            // the last value.
            setEnabledIf { selectedIndex < distances.lastIndex }
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    when (isEnabled) {
                        true -> R.drawable.ic_arrow_forward_morange
                        false -> R.drawable.ic_arrow_forward_lgray
                    }
                )
            )
        }
    }

    private fun refresh() {
        updateLabel()
        updateDecreaseIcon()
        updateIncreaseIcon()
    }

    // Expects a value from the list. For example, 25 gives index 2, which shows 25 and enables
    // both arrows.
    fun setDistance(distance: Int) {
        selectedIndex = indexOfDistance(distance)
        refresh()
    }

    fun setDistanceChangedListener(listener: ((Int) -> Unit)?) {
        distanceChangedListener = listener
    }

    private fun onDecreaseClick(view: IconTextBinding) {
        --selectedIndex
        refresh()
        // Called after refresh, so the label and arrows already show the new value when the
        // callback runs.
        distanceChangedListener?.invoke(distances[selectedIndex])
    }

    private fun onIncreaseClick(view: IconTextBinding) {
        ++selectedIndex
        refresh()
        distanceChangedListener?.invoke(distances[selectedIndex])
    }
}
