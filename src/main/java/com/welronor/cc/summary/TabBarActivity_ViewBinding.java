/*
 * Binds three views of TabBarActivity, the bottom navigation, the coordinator and main_parent,
 * when constructed with the activity's root view, and clears them on unbind.
 */
package com.welronor.cc.summary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.IndicatedBottomNavigationView;

public class TabBarActivity_ViewBinding implements Unbinder {
  private TabBarActivity target;

  public TabBarActivity_ViewBinding(TabBarActivity target, View source) {
    this.target = target;

    // navigation must be an IndicatedBottomNavigationView in the layout; any missing id or wrong
    // type throws with the field name.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", IndicatedBottomNavigationView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.mainParent = Utils.findRequiredViewAsType(source, R.id.main_parent, "field 'mainParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabBarActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.coordinator = null;
    target.mainParent = null;
  }
}
