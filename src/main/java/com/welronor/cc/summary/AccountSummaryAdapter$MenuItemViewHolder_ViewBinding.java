/*
 * Binds the icon ImageView and the title TextView of a MenuItemViewHolder from its item view, and
 * releases them on unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;

public class AccountSummaryAdapter$MenuItemViewHolder_ViewBinding implements Unbinder {
  private AccountSummaryAdapter.MenuItemViewHolder target;

  public AccountSummaryAdapter$MenuItemViewHolder_ViewBinding(
      AccountSummaryAdapter.MenuItemViewHolder target, View source) {
    this.target = target;

    // The icon must be an ImageView and the title a TextView in the inflated layout, or the lookup
    // throws.
    target.menuItemIcon = Utils.findRequiredViewAsType(source, R.id.menuItemIcon, "field 'menuItemIcon'", ImageView.class);
    target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.menuItemTitle, "field 'menuItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSummaryAdapter.MenuItemViewHolder target = this.target;
    // Guards against a repeated unbind by throwing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItemIcon = null;
    target.menuItemTitle = null;
  }
}
