/*
 * Wires the promo details fragment's twelve views. The constructor looks up each one by id in the
 * fragment's root view, checks it is the expected TextView, toolbar or LinearLayout type and
 * stores it in the matching field, throwing if one is missing or of the wrong type. unbind nulls
 * all twelve fields and forgets the target, so the fragment no longer holds the views. A second
 * unbind call throws.
 */
package com.welronor.cc.promos.promodetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import butterknife.internal.Utils;

public class PromoDetailsFragment_ViewBinding implements Unbinder {
  private PromoDetailsFragment target;

  /**
   * ButterKnife.bind in onViewCreated runs this constructor, so every field below is set before
   * the fragment reads any of them.
   */
  public PromoDetailsFragment_ViewBinding(PromoDetailsFragment target, View source) {
    this.target = target;

    // Each quoted field name appears only in the exception message raised when its id is absent or
    // its view has another type.
    target.promoBalance = Utils.findRequiredViewAsType(source, R.id.promo_details_balance_txt,  "field 'promoBalance'", TextView.class);
    target.promoStatusTv = Utils.findRequiredViewAsType(source, R.id.promo_details_status_txt,  "field 'promoStatusTv'", TextView.class);
    target.promoExpiration = Utils.findRequiredViewAsType(source, R.id.promo_details_exp_date,  "field 'promoExpiration'", TextView.class);
    target.initialPurchase = Utils.findRequiredViewAsType(source, R.id.promo_details_initial_purchase,  "field 'initialPurchase'", TextView.class);
    target.intialPurchaseDate = Utils.findRequiredViewAsType(source, R.id.promo_details_initial_date,  "field 'intialPurchaseDate'", TextView.class);
    target.promoDescription = Utils.findRequiredViewAsType(source, R.id.promo_details_description_txt,  "field 'promoDescription'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.promo_details_toolbar,  "field 'toolbar'", ZalvoLinToolbar.class);
    target.statusHolder = Utils.findRequiredViewAsType(source, R.id.promo_details_status_holder,  "field 'statusHolder'", LinearLayout.class);
    target.expDateHolder = Utils.findRequiredViewAsType(source, R.id.promo_details_exp_holder,  "field 'expDateHolder'", LinearLayout.class);
    target.purchaseHolder = Utils.findRequiredViewAsType(source, R.id.promo_details_initial_purchase_holder,  "field 'purchaseHolder'", LinearLayout.class);
    target.initialDateHolder = Utils.findRequiredViewAsType(source, R.id.promo_details_initial_date_holder,  "field 'initialDateHolder'", LinearLayout.class);
    target.descriptionHolder = Utils.findRequiredViewAsType(source, R.id.promo_details_description_holder,  "field 'descriptionHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PromoDetailsFragment target = this.target;
    // A null target means unbind already ran; failing here stops a double release from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled, the same set the constructor assigned, so no bound view
    // outlives the unbind.
    target.promoBalance = null;
    target.promoStatusTv = null;
    target.promoExpiration = null;
    target.initialPurchase = null;
    target.intialPurchaseDate = null;
    target.promoDescription = null;
    target.toolbar = null;
    target.statusHolder = null;
    target.expDateHolder = null;
    target.purchaseHolder = null;
    target.initialDateHolder = null;
    target.descriptionHolder = null;
  }
}
