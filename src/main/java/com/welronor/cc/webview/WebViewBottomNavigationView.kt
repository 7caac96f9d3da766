/*
 * Shows a bar of two image buttons, inflated from ImageButtonPairBinding into this
 * ConstraintLayout, that step a WebView back and forward once bindWebView has been called with it.
 * The visible property sends every assignment through VisibilityDelegate to
 * setVisibleOrInvisibleIf on the bar itself.
 */
package com.welronor.cc.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageButtonPairBinding
import com.welronor.cc.setEnabledIf
import com.welronor.cc.setVisibleOrInvisibleIf
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WebViewBottomNavigationView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private val binding =
            ImageButtonPairBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at false without calling afterChange, so the bar keeps its inflated visibility until
     * the first assignment.
     */
    var visible: Boolean by VisibilityDelegate(false, this)

    fun bindWebView(webView: WebView) {
        with(binding.firstImageButton) {
            setEnabledIf { webView.canGoBack() }
            // Listeners are attached only on the first call, so a later bindWebView with another
            // WebView updates the enabled checks while the buttons keep navigating the first
            // WebView.
            if (!hasOnClickListeners()) {
                setOnClickListener { webView.goBack() }
            }
        }
        with(binding.secondImageButton) {
            setEnabledIf { webView.canGoForward() }
            if (!hasOnClickListeners()) {
                setOnClickListener { webView.goForward() }
            }
        }
    }

    private class VisibilityDelegate(
            value: Boolean,
            private val owner: WebViewBottomNavigationView
    ) : ObservableProperty<Boolean>(value) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: Boolean,
                newValue: Boolean
        ) {
            owner.setVisibleOrInvisibleIf { newValue }
        }
    }
}
