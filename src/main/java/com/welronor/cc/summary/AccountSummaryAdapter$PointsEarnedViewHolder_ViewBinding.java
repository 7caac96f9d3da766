/*
 * Looks up pointsEarnedTextView in a PointsEarnedViewHolder's item view on construction, and
 * clears that single field on unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$PointsEarnedViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.PointsEarnedViewHolder target;

  public AccountSummaryAdapter$PointsEarnedViewHolder_ViewBinding(
      AccountSummaryAdapter.PointsEarnedViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a TextView.
    target.pointsEarnedTextView = Utils.findRequiredViewAsType(source, R.id.pointsEarnedTextView, "field 'pointsEarnedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.PointsEarnedViewHolder target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsEarnedTextView = null;
  }
}
