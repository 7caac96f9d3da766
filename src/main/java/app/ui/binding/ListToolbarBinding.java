/*
 * Binds a ConstraintLayout-rooted screen that holds a RecyclerView list and a toolbar, and it is
 * built only through bind from a view that is already inflated. A missing list_view or root_bar
 * ends in a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class ListToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listView;

  public final ZalvoLinToolbar rootBar;

  private ListToolbarBinding(ConstraintLayout rootView, RecyclerView listView,
      ZalvoLinToolbar rootBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.rootBar = rootBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * list_view is checked before root_bar, so if both are missing the error names list_view.
   */
  public static ListToolbarBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.root_bar;
      ZalvoLinToolbar rootBar = ViewBindings.findChildViewById(rootView, id);
      if (rootBar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type is reported after
      // any missing child.
      return new ListToolbarBinding((ConstraintLayout) rootView, listView, rootBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
