/*
 * Shows the statement delivery choice: a prompt naming the current method, a radio button offering
 * the other method, an availability label and an email label. Assigning enrollingInElectronic
 * rewrites all of these through EnrollingObservableProperty. disableDeliveryOption unchecks the
 * radio button and greys out the row. Child views are resolved lazily after init inflates the
 * layout.
 */
package com.welronor.cc.statement.enrollment.view.delivery

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.welronor.cc.R
import com.welronor.cc.identity
import com.welronor.cc.layoutInflaterOf
import com.welronor.cc.lazyNone
import com.welronor.cc.setCheckDrawables
import com.welronor.cc.setVisibleIf

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DeliveryMethodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  val emailLabel: TextView by lazyNone {
    requireViewById<TextView>(R.id.el_label_email)
  }

  /**
   * The initial true is stored without calling afterChange, so the texts stay as inflated until
   * the first assignment. Every later assignment, even of an equal value, runs afterChange again.
   */
  var enrollingInElectronic by EnrollingObservableProperty(true, context, this)

  private val deliveryMethodHeader: TextView by lazyNone {
    requireViewById<TextView>(R.id.deliveryMethodHeader)
  }

  private val deliveryMethodPrompt: TextView by lazyNone {
    requireViewById<TextView>(R.id.deliveryMethodPrompt)
  }

  private val deliveryMethodRadioButton: RadioButton by lazyNone {
    val radioButton = requireViewById<RadioButton>(R.id.deliveryMethodRadioButton)
    radioButton.apply { setCheckDrawables(R.drawable.ic_radio_button_default, R.drawable.ic_radio_button_checked) }.apply {
      isChecked = true
    }
  }

  private val availabilityLabel: TextView by lazyNone {
    requireViewById<TextView>(R.id.availabilityLabel)
  }

  fun disableDeliveryOption() {
    deliveryMethodRadioButton.apply {
      isEnabled = false
      isChecked = false
      setButtonDrawable(R.drawable.ic_radio_button_disabled)
      // The qualified context is the view's own; inside apply the receiver is the RadioButton.
      setTextColor(this@DeliveryMethodView.context.getColor(R.color.gray_B6B4BA))
    }
    deliveryMethodPrompt.setTextColor(context.getColor(R.color.gray_B6B4BA))
    deliveryMethodHeader.setTextColor(context.getColor(R.color.gray_B6B4BA))
    availabilityLabel.setTextColor(context.getColor(R.color.gray_B6B4BA))
    emailLabel.setTextColor(context.getColor(R.color.gray_B6B4BA))
  }

  /**
   * afterChange also writes availabilityLabel, so whichever runs last, this call or an
   * enrollingInElectronic assignment, decides the label's text.
   */
  fun setOWCSDisclosureText(disclosure: String) {
    availabilityLabel.text = disclosure
  }

  init {
    layoutInflaterOf().inflate(R.layout.el_delivery_method_view, this, true)
    // Only the radio button is resolved here, so it starts checked with its custom drawables. The
    // other lazy views are looked up the first time a method or afterChange touches them.
    identity(deliveryMethodRadioButton)
  }

  private class EnrollingObservableProperty(
      value: Boolean,
      private val context: Context,
      private val view: DeliveryMethodView
  ) : ObservableProperty<Boolean>(value) {
    /**
     * For true, el_texts_paperless is substituted into el_text_statement_deliver and parsed as
     * HTML for the prompt, the availability label gets el_texts_paper_enroll, and the radio button
     * offers el_texts_paper. The flag is also passed to setVisibleIf for the email label. For
     * false, each of these strings swaps to its opposite.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
      val enrollingInElectronic = newValue
      val method = when (enrollingInElectronic) {
        true -> context.getString(R.string.el_texts_paperless)
        false -> context.getString(R.string.el_texts_paper)
      }
      val deliveryMethodString = context.getString(R.string.el_text_statement_deliver).format(method)
      val formattedString = HtmlCompat.fromHtml(deliveryMethodString, HtmlCompat.FROM_HTML_MODE_LEGACY)
      view.deliveryMethodPrompt.text = formattedString
      val changeMethod = when (enrollingInElectronic) {
        true -> context.getString(R.string.el_texts_paper_enroll)
        false -> context.getString(R.string.el_texts_paper_unenroll)
      }
      view.availabilityLabel.text = changeMethod
      val radioMethod = when (enrollingInElectronic) {
        true -> context.getString(R.string.el_texts_paper)
        false -> context.getString(R.string.el_texts_paperless)
      }
      view.deliveryMethodRadioButton.text = radioMethod
      view.emailLabel.setVisibleIf { enrollingInElectronic }
    }
  }
}
