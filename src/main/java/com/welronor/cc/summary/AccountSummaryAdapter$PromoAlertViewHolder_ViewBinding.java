/*
 * Binds the alert TextView of a PromoAlertViewHolder when the holder is created, and clears it on
 * unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$PromoAlertViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.PromoAlertViewHolder target;

  public AccountSummaryAdapter$PromoAlertViewHolder_ViewBinding(
      AccountSummaryAdapter.PromoAlertViewHolder target, View source) {
    this.target = target;

    // Throws, naming alertTextView, if the item view lacks that id or the view there is not a
    // TextView.
    target.alertTextView = Utils.findRequiredViewAsType(source, R.id.alertTextView, "field 'alertTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.PromoAlertViewHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTextView = null;
  }
}
