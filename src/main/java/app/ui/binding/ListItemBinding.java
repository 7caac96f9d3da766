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
import com.welronor.cc.R;

/**
 * Typed references for one list contentWrapper with a ConstraintLayout root. There is no inflate method, so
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
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemTextColumn;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CheckBox selectCheck;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ConstraintLayout metaLayout;

  @NonNull
  public final TextView badgeText;

  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView coverImage,
      @NonNull LinearLayout itemTextColumn, @NonNull TextView detailText,
      @NonNull CheckBox selectCheck, @NonNull ConstraintLayout contentWrapper,
      @NonNull ConstraintLayout metaLayout, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.itemTextColumn = itemTextColumn;
    this.detailText = detailText;
    this.selectCheck = selectCheck;
    this.contentWrapper = contentWrapper;
    this.metaLayout = metaLayout;
    this.badgeText = badgeText;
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
      id = R.id.first_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_text_column;
      LinearLayout itemTextColumn = ViewBindings.findChildViewById(rootView, id);
      if (itemTextColumn == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox selectCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectCheck == null) {
        break missingId;
      }

      // contentWrapper is the root itself, not a looked-up child. The cast runs here, after six lookups, so
      // a root of the wrong type throws ClassCastException only once those views were found.
      ConstraintLayout contentWrapper = (ConstraintLayout) rootView;

      id = R.id.meta_layout;
      ConstraintLayout metaLayout = ViewBindings.findChildViewById(rootView, id);
      if (metaLayout == null) {
        break missingId;
      }

      id = R.id.value_right;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The same root is passed as both rootView and contentWrapper, so getRoot() and contentWrapper always return one
      // object.
      return new ListItemBinding(contentWrapper, titleText, subtitleText, coverImage, itemTextColumn,
          detailText, selectCheck, contentWrapper, metaLayout, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
