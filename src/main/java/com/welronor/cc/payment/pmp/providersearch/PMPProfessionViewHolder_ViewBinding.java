/*
 * Binds the profession checkbox and click area of a PMPProfessionViewHolder by id and routes
 * debounced clicks on the area to onProfessionClick; unbind clears those fields and the click
 * listener.
 */
package com.welronor.cc.payment.pmp.providersearch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import com.welronor.cc.R;

public class PMPProfessionViewHolder_ViewBinding implements Unbinder {
  private PMPProfessionViewHolder target;

  private View clickAreaView;

  public PMPProfessionViewHolder_ViewBinding(final PMPProfessionViewHolder target, View source) {
    this.target = target;

    View view;
    target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profession_checkbox, "field 'checkBox'", CheckBox.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.profession_click_area, "field 'clickArea' and method 'onProfessionClick'");
    target.clickArea = butterknife.internal.Utils.castView(view, R.id.profession_click_area, "field 'clickArea'", LinearLayout.class);
    clickAreaView = view;
    // Only the click area carries a listener; the checkbox itself is just looked up.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onProfessionClick();
      }
    });
  }

  @Override
  public void unbind() {
    PMPProfessionViewHolder target = this.target;
    // Throws on a second unbind, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.clickArea = null;

    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
