/*
 * Binds the toolbar layout with detail texts and two buttons: a RelativeLayout root over fifteen
 * children, namely text views, two buttons, a toolbar, an image, a scroll view, two LinearLayouts
 * and a divider view. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up every child by id in a fixed order and builds the binding, or throws naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/** Binding for a toolbar layout with detail texts and two buttons. */
public final class ToolbarFormBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * Bound from the ac_placed_order_btn id, while secondaryButton uses an id of its own name.
   */
  @NonNull public final Button primaryButton;

  @NonNull public final Button secondaryButton;

  /**
   * Bound from the contentLayout id.
   */
  @NonNull public final LinearLayout bodyLayout;

  /**
   * Bound from the separator id.
   */
  @NonNull public final View dividerView;

  @NonNull public final TextView previousCreditLimitTv;

  @NonNull public final TextView detailOne;

  @NonNull public final TextView detailThree;

  @NonNull public final TextView newCreditLimitTv;

  /**
   * Bound from the footerLayout id, despite its field name.
   */
  @NonNull public final LinearLayout listLayout;

  /**
   * Bound from the headerLogoImage id.
   */
  @NonNull public final ImageView logoImage;

  @NonNull public final ScrollView scrollView;

  @NonNull public final TextView headerText;

  @NonNull public final TextView subtitleText;

  /**
   * Bound from the detailTitleText id; headerText is a separate view under its own id.
   */
  @NonNull public final TextView titleText;

  @NonNull public final ZalvoLinToolbar toolbar;

  /**
   * Parameters follow the lookup order in bind. Many are TextViews, so a swapped pair at the call
   * would still compile but mix up the fields.
   */
  private ToolbarFormBinding(
      @NonNull final RelativeLayout rootView,
      @NonNull final TextView headerText,
      @NonNull final TextView subtitleText,
      @NonNull final LinearLayout bodyLayout,
      @NonNull final ImageView logoImage,
      @NonNull final ScrollView scrollView,
      @NonNull final LinearLayout listLayout,
      @NonNull final ZalvoLinToolbar toolbar,
      @NonNull final View dividerView,
      @NonNull final TextView titleText,
      @NonNull final Button primaryButton,
      @NonNull final TextView detailOne,
      @NonNull final TextView newCreditLimitTv,
      @NonNull final TextView detailThree,
      @NonNull final TextView previousCreditLimitTv,
      @NonNull final Button secondaryButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.bodyLayout = bodyLayout;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.detailOne = detailOne;
    this.newCreditLimitTv = newCreditLimitTv;
    this.detailThree = detailThree;
    this.previousCreditLimitTv = previousCreditLimitTv;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params, with the root added once,
    // below; attachToParent true requires a non-null parent.
    final View root = inflater.inflate(R.layout.toolbar_four_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      // headerText is checked first, so its id is the one reported when it and later views are all
      // missing.
      id = R.id.headerText;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      final LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.headerLogoImage;
      final ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      final LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      final ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.separator;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.detailTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ac_placed_order_btn;
      final Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.detailOne;
      final TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.newCreditLimitTv;
      final TextView newCreditLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (newCreditLimitTv == null) {
        break missingId;
      }

      id = R.id.detailThree;
      final TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = R.id.previousCreditLimitTv;
      final TextView previousCreditLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (previousCreditLimitTv == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      final Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast comes after all fifteen lookups; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ToolbarFormBinding(
          (RelativeLayout) rootView,
          headerText,
          subtitleText,
          bodyLayout,
          logoImage,
          scrollView,
          listLayout,
          toolbar,
          dividerView,
          titleText,
          primaryButton,
          detailOne,
          newCreditLimitTv,
          detailThree,
          previousCreditLimitTv,
          secondaryButton);
    }
    // id still holds the id whose lookup returned null; getResourceName gives its full
    // package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
