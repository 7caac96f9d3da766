/*
 * Binds a detail row whose root is a LinearLayout, giving typed access to its icons, three text
 * lines, caption and footer. inflate inflates the layout and passes its root to bind. bind looks
 * up each required child by id and stops at the first missing one with a NullPointerException
 * naming it; otherwise it builds the binding. The root LinearLayout is stored twice, as the
 * private root and as the public detailLayout, so both refer to one view.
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

public final class DetailRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView captionView;

  /**
   * The same object that getRoot returns.
   */
  public final LinearLayout detailLayout;

  public final LinearLayout footerLayout;

  public final ImageView headerIcon;

  public final ImageView imageView;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final TextView tertiaryTextView;

  private DetailRowBinding(LinearLayout rootView, TextView captionView,
      LinearLayout detailLayout,
      LinearLayout footerLayout, ImageView headerIcon,
      ImageView imageView, TextView primaryTextView,
      TextView secondaryTextView, TextView tertiaryTextView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.headerIcon = headerIcon;
    this.imageView = imageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  public static DetailRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailRowBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      // footer_layout_2 is looked up first, so it is the id reported when the footer and later
      // views are all missing.
      id = R.id.footer_layout_2;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // The cast runs between lookups. A root that is not a LinearLayout throws a
      // ClassCastException here, after the footer and header icon are found but before the text
      // views are checked.
      LinearLayout detailLayout = (LinearLayout) rootView;

      id = R.id.primary_text_view;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondary_text_view;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.tertiary_text_view;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      // Bound to image_view_4, while the field is named imageView.
      id = R.id.image_view_4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // detailLayout is passed as both the root and the detailLayout argument, so getRoot and
      // detailLayout always agree.
      return new DetailRowBinding(detailLayout, captionView,
          detailLayout, footerLayout, headerIcon, imageView, primaryTextView, secondaryTextView,
          tertiaryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
