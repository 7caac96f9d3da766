/*
 * Connects each view field of a PMPPaymentSuccessFragment to its layout view by id, and clears the
 * fields again on unbind. The constructor looks up each id in the source view, asks for it as the
 * field's type, and stores the result directly on the target. Each lookup also passes a
 * description naming the field. unbind sets the same seventeen fields to null and drops its own
 * target reference, so an instance can be unbound only once.
 */
package com.welronor.cc.payment.pmp.success;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welronor.cc.R;

import binding.ButterKnifeUtils;

public class PMPPaymentSuccessFragment_ViewBinding implements Unbinder {
   private PMPPaymentSuccessFragment target;

   /**
    * Keeps the target so unbind can later clear the same fields. The lookup order does not affect
    * the result because each field is assigned independently.
    */
   public PMPPaymentSuccessFragment_ViewBinding(final PMPPaymentSuccessFragment target, View source) {
      this.target = target;

      target.scrollView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
         ScrollView.class);
      target.provider = ButterKnifeUtils.findRequiredViewAsType(source, R.id.provider, "field 'provider'", TextView.class);
      target.amount = ButterKnifeUtils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
      target.name = ButterKnifeUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.invoiceNumber =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.invoiceNumber, "field 'invoiceNumber'", TextView.class);
      target.paymentInfo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.paymentInfo, "field 'paymentInfo'",
         TextView.class);
      target.amountTitle =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.amount_title, "field 'amountTitle'", TextView.class);
      target.referenceIdLabel =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.reference_id_label, "field 'referenceIdLabel'",
            TextView.class);
      target.referenceId =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
      target.emailConfirmationLabel =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.email_confirmation_label, "field 'emailConfirmationLabel'",
            TextView.class);
      target.emailConfirmationValue =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.email_confirmation_value, "field 'emailConfirmationValue'",
            TextView.class);
      target.dateOfServiceValue =
         ButterKnifeUtils.findRequiredViewAsType(source, R.id.date_of_service_value, "field 'dateOfServiceValue'",
            TextView.class);
      target.disclosureContainerLayout = ButterKnifeUtils.findRequiredViewAsType(source,
         R.id.disclosureContainerLayout, "field 'disclosureContainerLayout'", LinearLayout.class);
      target.selectedPromotionIcon = ButterKnifeUtils.findRequiredViewAsType(source,
         R.id.selected_promotion_icon,
         "field 'selectedPromotionIcon'",
         ImageView.class);
      target.selectedPromotionTitle = ButterKnifeUtils.findRequiredViewAsType(source,
         R.id.selected_promotion_title,
         "field 'selectedPromotionTitle'",
         TextView.class);
      target.selectedPromotionDetail = ButterKnifeUtils.findRequiredViewAsType(source,
         R.id.selected_promotion_detail,
         "field 'selectedPromotionDetail'",
         TextView.class);
      target.paymentDateValue = ButterKnifeUtils.findRequiredViewAsType(source,
         R.id.payment_date_value,
         "field 'paymentDateValue'",
         TextView.class);
   }

   @Override
   public void unbind() {
      PMPPaymentSuccessFragment target = this.target;
      // The target is set to null just below, so a second call reaches this check and throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields so the binding no longer refers to the fragment once unbind
      // returns.
      this.target = null;

      target.scrollView = null;
      target.provider = null;
      target.amount = null;
      target.name = null;
      target.invoiceNumber = null;
      target.paymentInfo = null;
      target.amountTitle = null;
      target.referenceIdLabel = null;
      target.referenceId = null;
      target.emailConfirmationLabel = null;
      target.emailConfirmationValue = null;
      target.dateOfServiceValue = null;
      target.disclosureContainerLayout = null;
      target.selectedPromotionTitle = null;
      target.selectedPromotionIcon = null;
      target.selectedPromotionDetail = null;
      target.paymentDateValue = null;
   }
}
