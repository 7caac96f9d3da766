/*
 * Binds a tabbed screen rooted in a ConstraintLayout, holding an inner LinearLayout, a TabLayout,
 * a toolbar and a ViewPager. inflate inflates the layout and passes its root to bind. bind looks
 * up four required children by id and throws a NullPointerException naming the first missing one.
 * Nothing here links tabLayout to viewPager; callers must connect them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class TabPagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from container_layout_3.
   */
  public final LinearLayout contentLayout;

  public final TabLayout tabLayout;

  public final ZalvoLinToolbar toolbar;

  public final ViewPager viewPager;

  private TabPagerBinding(ConstraintLayout rootView,
      LinearLayout contentLayout, TabLayout tabLayout,
      ZalvoLinToolbar toolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  public static TabPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.container_layout_3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.segment_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // toolbar_3 is the same id that CheckoutFormBinding looks up for its toolbar.
      id = R.id.toolbar_3;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The pager is looked up last, so it is reported only when the three views before it are all
      // present.
      id = R.id.page_host;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens after all lookups, and a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new TabPagerBinding((ConstraintLayout) rootView, contentLayout, tabLayout,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
