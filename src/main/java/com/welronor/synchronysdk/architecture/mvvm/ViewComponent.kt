package com.welronor.synchronysdk.architecture.mvvm

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.architecture.State

/**
 * The view half of an MVVM screen: it owns the screen's views through its binding and draws each
 * state the view model publishes. User input goes back as events through the dispatch function
 * the screen hands it.
 */
abstract class ViewComponent {

    abstract val binding: ViewBinding

    /**
     * The root view that the screen shows.
     */
    val view: View
        get() = binding.root

    fun requireContext(): Context = binding.root.context

    fun getString(@StringRes resId: Int): String = requireContext().getString(resId)

    fun getColorIntFromResource(@ColorRes resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

    abstract fun render(state: State)
}
