/*
 * Connects an AirshipEmbeddedContentViewHolder to its item view through ButterKnife: the
 * constructor looks up airshipEmbeddedContainer and stores it in the holder, and unbind clears it
 * again.
 */
package com.welronor.cc.summary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.urbanairship.embedded.AirshipEmbeddedView;

public class AccountSummaryAdapter$AirshipEmbeddedContentViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.AirshipEmbeddedContentViewHolder target;

  public AccountSummaryAdapter$AirshipEmbeddedContentViewHolder_ViewBinding(
      AccountSummaryAdapter.AirshipEmbeddedContentViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from source or the view there
    // is not an AirshipEmbeddedView.
    target.airshipEmbeddedView = Utils.findRequiredViewAsType(source, R.id.airshipEmbeddedContainer, "field 'airshipEmbeddedView'", AirshipEmbeddedView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.AirshipEmbeddedContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airshipEmbeddedView = null;
  }
}
