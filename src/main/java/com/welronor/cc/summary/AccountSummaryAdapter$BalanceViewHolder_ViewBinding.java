/*
 * Fills the four TextView fields of a BalanceViewHolder from its item view when constructed and
 * nulls them on unbind. ButterKnife.bind in the adapter's BaseViewHolder reaches this class for
 * that holder type.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$BalanceViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.BalanceViewHolder target;

  public AccountSummaryAdapter$BalanceViewHolder_ViewBinding(
      AccountSummaryAdapter.BalanceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not a TextView, naming the
    // field in the message.
    target.availableCreditTextView = Utils.findRequiredViewAsType(source, R.id.availableCreditTextView, "field 'availableCreditTextView'", TextView.class);
    target.creditLimitTextView = Utils.findRequiredViewAsType(source, R.id.creditLimitTextView, "field 'creditLimitTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    target.lastFourTextView = Utils.findRequiredViewAsType(source, R.id.lastFourTextView, "field 'lastFourTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.BalanceViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableCreditTextView = null;
    target.creditLimitTextView = null;
    target.balanceTextView = null;
    target.lastFourTextView = null;
  }
}
