/*
 * Binds the checkout form layout, whose root is a LinearLayout, to twelve typed child view fields.
 * Either inflate overload inflates the layout and hands the result to bind. bind resolves each
 * required child by id in a fixed order and throws a NullPointerException naming the first missing
 * id. Several fields take their values from ids whose names differ from the field names, so the
 * lookup in bind, not the field name, tells which layout view a field holds.
 */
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

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class CheckoutFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox agreeCheckBox;

  /**
   * Comes from the view with id amount_text_view.
   */
  public final TextView doctorName;

  public final FrameLayout frameContainer;

  public final TextView bodyText;

  /**
   * Comes from the view with id pick_assets_button.
   */
  public final Button callButton;

  /**
   * Comes from the view with id pick_dm_button.
   */
  public final Button payThisProviderButton;

  public final ZalvoLinToolbar toolbar;

  public final TextView officeType;

  public final View verticalDivider;

  public final TextView spanishTag;

  /**
   * Declared as a ScrollView and bound to wallet_web_view. A view of another type under that id
   * fails with a ClassCastException at the assignment in bind.
   */
  public final ScrollView walletWebView;

  /**
   * Comes from the view with id walletpay_button.
   */
  public final Button websiteButton;

  private CheckoutFormBinding(LinearLayout rootView, CheckBox agreeCheckBox,
      TextView doctorName, FrameLayout frameContainer,
      TextView bodyText, Button callButton,
      Button payThisProviderButton, ZalvoLinToolbar toolbar,
      TextView officeType, View verticalDivider,
      TextView spanishTag, ScrollView walletWebView,
      Button websiteButton) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.doctorName = doctorName;
    this.frameContainer = frameContainer;
    this.bodyText = bodyText;
    this.callButton = callButton;
    this.payThisProviderButton = payThisProviderButton;
    this.toolbar = toolbar;
    this.officeType = officeType;
    this.verticalDivider = verticalDivider;
    this.spanishTag = spanishTag;
    this.walletWebView = walletWebView;
    this.websiteButton = websiteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  public static CheckoutFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckoutFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets parent supply the layout params,
    // while bind still receives the form's own root rather than the parent. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.checkout_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order, not in field order. When several views are missing, the error names
   * whichever comes first here; for example, pick_assets_button is reported before
   * vertical_divider.
   */
  public static CheckoutFormBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.pick_assets_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.amount_text_view;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.wallet_web_view;
      ScrollView walletWebView = ViewBindings.findChildViewById(rootView, id);
      if (walletWebView == null) {
        break missingId;
      }

      id = R.id.group_text_view;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.transaction_text_view;
      TextView officeType = ViewBindings.findChildViewById(rootView, id);
      if (officeType == null) {
        break missingId;
      }

      id = R.id.pick_dm_button;
      Button payThisProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (payThisProviderButton == null) {
        break missingId;
      }

      id = R.id.wallet_text_view;
      TextView spanishTag = ViewBindings.findChildViewById(rootView, id);
      if (spanishTag == null) {
        break missingId;
      }

      id = R.id.toolbar_3;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.walletpay_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed. A root of another
      // type then fails with a ClassCastException.
      return new CheckoutFormBinding((LinearLayout) rootView, agreeCheckBox, doctorName,
          frameContainer, bodyText, callButton, payThisProviderButton, toolbar,
          officeType, verticalDivider, spanishTag, walletWebView, websiteButton);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
