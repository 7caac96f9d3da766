/*
 * Holds typed references to the views of a card whose root is a ConstraintLayout, and it is built
 * only through the static bind method from a view that is already inflated. bind looks up each
 * required child by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names that id's resource name. Otherwise it passes every view to the
 * private constructor. No inflate method exists here, so callers must inflate the card's layout
 * themselves before binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ButtonCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  private final ConstraintLayout rootView;

  public final ImageView appIconView;

  public final TextView appLabelView;

  /**
   * Filled from the view with id dismiss_button, so the field name and the layout id differ.
   */
  public final Button refreshButton;

  /**
   * Refers to the same object as rootView, so changes to this layout also change the root.
   */
  public final ConstraintLayout previewLayout;

  public final TextView errorMessage;

  private ButtonCardBinding(ConstraintLayout rootView, ImageView appIconView,
      TextView appLabelView, Button refreshButton,
      ConstraintLayout previewLayout, TextView errorMessage) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.appLabelView = appLabelView;
    this.refreshButton = refreshButton;
    this.previewLayout = previewLayout;
    this.errorMessage = errorMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the card's own root, because lookups search only its descendants and it is
   * cast to ConstraintLayout. The labeled block lets any null lookup jump straight to the error
   * path while id still holds the failing id.
   */
  public static ButtonCardBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.app_icon_view;
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.app_label_view;
      TextView appLabelView = ViewBindings.findChildViewById(rootView, id);
      if (appLabelView == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // previewLayout is the root itself. A wrong root type throws a ClassCastException here,
      // before errorMessage is ever checked.
      ConstraintLayout previewLayout = (ConstraintLayout) rootView;

      id = R.id.preview_text_view;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ButtonCardBinding((ConstraintLayout) rootView, appIconView, appLabelView,
          refreshButton, previewLayout, errorMessage);
    }
    // Reached only by a break, so id is the last id assigned, which is the one whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
