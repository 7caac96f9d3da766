/*
 * Resolves all eighteen views of a PaymentDueViewHolder from its inflated item view and clears
 * them again on unbind. The lookups cover the due date and minimum due texts, the pay button, the
 * autopay text and help icon, the delinquency holders and detail texts, the two payment containers
 * and a divider. Each assignment in the constructor has a matching null assignment in unbind. A
 * field added to only one of the two lists either stays unset or keeps its view after unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$PaymentDueViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.PaymentDueViewHolder target;

  public AccountSummaryAdapter$PaymentDueViewHolder_ViewBinding(
      AccountSummaryAdapter.PaymentDueViewHolder target, View source) {
    // The target is kept only so unbind can find the holder; the views themselves are stored on
    // the holder, not here.
    this.target = target;

    target.dueDateTextView = Utils.findRequiredViewAsType(source, R.id.dueDateTextView, "field 'dueDateTextView'", TextView.class);
    target.minimumDueTextView = Utils.findRequiredViewAsType(source, R.id.minimumDueTextView, "field 'minimumDueTextView'", TextView.class);
    // makePaymentButton is looked up as a TextView, so the layout element with this id must be a
    // TextView or a subclass of it.
    target.makePaymentButton = Utils.findRequiredViewAsType(source, R.id.makePaymentButton, "field 'makePaymentButton'", TextView.class);
    target.autoPayTextView = Utils.findRequiredViewAsType(source, R.id.autoPayTextView, "field 'autoPayTextView'", TextView.class);
    target.autoPayHelpImageView = Utils.findRequiredViewAsType(source, R.id.autoPayHelpImageView, "field 'autoPayHelpImageView'", ImageView.class);
    // delinquentHolder, delinquentDetailsHolder and noPaymentDueContainer are cast to
    // LinearLayout, while detailsClickArea and paymentDueContainer are cast to ConstraintLayout.
    // Each cast type must be compatible with that element's type in the layout.
    target.delinquentHolder = Utils.findRequiredViewAsType(source, R.id.delinquentHolder, "field 'delinquentHolder'", LinearLayout.class);
    target.accountStatusXDAlertTextView = Utils.findRequiredViewAsType(source, R.id.accountStatusXDAlertTextView, "field 'accountStatusXDAlertTextView'", TextView.class);
    target.externalStatusAPaymentDueAlertTv = Utils.findRequiredViewAsType(source, R.id.externalStatusAPaymentDueAlertTv, "field 'externalStatusAPaymentDueAlertTv'", TextView.class);
    target.externalStatusANoPaymentDueAlertTv = Utils.findRequiredViewAsType(source, R.id.externalStatusANoPaymentDueAlertTv, "field 'externalStatusANoPaymentDueAlertTv'", TextView.class);
    target.delinquentDetailsHolder = Utils.findRequiredViewAsType(source, R.id.delinquentDetailsHolder, "field 'delinquentDetailsHolder'", LinearLayout.class);
    target.detailsClickArea = Utils.findRequiredViewAsType(source, R.id.detailsClickArea, "field 'detailsClickArea'", ConstraintLayout.class);
    target.minimumDueNow = Utils.findRequiredViewAsType(source, R.id.minimumDueNow, "field 'minimumDueNow'", TextView.class);
    target.amountPastDue = Utils.findRequiredViewAsType(source, R.id.amountPastDue, "field 'amountPastDue'", TextView.class);
    target.delinquentDetails = Utils.findRequiredViewAsType(source, R.id.delinquentDetails, "field 'delinquentDetails'", TextView.class);
    target.expandImage = Utils.findRequiredViewAsType(source, R.id.expandImage, "field 'expandImage'", ImageView.class);
    target.noPaymentDueContainer = Utils.findRequiredViewAsType(source, R.id.noPaymentDueContainer, "field 'noPaymentDueContainer'", LinearLayout.class);
    target.paymentDueContainer = Utils.findRequiredViewAsType(source, R.id.paymentDueContainer, "field 'paymentDueContainer'", ConstraintLayout.class);
    // dividerLine is bound as an ImageView, so the divider in the layout must be an ImageView.
    target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.PaymentDueViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null
    // before clearing any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the item view's children.
    target.dueDateTextView = null;
    target.minimumDueTextView = null;
    target.makePaymentButton = null;
    target.autoPayTextView = null;
    target.autoPayHelpImageView = null;
    target.delinquentHolder = null;
    target.accountStatusXDAlertTextView = null;
    target.externalStatusAPaymentDueAlertTv = null;
    target.externalStatusANoPaymentDueAlertTv = null;
    target.delinquentDetailsHolder = null;
    target.detailsClickArea = null;
    target.minimumDueNow = null;
    target.amountPastDue = null;
    target.delinquentDetails = null;
    target.expandImage = null;
    target.noPaymentDueContainer = null;
    target.paymentDueContainer = null;
    target.dividerLine = null;
  }
}
