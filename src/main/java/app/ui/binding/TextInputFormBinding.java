/*
 * Binds the two-input form layout: a RelativeLayout root with a toolbar, labels, two text-input
 * layouts with their edit texts and error texts, two buttons, a scroll view and container layouts.
 * Callers use either inflate overload, which creates the layout and passes the root to bind, or
 * call bind on an existing root. bind looks up twenty-one children by id in a fixed order. It
 * builds the immutable binding on success and otherwise throws naming the first id it could not
 * find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/** Binding for a two-input form layout. */
public final class TextInputFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Bound from the ac_submit_btn id.
   */
  @NonNull public final Button actionButton;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final LinearLayout contentLayout;

  /**
   * Bound from the divider id; separatorView comes from the separate separator id, so the two
   * fields refer to different views.
   */
  @NonNull public final View dividerView;

  @NonNull public final TextView desiredLimitErrorTv;

  @NonNull public final TextView annualNetIncomeErrorTv;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final TextView currentLimitValue;

  @NonNull public final TextInputLayout inputLayoutOne;

  @NonNull public final TextInputEditText desiredLimitEt;

  @NonNull public final TextInputLayout inputLayoutTwo;

  @NonNull public final TextInputEditText netIncomeEt;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelTwo;

  @NonNull public final ImageView logoImage;

  @NonNull public final ScrollView scrollView;

  @NonNull public final View separatorView;

  /**
   * Bound from the ac_placed_order_btn id, not ac_submit_btn, which feeds actionButton.
   */
  @NonNull public final Button submitButton;

  @NonNull public final TextView titleText;

  /**
   * Bound from the incToolbar id.
   */
  @NonNull public final ZalvoLinToolbar toolbar;

  /**
   * Parameter order follows the lookup order in bind, not the field order above. Many parameters
   * share a type, so a swapped pair at the call would compile and bind the wrong views.
   */
  private TextInputFormBinding(
      @NonNull final RelativeLayout rootView,
      @NonNull final TextView titleText,
      @NonNull final LinearLayout contentLayout,
      @NonNull final View dividerView,
      @NonNull final Button actionButton,
      @NonNull final ScrollView scrollView,
      @NonNull final LinearLayout footerLayout,
      @NonNull final ImageView logoImage,
      @NonNull final ZalvoLinToolbar toolbar,
      @NonNull final TextView labelOne,
      @NonNull final TextView labelTwo,
      @NonNull final TextView labelThree,
      @NonNull final TextInputEditText desiredLimitEt,
      @NonNull final TextInputLayout inputLayoutOne,
      @NonNull final TextView desiredLimitErrorTv,
      @NonNull final View separatorView,
      @NonNull final Button submitButton,
      @NonNull final TextInputEditText netIncomeEt,
      @NonNull final TextInputLayout inputLayoutTwo,
      @NonNull final TextView currentLimitValue,
      @NonNull final TextView annualNetIncomeErrorTv,
      @NonNull final LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.desiredLimitEt = desiredLimitEt;
    this.inputLayoutOne = inputLayoutOne;
    this.desiredLimitErrorTv = desiredLimitErrorTv;
    this.separatorView = separatorView;
    this.submitButton = submitButton;
    this.netIncomeEt = netIncomeEt;
    this.inputLayoutTwo = inputLayoutTwo;
    this.currentLimitValue = currentLimitValue;
    this.annualNetIncomeErrorTv = annualNetIncomeErrorTv;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is neither attached nor given layout params from
    // a parent; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputFormBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params, and the root is then added
    // once, below; that needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.two_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId:
    {
      // This is the first of twenty-one lookups. If titleText and later views are all missing, the
      // message names titleText alone.
      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The ac_ prefix is used by both buttons here: this one feeds actionButton and
      // ac_placed_order_btn feeds submitButton.
      id = R.id.ac_submit_btn;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      final ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.logoImage;
      final ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      final ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.labelOne;
      final TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      final TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      final TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.desiredLimitEt;
      // desiredLimitEt and inputLayoutOne are looked up separately by their own ids; bind does not check
      // that one sits inside the other.
      final TextInputEditText desiredLimitEt = ViewBindings.findChildViewById(rootView, id);
      if (desiredLimitEt == null) {
        break missingId;
      }

      id = R.id.inputLayoutOne;
      final TextInputLayout inputLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOne == null) {
        break missingId;
      }

      id = R.id.desiredLimitErrorTv;
      final TextView desiredLimitErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (desiredLimitErrorTv == null) {
        break missingId;
      }

      id = R.id.separator;
      final View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.ac_placed_order_btn;
      final Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Looked up apart from inputLayoutTwo, in the same way as the first pair, with no check that
      // it sits inside that layout.
      id = R.id.netIncomeEt;
      final TextInputEditText netIncomeEt = ViewBindings.findChildViewById(rootView, id);
      if (netIncomeEt == null) {
        break missingId;
      }

      id = R.id.inputLayoutTwo;
      final TextInputLayout inputLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTwo == null) {
        break missingId;
      }

      // currentLimitValue, annualNetIncomeErrorTv and bottomLayout come last, so a missing one is
      // reported only if every earlier view was found.
      id = R.id.currentLimitValue;
      final TextView currentLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (currentLimitValue == null) {
        break missingId;
      }

      id = R.id.annualNetIncomeErrorTv;
      final TextView annualNetIncomeErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (annualNetIncomeErrorTv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      final LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another class throws
      // ClassCastException here.
      return new TextInputFormBinding(
          (RelativeLayout) rootView,
          titleText,
          contentLayout,
          dividerView,
          actionButton,
          scrollView,
          footerLayout,
          logoImage,
          toolbar,
          labelOne,
          labelTwo,
          labelThree,
          desiredLimitEt,
          inputLayoutOne,
          desiredLimitErrorTv,
          separatorView,
          submitButton,
          netIncomeEt,
          inputLayoutTwo,
          currentLimitValue,
          annualNetIncomeErrorTv,
          bottomLayout);
    }
    // Reached only by a break; id then holds the id of the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
