package com.skydoves.balloon;

import android.view.View;

/**
 * Keeps only the second constructor argument; the first is accepted and then dropped.
 */
public final class f_2 implements View.OnClickListener {
  public final l_2 a;

  public f_2(z_2 ignored, l_2 target) {
    this.a = target;
  }

  @Override
  public final void onClick(View view) {
    l_2.b(null, a, view);
  }
}
