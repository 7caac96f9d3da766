package com.welronor.cc.locator.search

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.Axis
import com.welronor.cc.R
import com.welronor.cc.contextOf
import com.welronor.cc.dpToPx
import com.welronor.cc.setEnabledIf
import com.welronor.cc.setMatchParentDimension
import com.welronor.cc.setVisibleIf
import com.welronor.cc.setVisibleOrGone
import com.welronor.cc.utils.AppFont
import app.ui.binding.ScrollFormBinding2

/**
 * Builder-style wrapper around an AlertDialog; most setters return this wrapper so calls can be
 * chained before show().
 */
class LocatorDialog(inflater: LayoutInflater) {
    private val binding = ScrollFormBinding2.inflate(inflater)
    /**
     * Not cancelable, so the back key and outside touches do not close the dialog.
     */
    private val dialog =
        AlertDialog.Builder(inflater.context)
            .setView(binding.root)
            .setCancelable(false)
            .create()
            .also { dialog ->
                // Both buttons dismiss the dialog until other click listeners are set
                binding.primaryButton.setOnClickListener { dialog.dismiss() }
                binding.secondaryButton.setOnClickListener { dialog.dismiss() }
            }

    val context: Context
        get() = binding.contextOf()

    /** Set the click listener of the primary button; it receives the dialog. */
    fun setPrimaryClickListener(onClick: (DialogInterface) -> Unit) = apply {
        // Replaces the default dismiss listener, so the callback must dismiss the dialog itself if
        // it should close.
        binding.primaryButton.setOnClickListener { onClick(dialog) }
    }

    fun setPrimaryEnabled(enable: Boolean) = apply { binding.primaryButton.setEnabledIf { enable } }

    /** Set the text of the primary button. */
    fun setPrimaryText(@StringRes textRes: Int) = apply { setPrimaryText(context.getString(textRes)) }

    /** Set the text of the primary button. */
    fun setPrimaryText(text: String) = apply { binding.primaryButton.text = text }

    /** Set the click listener of the secondary button; it receives the dialog. */
    fun setSecondaryClickListener(onClick: (DialogInterface) -> Unit) = apply {
        binding.secondaryButton.setOnClickListener { onClick(dialog) }
    }

    /**
     * Toggles the secondary button's visibility through setVisibleIf, not its enabled state.
     */
    fun setSecondaryEnabled(present: Boolean) = apply { binding.secondaryButton.setVisibleIf { present } }

    /** Set the text of the secondary/dismiss button. */
    fun setSecondaryText(@StringRes textRes: Int) = apply { setSecondaryText(context.getString(textRes)) }

    /** Set the text of the secondary/dismiss button. */
    fun setSecondaryText(text: String) = apply { binding.secondaryButton.text = text }

    fun setSubtitleVisible(visible: Boolean) = apply { binding.subtitle.setVisibleOrGone(visible) }

    fun setTitle(@StringRes textRes: Int) = apply { setTitle(getString(textRes)) }

    fun setTitle(text: String) = apply { binding.title.text = text }

    fun setTitleVisible(visible: Boolean) = apply { binding.title.setVisibleOrGone(visible) }

    fun getString(@StringRes textRes: Int): String = context.getString(textRes)

    /**
     * Title and subtitle visibility is recomputed from their text on every show, overriding
     * earlier setTitleVisible or setSubtitleVisible calls.
     */
    fun show() = apply {
        dialog.show()
        // Dialog background drawable
        dialog.window?.setBackgroundDrawableResource(R.drawable.btn_fg_white)
        binding.primaryButton.requestFocus()
        // Hide the title and subtitle when they have no text
        binding.title.setVisibleOrGone(binding.title.text.isNotEmpty())
        binding.subtitle.setVisibleOrGone(binding.subtitle.text.isNotEmpty())
    }

