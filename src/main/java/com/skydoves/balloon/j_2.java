package com.skydoves.balloon;

import android.widget.PopupWindow;

/**
 * Keeps only the first constructor argument; the second is accepted and then dropped.
 */
public final class j_2 implements PopupWindow.OnDismissListener {
  public final l_2 a;

  public j_2(l_2 target, w_2 ignored) {
    this.a = target;
  }

  @Override
  public final void onDismiss() {
    l_2.i(a, null);
  }
}
