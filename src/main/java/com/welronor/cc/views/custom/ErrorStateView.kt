/*
 * Builds an error screen from an image, a title, secondary text and a button inside a
 * ConstraintLayout, and lets callers fill each part with its own setter, in any order. The
 * button's click handler and the phone link's handler are optional lambdas. Passing null for
 * either one leaves that control doing nothing when tapped.
 */
package com.welronor.cc.views.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welronor.cc.isNotEmpty
import com.welronor.cc.isNotNull
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.setVisibleIf
import com.welronor.cc.utils.AppUtils
import com.welronor.cc.utils.LinkClickListener
import app.ui.binding.ButtonImageBinding

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the child views exist as soon as the view is
     * constructed and every setter can reach them through this binding.
     */
    private val binding = ButtonImageBinding.inflate(layoutInflaterOf(), this, true)

    fun setButtonClickListener(clickListener: (() -> Unit)?) {
        binding.button.apply {
            // Visibility is recomputed from clickListener on each call, so a later call with null
            // can change the button again.
            setVisibleIf { clickListener.isNotNull() }
            setOnClickListener { invokeClickListener(clickListener, it) }
        }
    }

    fun setImage(image: Drawable?) {
        binding.image.setImageDrawable(image)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setMessageWithPhoneLink(
        message: String,
        phoneNumber: String?,
        linkClickListener: (() -> Unit)?
    ) {
        binding.secondaryText.apply {
            // Builds link text only when phoneNumber passes isNotEmpty, and otherwise shows the
            // plain message; the span's onClick only forwards to linkClickListener.
            if (phoneNumber.isNotEmpty()) {
                text = AppUtils.createLinkText(
                    context,
                    message,
                    phoneNumber,
                    object : LinkClickListener() {
                        override fun onClick(widget: View) {
                            linkClickListener?.invoke()
                        }
                    }
                )
                // TextView passes touches to clickable spans only with LinkMovementMethod, so
                // without it the phone link would not respond.
                movementMethod = LinkMovementMethod.getInstance()
            } else {
                text = message
            }
        }
    }

    private fun invokeClickListener(
        clickListener: (() -> Unit)?,
        view: View
    ) {
        clickListener?.invoke()
    }
}
