package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welronor.cc.R;

/**
 * Binds the preference title and indicator. The indicator is looked up by the pointsEarnedTextView
 * id.
 */
public class AccountSummaryAdapter$PreferenceViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.PreferenceViewHolder target;

  public AccountSummaryAdapter$PreferenceViewHolder_ViewBinding(
      AccountSummaryAdapter.PreferenceViewHolder target, View source) {
    this.target = target;

    target.prefTitle = l1.c_2.d(source, R.id.prefTitle, "field 'prefTitle'", TextView.class);
    target.enableIndicator = l1.c_2.d(source, R.id.pointsEarnedTextView, "field 'enableIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.PreferenceViewHolder target = this.target;
    // Repeated unbind throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefTitle = null;
    target.enableIndicator = null;
  }
}
