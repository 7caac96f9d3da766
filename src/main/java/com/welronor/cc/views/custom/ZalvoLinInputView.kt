/*
 * A titled text field with an optional error line, a trailing icon and callbacks. Typing goes
 * through the single TextWatcher added in init, which forwards each change to textChangedListener.
 * setText detaches that watcher around its write, so programmatic text is not reported.
 * setEditTextClickListener turns the field into a tap target that takes no typed input.
 * setErrorText shows or hides the error line and recolours the field's tint.
 */
package com.welronor.cc.views.custom

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.welronor.cc.R
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.setVisibleIf
import app.ui.binding.FormBinding2

class ZalvoLinInputView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = FormBinding2.inflate(layoutInflaterOf(), this)

    private var editClickListener: (() -> Unit)? = null
    private var iconClickListener: (() -> Unit)? = null
    private var textChangedListener: ((String) -> Unit)? = null

    // Kept so setText can remove and re-add the same watcher instance.
    private var textWatcher: TextWatcher? = null

    val hasFocus get() = binding.editText.isFocused

    init {
        // With both off, the parent's save pass skips this view and its children. The framework
        // therefore does not restore the field's text when the view is recreated.
        isSaveEnabled = false
        isSaveFromParentEnabled = false
        // default strings
        setTitle("DEFAULT")
        setHint("DEFAULT")
        // Starts with the error line hidden and the silver tint applied.
        setErrorText()

        binding.editText.apply {
            // A null text forwards nothing. Each non-null change reaches whichever listener is set
            // at that moment.
            textWatcher = addTextChangedListener(onTextChanged = { text, _, _, _ ->
                text?.toString()?.let { textChangedListener?.invoke(it) }
            })
        }
    }

    fun setText(text: String) {
        binding.editText.apply {
            // Removing the watcher before the write and re-adding it afterwards keeps
            // textChangedListener from firing for this change.
            removeTextChangedListener(textWatcher)
            setText(text)
            addTextChangedListener(textWatcher)
        }
    }

    fun setHint(hintText: String = "") {
        binding.editText.hint = hintText
    }

    fun setTitle(text: String) {
        binding.firstTextView.text = text
    }

    // null hides the error line and tints silver. Any non-null string, even an empty one, shows
    // the line and tints with the attention colour.
    fun setErrorText(errorText: String? = null) {
        binding.secondTextView.apply {
            setVisibleIf { errorText != null }
            if (errorText != null) {
                text = errorText
            }
        }
        binding.editText.backgroundTintList = ColorStateList.valueOf(
            (
                ContextCompat.getColor(
                    binding.editText.context,
                    if (errorText == null) R.color.silver else R.color.attention
                )
                )
        )
    }

    fun setEditTextClickListener(listener: (() -> Unit)?) {
        this.editClickListener = listener
        // the field reacts to clicks instead of taking typed input
        binding.editText.apply {
            // With focus and the key listener turned off, no keyboard or cursor appears.
            // setOnClickListener still makes the field clickable, so taps reach editClickListener.
            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false
            keyListener = null
            setOnClickListener { editClickListener?.invoke() }
        }
        // setIconClickListener sets a click listener, which makes the icon clickable again. Call
        // order therefore decides the final state.
        binding.imageView.isClickable = false
    }

    fun setTextChangedListener(listener: ((String) -> Unit)?) {
        this.textChangedListener = listener
    }

    fun removeIcon() {
        // GONE takes the icon out of the layout. setIcon does not make it visible again.
        binding.imageView.visibility = GONE
    }

    fun setIcon(@DrawableRes id: Int, description: String? = null) {
        binding.imageView.setImageDrawable(resources.getDrawable(id, null))
        binding.imageView.contentDescription = description
    }

    fun setIconClickListener(listener: (() -> Unit)?) {
        this.iconClickListener = listener
        binding.imageView.setOnClickListener {
            // Moves focus off the field before calling the listener.
            binding.editText.clearFocus()
            it.requestFocus()
            iconClickListener?.invoke()
        }
    }
}
