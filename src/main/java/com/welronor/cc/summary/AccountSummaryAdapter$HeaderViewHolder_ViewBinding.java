/*
 * Wires the main and secondary header TextViews of a HeaderViewHolder from accountListHeaderMain
 * and accountListHeaderSecondary, and drops both references on unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.HeaderViewHolder target;

  public AccountSummaryAdapter$HeaderViewHolder_ViewBinding(
      AccountSummaryAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the field name in the message.
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.accountListHeaderMain, "field 'mainHeader'", TextView.class);
    target.secondaryHeader = Utils.findRequiredViewAsType(source, R.id.accountListHeaderSecondary, "field 'secondaryHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHeader = null;
    target.secondaryHeader = null;
  }
}
