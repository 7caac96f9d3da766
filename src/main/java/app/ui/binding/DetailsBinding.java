/*
 * Gives typed access to the views of the details layout, so callers use fields instead of repeated
 * ID lookups. An instance comes either from inflate, which builds R.layout.details and hands its
 * root to bind, or from passing an already inflated root straight to bind. bind resolves every
 * required ID under that root in a fixed order. It then either builds the binding through the
 * private constructor or throws on the first ID it cannot find. After construction the instance
 * holds only final references and performs no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.views.custom.ZalvoLinToolbar;

import com.welronor.cc.R;

/**
 * Holds the 32 views of the details layout. Several field names differ from their layout IDs:
 * footerText is note_text, actionRow is footer_layout, cancelPayment is icon_layout, infoRow is
 * icon_layout_three, and bottomRow is version_label. When the layout changes, search by ID rather
 * than by field name.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it was given to LinearLayout and
   * stores it here, so this is the very object the caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout noteRow;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView noteValue;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final LinearLayout cancelPayment;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * Bound to icon_text, while infoIcon below is bound to icon_display_view; neither name matches
   * its ID, so search by ID when changing them.
   */
  @NonNull
  public final TextView paymentAmountTextview;

  @NonNull
  public final ImageView infoIcon;

  /**
   * sectionRow, sectionRowTwo and sectionRowThree are bound to titleSection, titleSection2 and
   * titleSection3, and the four labels that follow are bound to titleTextView through
   * titleTextView4.
   */
  @NonNull
  public final LinearLayout sectionRow;

  @NonNull
  public final LinearLayout sectionRowTwo;

  @NonNull
  public final LinearLayout sectionRowThree;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Bound to version_number; bottomValue below is bound to version_value.
   */
  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final TextView bottomValue;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a view; that is what backs the NonNull marks on all 33 fields.
   */
  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout detailsRow,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull LinearLayout statusRow,
      @NonNull TextView statusText, @NonNull LinearLayout noteRow, @NonNull TextView noteLabel,
      @NonNull TextView noteValue, @NonNull View divider, @NonNull TextView footerText,
      @NonNull LinearLayout actionRow, @NonNull ImageView leadIcon, @NonNull ImageView favoriteIcon,
      @NonNull LinearLayout cancelPayment, @NonNull LinearLayout infoRow, @NonNull TextView paymentAmountTextview,
      @NonNull ImageView infoIcon, @NonNull LinearLayout sectionRow,
      @NonNull LinearLayout sectionRowTwo, @NonNull LinearLayout sectionRowThree,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull LinearLayout bottomRow, @NonNull TextView bottomLabel,
      @NonNull TextView bottomValue, @NonNull ZalvoLinToolbar toolbar, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsRow = detailsRow;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusRow = statusRow;
    this.statusText = statusText;
    this.noteRow = noteRow;
    this.noteLabel = noteLabel;
    this.noteValue = noteValue;
    this.divider = divider;
    this.footerText = footerText;
    this.actionRow = actionRow;
    this.leadIcon = leadIcon;
    this.favoriteIcon = favoriteIcon;
    this.cancelPayment = cancelPayment;
    this.infoRow = infoRow;
    this.paymentAmountTextview = paymentAmountTextview;
    this.infoIcon = infoIcon;
    this.sectionRow = sectionRow;
    this.sectionRowTwo = sectionRowTwo;
    this.sectionRowThree = sectionRowThree;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.bottomRow = bottomRow;
    this.bottomLabel = bottomLabel;
    this.bottomValue = bottomValue;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was handed to bind. Every bound view was found beneath it, so adding
    // it to a parent or removing it moves all of them together.
    return rootView;
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and the layout_ attributes on the XML root are
    // ignored, since no container supplies layout parameters; the caller must add getRoot to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the layout's root, and bind needs the
    // root. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if bind throws, the root has already been
    // added to the parent and stays there.
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    // id always holds the last ID tried, so when a break leaves this block it names the missing
    // view. Lookups run top to bottom and stop at the first gap, so only one ID is ever reported.
    // For example, with both note_label and divider absent, the message names note_label and
    // divider is never checked.
    missingId: {
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.details_row;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_row;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.note_row;
      LinearLayout noteRow = ViewBindings.findChildViewById(rootView, id);
      if (noteRow == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.note_value;
      TextView noteValue = ViewBindings.findChildViewById(rootView, id);
      if (noteValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      // first_icon and second_icon map to leadIcon and favoriteIcon. Each must be an ImageView, or
      // the assignment throws ClassCastException.
      id = R.id.first_icon;
      ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout cancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (cancelPayment == null) {
        break missingId;
      }

      id = R.id.icon_layout_three;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextView paymentAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountTextview == null) {
        break missingId;
      }

      id = R.id.icon_display_view;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.titleSection;
      LinearLayout sectionRow = ViewBindings.findChildViewById(rootView, id);
      if (sectionRow == null) {
        break missingId;
      }

      id = R.id.titleSection2;
      LinearLayout sectionRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowTwo == null) {
        break missingId;
      }

      id = R.id.titleSection3;
      LinearLayout sectionRowThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowThree == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView3;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.titleTextView4;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.version_label;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView bottomValue = ViewBindings.findChildViewById(rootView, id);
      if (bottomValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If a view with ID toolbar exists but is not a ZalvoLinToolbar, the assignment throws
      // ClassCastException instead of the missing-view NullPointerException below.
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The root itself must be a LinearLayout; any
      // other root type throws ClassCastException here, after every child was already found.
      return new DetailsBinding((LinearLayout) rootView, titleText, subtitleText, detailsRow,
          amountText, dateText, statusRow, statusText, noteRow, noteLabel, noteValue, divider,
          footerText, actionRow, leadIcon, favoriteIcon, cancelPayment, infoRow, paymentAmountTextview, infoIcon,
          sectionRow, sectionRowTwo, sectionRowThree, firstLabel, secondLabel, thirdLabel,
          fourthLabel, bottomRow, bottomLabel, bottomValue, toolbar, topDivider, bottomDivider);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable name of the
    // form package:id/entry, so the message shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException raised at bind time. A layout variant
    // lacking any of these IDs therefore fails when it is bound rather than later, on first use of
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
