/*
 * Binds the list_details layout, which holds a RecyclerView, a NestedScrollView, an image view, a
 * text view and an included layout that gets its own TextButtonLayoutBinding. bind looks up each
 * view under the root and hands the included root to TextButtonLayoutBinding.bind. Only after that
 * does it build this binding, so it never returns an instance whose nested binding is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

public final class ListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Wraps the view found at empty_state_layout; the views inside it are reached through this
   * nested binding, not through fields of this class.
   */
  @NonNull
  public final TextButtonLayoutBinding emptyStateBinding;

  private ListDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextButtonLayoutBinding emptyStateBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.imageView = imageView;
    this.textView = textView;
    this.emptyStateBinding = emptyStateBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind casts. Attaching,
    // when asked, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_info_view;
      // Bound to no_info_view.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // Called only after empty_state_layout was found. Any exception the nested bind throws
      // passes straight out of this method, without the missing-view message built below.
      TextButtonLayoutBinding emptyStateBinding = TextButtonLayoutBinding.bind(emptyStateLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListDetailBinding((LinearLayout) rootView, recyclerView, nestedScrollView,
          imageView, textView, emptyStateBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
