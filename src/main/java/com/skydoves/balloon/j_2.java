/*
 * Forwards a popup window's dismissal to the wrapped balloon by calling its dismiss method.
 */
package com.skydoves.balloon;

import android.widget.PopupWindow;

public final class j_2 implements PopupWindow.OnDismissListener {
  public final Balloon a;

  public j_2(Balloon target, OnBalloonDismissListener ignored) {
    this.a = target;
  }

  @Override
  public final void onDismiss() {
    a.dismiss();
  }
}
