/*
 * Constructor and unbind work as a pair on a PreferenceViewHolder: the constructor stores two
 * TextView lookups in its fields, and unbind clears them and marks this binding spent.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

/**
 * Binds the preference title and indicator.
 */
public class AccountSummaryAdapter$PreferenceViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.PreferenceViewHolder target;

  public AccountSummaryAdapter$PreferenceViewHolder_ViewBinding(
      AccountSummaryAdapter.PreferenceViewHolder target, View source) {
    this.target = target;

    target.prefTitle = Utils.findRequiredViewAsType(source, R.id.prefTitle, "field 'prefTitle'", TextView.class);
    // enableIndicator is cast to TextView, so its layout element must be a TextView or a subclass
    // of it, or construction throws.
    target.enableIndicator = Utils.findRequiredViewAsType(source, R.id.enableIndicator, "field 'enableIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.PreferenceViewHolder target = this.target;
    // Rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefTitle = null;
    target.enableIndicator = null;
  }
}
