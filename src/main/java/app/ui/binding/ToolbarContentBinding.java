/*
 * Binds the views of the toolbar_content layout to final fields; the layout's root is a
 * LinearLayout and it includes a nested ConstraintLayout. Both inflate methods build the tree and
 * pass it to bind. bind finds each child by id in order and constructs the binding once all are
 * present, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class ToolbarContentBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, whose roots are ConstraintLayouts, this root is a
   * LinearLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  /**
   * dividerView is bound from view2 and separatorView from view3, so the field names do not match
   * the ids.
   */
  @NonNull
  public final View dividerView;

  /**
   * Found under content_layout_8 as a descendant; it is separate from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView captionView;

  /**
   * The three icons are separate ImageView lookups; removing any one from the layout makes bind
   * fail.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final View separatorView;

  private ToolbarContentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ZalvoLinToolbar toolbar, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull CheckBox checkBox,
      @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView captionView,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.labelView = labelView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root, while attachToRoot false makes
    // inflate return the root itself.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If both check_box and icon_two are missing, check_box comes first, so id holds it when the
    // block is left and the message names it.
    missingId: {
      id = R.id.title_view_4;
      // findChildViewById searches below rootView only. Its generic result is cast here, so a view
      // of another class under this id throws ClassCastException.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_12;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_layout_8;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.label_view_3;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view_3;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.caption_view_2;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.view3;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Cast to LinearLayout to match the declared root type; a layout whose root is another class
      // throws ClassCastException here.
      return new ToolbarContentBinding((LinearLayout) rootView, titleView, toolbar, dividerView,
          contentLayout, checkBox, labelView, valueView, captionView, iconOne, iconTwo, iconThree,
          separatorView);
    }
    // The id is turned into its full resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
