package com.welronor.cc.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welronor.cc.layoutInflaterOf
import app.ui.binding.TwoLabelBinding

/**
 * A view consisting of a number and accompanying descriptor text.
 *
 * @param context base
 * @param attrs - default
 * @param defStyleAttr - default
 */
class CountView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        private val binding = TwoLabelBinding.inflate(layoutInflaterOf(), this, true)

        // Shown as plain toString with no grouping, e.g. 1200 shows "1200" and -3 shows "-3".
        fun setCount(number: Int) {
            binding.firstTextView.text = number.toString()
        }

        fun setText(text: String) {
            binding.secondTextView.text = text
        }
    }
