/*
 * Binds a LinearLayout-rooted screen with a toolbar, a TabLayout and a ViewPager. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves the three children by id
 * in the order toolbar, tabs, pager, and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class TabbedToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Comes from the view with id header_bar_2.
   */
  public final ZalvoLinToolbar toolbar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private TabbedToolbarBinding(LinearLayout rootView,
      ZalvoLinToolbar toolbar, TabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent.
   */
  public static TabbedToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabbedToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.tabbed_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabbedToolbarBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.header_bar_2;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.segment_tabs_2;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager_content;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all three lookups, and another root type throws a
      // ClassCastException.
      return new TabbedToolbarBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
