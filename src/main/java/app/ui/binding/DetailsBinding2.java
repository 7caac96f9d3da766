/*
 * Holds typed references to the fifteen required children of the details_2 layout: seven text
 * views, an icon, two buttons, a custom toolbar, a separator and three dividers. inflate creates
 * the tree without attaching it, optionally adds it to the parent, and hands it to bind. bind
 * resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException that names its resource. Only when all fifteen are found does it cast the
 * root to ConstraintLayout and call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class DetailsBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. This is the inflated top view itself, not one of the child lookups, and
   * bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  /**
   * Bound from R.id.back_icon, not from an id matching the field name. Renaming that id in the
   * layout therefore means changing the lookup in bind.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Typed as a plain View, so any view class under separator_2 satisfies bind. The three divider
   * fields below work the same way.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  /**
   * An app-specific toolbar class. The view found under toolbar_3 must be of this class, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Reached only from bind once all fifteen lookups have succeeded, so no argument is null.
   */
  private DetailsBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconView, @NonNull Button primaryButton,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull View separator,
      @NonNull TextView footerText, @NonNull Button secondaryButton, @NonNull TextView noteText,
      @NonNull TextView detailText, @NonNull ZalvoLinToolbar toolbar,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.primaryButton = primaryButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.separator = separator;
    this.footerText = footerText;
    this.secondaryButton = secondaryButton;
    this.noteText = noteText;
    this.detailText = detailText;
    this.toolbar = toolbar;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root while still using
    // parent for layout params. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.details_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break always reports the
    // view that was missing. findChildViewById returns a generic type, so a view with the right id
    // but the wrong class raises a ClassCastException here instead of the NullPointerException
    // below.
    missingId: {
      id = R.id.title_text_3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The view under back_icon must be a Button (or a subclass) for this typed assignment to
      // succeed.
      id = R.id.back_icon;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.note_text_3;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.toolbar_3;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      return new DetailsBinding2((ConstraintLayout) rootView, titleText, subtitleText, iconView,
          primaryButton, labelText, valueText, separator, footerText, secondaryButton, noteText,
          detailText, toolbar, firstDivider, secondDivider, thirdDivider);
    }
    // Converts the last id assigned before the break into its resource name, so the message names
    // the exact missing child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
