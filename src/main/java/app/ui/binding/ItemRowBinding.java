/*
 * Binds an item row whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate requires that parent, inflates the row into it with
 * attachment, then runs bind on the parent. bind looks up ten required children by id under
 * whatever root it is given and throws a NullPointerException naming the first one missing.
 * Because the root is held as a plain View, bind applies no cast to it and accepts a root of any
 * view type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ItemRowBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because, through inflate, it is the parent passed in,
   * whatever that parent's type.
   */
  private final View rootView;

  public final ImageView actionIcon;

  public final ImageView arrowView;

  public final LinearLayout contentLayout;

  public final ImageView iconView;

  public final View leadingDivider;

  public final ImageView photoView;

  public final ImageView statusIcon;

  public final View trailingDivider;

  public final TextView valueView;

  public final ImageView verifiedIcon;

  private ItemRowBinding(View rootView, ImageView actionIcon,
      ImageView arrowView, LinearLayout contentLayout,
      ImageView iconView, View leadingDivider, ImageView photoView,
      ImageView statusIcon, View trailingDivider, TextView valueView,
      ImageView verifiedIcon) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.arrowView = arrowView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.leadingDivider = leadingDivider;
    this.photoView = photoView;
    this.statusIcon = statusIcon;
    this.trailingDivider = trailingDivider;
    this.valueView = valueView;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and no overload without a parent, so the row always joins
   * parent.
   */
  public static ItemRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is both the attach target and the root handed to bind, so it cannot be absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the row to parent and returns parent, so the result is not
    // kept and bind runs on parent directly.
    inflater.inflate(R.layout.item_row, parent);
    // Binding the parent means lookups search all of its descendants, not only the newly inflated
    // row.
    return bind(parent);
  }

  public static ItemRowBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // value_view_2 is read into valueView. Ids with numeric suffixes fill fields that have no
      // suffix.
      id = R.id.value_view_2;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.icon_view_2;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.content_layout_3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.leading_divider;
      View leadingDivider = ViewBindings.findChildViewById(rootView, id);
      if (leadingDivider == null) {
        break missingId;
      }

      id = R.id.trailing_divider;
      View trailingDivider = ViewBindings.findChildViewById(rootView, id);
      if (trailingDivider == null) {
        break missingId;
      }

      // rootView goes in unchanged, so after inflate, getRoot returns the parent passed there.
      return new ItemRowBinding(rootView, actionIcon, arrowView, contentLayout, iconView,
          leadingDivider, photoView, statusIcon, trailingDivider, valueView, verifiedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
