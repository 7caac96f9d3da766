/*
 * Wraps the inflated error-state-and-list layout and holds typed references to its scroll view,
 * error view, title, list and divider, so callers need no id lookups of their own. inflate creates
 * the layout and hands the new root to bind; callers can also call bind on a root they already
 * have. bind resolves every child once and builds the immutable instance, or throws naming the
 * first id it could not find. The root must be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ErrorStateView;

/** Binding for an error state view and a list. */
public final class ErrorStateListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ErrorStateView errorStateView;

  @NonNull public final View dividerView;

  @NonNull public final NestedScrollView errorStateScrollview;

  @NonNull public final RecyclerView recycler;

  @NonNull public final TextView titleText;

  private ErrorStateListBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final NestedScrollView errorStateScrollview,
      @NonNull final ErrorStateView errorStateView,
      @NonNull final TextView titleText,
      @NonNull final RecyclerView recycler,
      @NonNull final View dividerView) {
    this.rootView = rootView;
    this.errorStateScrollview = errorStateScrollview;
    this.errorStateView = errorStateView;
    this.titleText = titleText;
    this.recycler = recycler;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateListBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply the root's layout
    // params without adding it, so the root is added at most once, by the step below. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    final View root = inflater.inflate(R.layout.error_state_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateListBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      // The scroll view is looked up first, so when several views are missing the error names this
      // id before the others.
      id = R.id.nestedScrollView;
      // The assignment casts to the declared type, so a view under the right id but of another
      // class fails here with ClassCastException rather than with the missing-id error.
      final NestedScrollView errorStateScrollview = ViewBindings.findChildViewById(rootView, id);
      if (errorStateScrollview == null) {
        break missingId;
      }

      // Field names differ from the ids: errorStateView comes from incErrorStateView, titleText
      // from listTitleText, recycler from listRecyclerView and dividerView from listDivider.
      id = R.id.incErrorStateView;
      final ErrorStateView errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.listTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.listDivider;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView is cast only after all five children are found, so a root of another class fails
      // here with ClassCastException.
      return new ErrorStateListBinding(
          (ConstraintLayout) rootView, errorStateScrollview, errorStateView, titleText, recycler, dividerView);
    }
    // getResourceName gives the full package:type/entry name. For example, when the title lookup
    // broke out, the message ends in id/listTitleText.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
