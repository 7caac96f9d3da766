package com.skydoves.balloon;

import android.view.View;

/**
 * Keeps only the second constructor argument; the first is accepted and then dropped. With no
 * listener kept, a click only dismisses the balloon.
 */
public final class f_2 implements View.OnClickListener {
  public final Balloon a;

  public f_2(OnBalloonClickListener ignored, Balloon target) {
    this.a = target;
  }

  @Override
  public final void onClick(View view) {
    a.dismiss();
  }
}
