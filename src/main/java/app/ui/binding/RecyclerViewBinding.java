/*
 * Binds a layout whose ConstraintLayout root holds a single RecyclerView under the
 * contentRecyclerView id. The root is exposed twice, through getRoot and as contentLayout. inflate
 * creates the layout and hands it to bind, which checks the one child and throws naming its id
 * when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/** Binding for a layout containing a RecyclerView. */
public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Parent supplies layout params without attaching; when attachToParent is true, parent must be
    // non-null for the addView below.
    final View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull final View rootView) {
    // Cast before the lookup, so a root of another class fails with ClassCastException before the
    // missing-view check.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    final int id = R.id.contentRecyclerView;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labeled block; the throw sits inline.
    if (recyclerView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerViewBinding(contentLayout, contentLayout, recyclerView);
  }
}
