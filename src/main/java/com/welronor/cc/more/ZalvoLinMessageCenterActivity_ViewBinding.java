/*
 * Binds the message center toolbar to ZalvoLinMessageCenterActivity.toolbar and clears it in
 * unbind. The lookup throws if the layout lacks message_center_toolbar or if that view is not a
 * ZalvoLinToolbar. A second unbind throws because target is set to null first.
 */
package com.welronor.cc.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public class ZalvoLinMessageCenterActivity_ViewBinding implements Unbinder {
  private ZalvoLinMessageCenterActivity target;

  public ZalvoLinMessageCenterActivity_ViewBinding(ZalvoLinMessageCenterActivity target,
      View view) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.message_center_toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
  }

  public void unbind() {
    ZalvoLinMessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
	}
}
