/*
 * Binds a ConstraintLayout-rooted screen that holds a list, a toolbar and a trailing view. inflate
 * inflates the layout and passes its root to bind. bind first casts the root, then looks up three
 * required children by id, throwing a NullPointerException that names the first missing one. The
 * root is stored both privately and as the public bodyLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class RecyclerToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  public final ConstraintLayout bodyLayout;

  public final RecyclerView contentList;

  public final ZalvoLinToolbar headerBar;

  public final View trailerView;

  private RecyclerToolbarBinding(ConstraintLayout rootView,
      ConstraintLayout bodyLayout, RecyclerView contentList,
      ZalvoLinToolbar headerBar, View trailerView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.contentList = contentList;
    this.headerBar = headerBar;
    this.trailerView = trailerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  public static RecyclerToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerToolbarBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with a ClassCastException even
      // when every child is present. It also fails before any missing child can be reported.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ZalvoLinToolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.trailer_view;
      View trailerView = ViewBindings.findChildViewById(rootView, id);
      if (trailerView == null) {
        break missingId;
      }

      // view and the cast rootView are the same object, filling both rootView and bodyLayout.
      return new RecyclerToolbarBinding((ConstraintLayout) rootView, view, contentList, headerBar,
          trailerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
