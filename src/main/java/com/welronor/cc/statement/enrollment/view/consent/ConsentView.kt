/*
 * Builds a consent row from an inflated layout: a checkbox with custom check drawables, a rounded
 * bordered container, and a text whose annotated "e_comm" range becomes a tappable link. Each
 * child view is looked up lazily. init inflates the layout first and then reads every lazy
 * property, so all styling is applied at construction. Tapping the link calls
 * termsClickedListener, which is read at tap time and so may be set after the view is built.
 */
package com.welronor.cc.statement.enrollment.view.consent

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.welronor.cc.R
import com.welronor.cc.dpToPx
import com.welronor.cc.identity
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.lazyNone
import com.welronor.cc.setCheckDrawables

class ConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  val consentCheckBox: CheckBox by lazyNone {
    val checkBox = requireViewById<CheckBox>(R.id.consentCheckbox)
    checkBox.apply { setCheckDrawables(R.drawable.ic_checkbox_default,
        R.drawable.ic_checkbox_checked) }
  }

  var termsClickedListener: ConsentListener? = null

  /**
   * Reads the listener from the view on each click rather than capturing it once, so a null
   * listener makes a tap do nothing.
   */
  class TermsLinkSpan(private val view: ConsentView) : ClickableSpan() {

    override fun onClick(widget: View) {
      view.termsClickedListener?.onConsent()
    }

    override fun updateDrawState(ds: TextPaint) {
      // The base class styles the span as a link; the underline is turned off afterwards so that
      // only colour marks it.
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }

  private val consentText: TextView by lazyNone {
    val textView = requireViewById<TextView>(R.id.consentText)
    val text = SpannableString(textView.text)
    // The "e_comm" annotation marks the clickable terms link inside the consent text
    val annotations = text.getSpans(0, text.length, Annotation::class.java)
    val annotation = annotations.firstOrNull { it.value == "e_comm" }
    // Text from 0 to annotationStart gets the medium font and dark gray. The annotated range gets
    // the regular font, blue and the click handler. Text after annotationEnd keeps the TextView's
    // own styling.
    val annotationStart = text.getSpanStart(annotation)
    val annotationEnd = text.getSpanEnd(annotation)
    text.setSpan(
        TypefaceSpan(textView.resources.getFont(R.font.poppins_medium)),
        0, annotationStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_06060A)),
        0, annotationStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text.setSpan(TermsLinkSpan(this),
        annotationStart, annotationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(
        TypefaceSpan(textView.resources.getFont(R.font.poppins_regular)),
        annotationStart, annotationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_0C21C1)),
        annotationStart, annotationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    textView.text = text
    // Without LinkMovementMethod the TextView does not route taps to ClickableSpan, and the terms
    // link would not respond.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView
  }

  fun applyDisabledStyle() {
    consentText.setTextColor(context.getColor(R.color.gray_B6B4BA))
    consentCheckBox.setButtonDrawable(R.drawable.ic_checkbox_disabled_check)
  }

  private val consentContainer: ConstraintLayout by lazyNone {
    val containerLayout = requireViewById<ConstraintLayout>(R.id.consentContainer)
    val gradientDrawable = GradientDrawable().apply {
      // GradientDrawable takes its corner radius in pixels, so 20 is not scaled by screen density,
      // unlike the stroke width, which goes through dpToPx.
      cornerRadius = 20f
      setColor(ContextCompat.getColor(context, R.color.white))
      setStroke(dpToPx(2), ContextCompat.getColor(context, R.color.gray_ECECEC))
    }
    containerLayout.background = gradientDrawable
    containerLayout
  }

  init {
    // Inflation must precede the lazy reads below, since requireViewById throws when a child id is
    // absent. This block must also stay after the delegated properties, because their delegates
    // are created in declaration order.
    layoutInflaterOf().inflate(R.layout.el_consent_view, this, true)
    identity(consentCheckBox)
    identity(consentContainer)
    identity(consentText)
  }
}