    /** Add the text of a given string resource to the list of children. */
    fun addTextResource(
        @StringRes textRes: Int, left: Int = 32,
        top: Int = 32,
        right: Int = 32,
        bottom: Int = 32
    ) = apply {
        // Margins are in dp and default to 32 on each side.
        addTextView(context.getString(textRes), left, top, right, bottom)
    }

    /** Add a new view to the children of the dialog. */
    fun addViewWithMargins(
        view: View,
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) = apply {
        // Added before margins are set because addView supplies the layout params; the cast
        // requires the row to give MarginLayoutParams.
        with(binding.row) { addView(view) }
        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            dpToPx(left),
            dpToPx(top),
            dpToPx(right),
            dpToPx(bottom)
        )
        if (view is ListView || view is ScrollView || view is RecyclerView) {
            // Posted so the other dialog parts are measured first. Example: a 2000 px screen gives
            // 1800, and with container 300, header 200, title 100 and subtitle 0, the height is
            // 1200 px.
            binding.root.post {
                // Scrollable content gets 90% of the screen height minus the other dialog parts
                val height =
                    (Resources.getSystem().displayMetrics.heightPixels * 0.9 -
                            binding.container.height -
                            binding.headerImage.height -
                            binding.title.height -
                            binding.subtitle.height).toInt()
                (view.layoutParams).height = height
                // Reassigning the same params requests a new layout so the height takes effect.
                view.layoutParams = view.layoutParams
            }
        }
    }

    /** Create a text view with the given span. */
    fun addText(span: CharSequence) = apply { addTextView(span) }

    /** Add the given string to the list of children. */
    fun addTextView(
        span: CharSequence,
        left: Int = 32,
        top: Int = 32,
        right: Int = 32,
        bottom: Int = 32
    ) =
        apply {
            // The link movement method makes link spans clickable, and the focus flags let screen
            // readers reach the text.
            val view = TextView(context).apply {
                text = span
                typeface = AppFont.OPEN_SANS_REGULAR.asTypeface(context)
                textSize = 15f
                setMatchParentDimension(Axis.WIDTH)
                gravity = Gravity.CENTER
                movementMethod = LinkMovementMethod.getInstance()
                isFocusable = true
                isScreenReaderFocusable = true
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                ViewCompat.enableAccessibleClickableSpanSupport(this)
            }
            addViewWithMargins(view, left, top, right, bottom)
        }

    /** Remove all child views from the custom layout */
    fun clearContent() = binding.row.removeAllViews()

    /** Dismiss the underlying dialog */
    fun dismiss() = apply {
        dialog.dismiss()
        binding.root.clearFocus()
    }

    /** Replace the header image with the given image resource, using the default margins and size. */
    fun setHeaderImageResource(@DrawableRes imageRes: Int) = applyHeaderImage(imageRes)

    /** Set the header image with the given margins and size; a negative size is used unchanged. */
    fun applyHeaderImage(
        @DrawableRes imageRes: Int,
        left: Int = 0,
        top: Int = 16,
        right: Int = 0,
        bottom: Int = 0,
        width: Int = -1,
        height: Int = -1
    ) = apply {
        binding.headerImage.apply {
            layoutParams = with(layoutParams as ViewGroup.MarginLayoutParams) {
                // Negative sizes pass through unconverted so MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2) keep their meaning; the default -1 fills the parent.
                this.height = if (height >= 0) dpToPx(height) else height
                this.width = if (width >= 0) dpToPx(width) else width
                setMargins(
                    dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom)
                )
                // Params are reassigned so the header image picks up the new size and margins.
                this
            }
            setImageDrawable(ResourcesCompat.getDrawable(resources, imageRes, null))
        }
    }

    fun setHeaderImageVisible(visible: Boolean) = apply { binding.headerImage.setVisibleOrGone(visible) }

    fun setOnShowListener(onShow: ((DialogInterface) -> Unit)?) = apply {
        // Passing null removes any earlier show listener.
        dialog.setOnShowListener(onShow?.let { fn -> DialogInterface.OnShowListener { fn(it) } })
    }
}
