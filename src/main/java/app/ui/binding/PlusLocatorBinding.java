/*
 * Binds the plus_locator layout, whose root is a LinearLayout rather than a ConstraintLayout. Its
 * children include an action button inside a button row, a divider, title and secondary texts, two
 * guidelines, an icon, a content layout, the toolbar, and two app-specific views for locations and
 * network. inflate creates the tree, optionally attaches it, and passes it to bind. bind checks
 * twelve ids in order, throws a NullPointerException naming the first one absent, and only then
 * casts the root to LinearLayout and constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.locator.plus.landing.view.PlusLocationsView;
import com.welronor.cc.locator.plus.landing.view.PlusNetworkView;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class PlusLocatorBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type. bind casts the passed view to this class, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Uses the same start_guideline id as the badge layout. The lookup is limited to this root's
   * subtree, so the two layouts do not clash.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconView;

  /**
   * A child found under content_layout_7, distinct from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PlusLocationsView locationsView;

  @NonNull
  public final PlusNetworkView networkView;

  /**
   * Bound from R.id.secondary_text, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  /**
   * Called only by bind once all twelve lookups have returned non-null, so every NonNull field is
   * actually set.
   */
  private PlusLocatorBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout buttonLayout, @NonNull View divider, @NonNull TextView titleText,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
      @NonNull PlusLocationsView locationsView, @NonNull PlusNetworkView networkView,
      @NonNull TextView subtitleText, @NonNull ZalvoLinToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonLayout = buttonLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.locationsView = locationsView;
    this.networkView = networkView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root and still lets parent shape its
    // layout params. The manual addView that follows needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.plus_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusLocatorBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Every step assigns id before the lookup, so after a break id holds the view that was
    // missing. For example, if action_button_3, button_layout_2 and divider_2 are found but
    // title_text_9 is not, the message names title_text_9. A found view of the wrong class instead
    // throws a ClassCastException at its typed assignment.
    missingId: {
      id = R.id.action_button_3;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_layout_2;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text_9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.icon_view_3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.content_layout_7;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.locations_view;
      PlusLocationsView locationsView = ViewBindings.findChildViewById(rootView, id);
      if (locationsView == null) {
        break missingId;
      }

      id = R.id.network_view;
      PlusNetworkView networkView = ViewBindings.findChildViewById(rootView, id);
      if (networkView == null) {
        break missingId;
      }

      // The view under secondary_text must be a TextView for the assignment to succeed.
      id = R.id.secondary_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar_3;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all twelve lookups succeed. A wrong root class is
      // therefore reported only when no child is missing.
      return new PlusLocatorBinding((LinearLayout) rootView, actionButton, buttonLayout, divider,
          titleText, startGuideline, endGuideline, iconView, contentLayout, locationsView,
          networkView, subtitleText, toolbar);
    }
    // Turns the failing id into its package:type/name string so the exception points at the exact
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
