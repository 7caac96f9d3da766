/*
 * Wires the banner row's three views. The constructor finds the text view and both divider views
 * by id in the row and writes them into the holder's fields, and throws if any is absent. unbind
 * nulls those fields and drops the target, so a second call throws.
 */
package com.welronor.cc.promos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welronor.cc.R;

import butterknife.internal.Utils;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.bannerTextView = Utils.findRequiredViewAsType(source, R.id.promo_item_txt,  "field 'bannerTextView'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.promo_item_dvdr_1,  "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.promo_item_dvdr_2,  "field 'divider2'");
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTextView = null;
    target.divider1 = null;
    target.divider2 = null;
  }
}
