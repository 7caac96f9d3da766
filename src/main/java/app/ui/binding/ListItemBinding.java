package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for one list item with a ConstraintLayout root. There is no inflate method, so
 * callers pass an already inflated root to bind.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final LinearLayout itemTextColumn;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CheckBox optionCheckBox;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ConstraintLayout metaLayout;

  @NonNull
  public final TextView valueRight;

  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView itemAvatar,
      @NonNull LinearLayout itemTextColumn, @NonNull TextView descriptionText,
      @NonNull CheckBox optionCheckBox, @NonNull ConstraintLayout item,
      @NonNull ConstraintLayout metaLayout, @NonNull TextView valueRight) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemAvatar = itemAvatar;
    this.itemTextColumn = itemTextColumn;
    this.descriptionText = descriptionText;
    this.optionCheckBox = optionCheckBox;
    this.item = item;
    this.metaLayout = metaLayout;
    this.valueRight = valueRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Eight child lookups in ascending id order. The first missing one is reported by name, and the
   * rest are not checked.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = 2131361958;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361959;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362004;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = 2131362194;
      LinearLayout itemTextColumn = ViewBindings.findChildViewById(rootView, id);
      if (itemTextColumn == null) {
        break missingId;
      }

      id = 2131362315;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362449;
      CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBox == null) {
        break missingId;
      }

      // item is the root itself, not a looked-up child. The cast runs here, after six lookups, so
      // a root of the wrong type throws ClassCastException only once those views were found.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = 2131362588;
      ConstraintLayout metaLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = 2131362820;
      TextView valueRight = ViewBindings.findChildViewById(rootView, id);
      if (valueRight == null) {
        break missingId;
      }

      // The same root is passed as both rootView and item, so getRoot() and item always return one
      // object.
      return new ListItemBinding(item, titleText, subtitleText, itemAvatar, itemTextColumn,
          descriptionText, optionCheckBox, item, metaLayout, valueRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
