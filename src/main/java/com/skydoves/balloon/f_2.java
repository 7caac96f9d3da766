package com.skydoves.balloon;

import android.view.View;

/**
 * Calls the click listener, if any, then dismisses the balloon.
 */
public final class f_2 implements View.OnClickListener {
  public final OnBalloonClickListener b;
  public final Balloon a;

  public f_2(OnBalloonClickListener listener, Balloon target) {
    this.b = listener;
    this.a = target;
  }

  @Override
  public final void onClick(View view) {
    if (b != null) {
      b.onBalloonClick(view);
    }
    a.dismiss();
  }
}
