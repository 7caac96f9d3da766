package com.welronor.cc.utils

import android.content.Context
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.welronor.cc.R

/**
 * Builds the app's tooltips. The caller anchors and shows the balloon; a click on it runs the
 * given action and dismisses it.
 */
object TooltipHelper {

    private fun builder(context: Context, text: CharSequence) =
        Balloon.Builder(context)
            .setText(text)
            .setTextColorResource(R.color.tooltip_text)
            .setBackgroundColorResource(R.color.tooltip_background)
            .setTextSize(14f)
            .setPadding(10)
            .setCornerRadius(8f)
            .setDismissWhenClicked(true)

    private fun actionTooltip(context: Context, text: CharSequence, orientation: ArrowOrientation,
                              arrowPosition: Float, onClick: Runnable): Balloon =
        builder(context, text)
            .setArrowOrientation(orientation)
            .setArrowPosition(arrowPosition)
            .setOnBalloonClickListener { onClick.run() }
            .build()

    /** Points down at a bottom-navigation tab, the arrow in the middle. */
    @JvmStatic
    fun createTooltip(context: Context, text: CharSequence, onClick: Runnable): Balloon =
        actionTooltip(context, text, ArrowOrientation.BOTTOM, 0.5f, onClick)

    /** As createTooltip, for the last tab: the arrow sits near the end edge. */
    @JvmStatic
    fun createEndTooltip(context: Context, text: CharSequence, onClick: Runnable): Balloon =
        actionTooltip(context, text, ArrowOrientation.BOTTOM, 0.85f, onClick)

    /** Shown below its anchor, the arrow pointing up at it. */
    @JvmStatic
    fun createActionTooltip(context: Context, text: CharSequence, onClick: Runnable): Balloon =
        actionTooltip(context, text, ArrowOrientation.TOP, 0.5f, onClick)

    /** A small tooltip with no action, dismissed by a touch outside it. */
    @JvmStatic
    fun buildCompactTooltip(context: Context, text: CharSequence): Balloon =
        builder(context, text)
            .setTextSize(12f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPosition(0.5f)
            .setDismissWhenTouchOutside(true)
            .build()
}
