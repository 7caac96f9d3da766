package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * Binding whose root is a LinearLayout with twelve required children. Each child field is non-null
 * once bind returns.
 */
public final class CheckoutFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox agreeCheckBox;

  public final TextView amountTextView;

  public final FrameLayout galleryContainer;

  public final TextView groupTextView;

  public final Button pickAssetsButton;

  public final Button pickDmButton;

  public final ZalvoLinToolbar toolbar;

  public final TextView transactionTextView;

  public final View verticalDivider;

  public final TextView walletTextView;

  public final ScrollView walletWebView;

  public final Button walletpayButton;

  private CheckoutFormBinding(LinearLayout rootView, CheckBox agreeCheckBox,
      TextView amountTextView, FrameLayout galleryContainer,
      TextView groupTextView, Button pickAssetsButton,
      Button pickDmButton, ZalvoLinToolbar toolbar,
      TextView transactionTextView, View verticalDivider,
      TextView walletTextView, ScrollView walletWebView,
      Button walletpayButton) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.amountTextView = amountTextView;
    this.galleryContainer = galleryContainer;
    this.groupTextView = groupTextView;
    this.pickAssetsButton = pickAssetsButton;
    this.pickDmButton = pickDmButton;
    this.toolbar = toolbar;
    this.transactionTextView = transactionTextView;
    this.verticalDivider = verticalDivider;
    this.walletTextView = walletTextView;
    this.walletWebView = walletWebView;
    this.walletpayButton = walletpayButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent here, so the root's layout params are not resolved against a container.
   */
  public static CheckoutFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckoutFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(2131558512, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in ascending id order, so when several views are absent, the one named is the
   * missing view with the lowest id.
   */
  public static CheckoutFormBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = 2131362079;
      Button pickAssetsButton = ViewBindings.findChildViewById(rootView, id);
      if (pickAssetsButton == null) {
        break missingId;
      }

      id = 2131362319;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = 2131362334;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = 2131362449;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131362453;
      FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = 2131362678;
      ScrollView walletWebView = ViewBindings.findChildViewById(rootView, id);
      if (walletWebView == null) {
        break missingId;
      }

      id = 2131362924;
      TextView groupTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      id = 2131362925;
      TextView transactionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTextView == null) {
        break missingId;
      }

      id = 2131362991;
      Button pickDmButton = ViewBindings.findChildViewById(rootView, id);
      if (pickDmButton == null) {
        break missingId;
      }

      id = 2131363291;
      TextView walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // This uses the same id as headerBar in TabPagerBinding. The search covers only this root's
      // children, so the two layouts don't interfere.
      id = 2131363419;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363501;
      Button walletpayButton = ViewBindings.findChildViewById(rootView, id);
      if (walletpayButton == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, and it throws a ClassCastException if
      // the root is not a LinearLayout.
      return new CheckoutFormBinding((LinearLayout) rootView, agreeCheckBox, amountTextView,
          galleryContainer, groupTextView, pickAssetsButton, pickDmButton, toolbar,
          transactionTextView, verticalDivider, walletTextView, walletWebView, walletpayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
