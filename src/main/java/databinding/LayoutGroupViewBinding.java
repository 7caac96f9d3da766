/*
 * Binds the layout_group_view layout, requiring its header text view and failing with the resource
 * name when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * The views of layout layout_group_view (a statements year header), under the ids it reads.
 */
public final class LayoutGroupViewBinding implements ViewBinding {
  /**
   * Kept as a plain View, so the root is not cast and may be of any type.
   */
  private final View rootView;
  public final TextView lblListHeader;

  private LayoutGroupViewBinding(View rootView, TextView lblListHeader) {
    this.rootView = rootView;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupViewBinding bind(@NonNull View rootView) {
    // The lookup skips the root itself, so the header must sit below a ViewGroup root. A bare
    // TextView root with this id would still throw below.
    TextView lblListHeader = ViewBindings.findChildViewById(rootView, R.id.lblListHeader);
    if (lblListHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lblListHeader)));
    }
    return new LayoutGroupViewBinding(rootView, lblListHeader);
  }
}
