/*
 * Binds a scrolling form whose root is a ScrollView, giving typed access to three custom input
 * views, two ConstraintLayout containers, a text label, a submit button and three custom value
 * views. inflate inflates the layout and passes its root to bind. bind looks up ten required
 * children by id in field order and throws a NullPointerException naming the first one missing.
 * Every lookup searches all descendants of the root, so each view is found by id at any nesting
 * depth.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinInputView;
import com.welronor.cc.views.custom.CompoundChoiceView;
import com.welronor.cc.views.custom.CountView;
import com.welronor.cc.views.custom.DistanceView;

public final class ZalvoLinFormBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as ScrollView, so callers need no cast to use scrolling
   * methods.
   */
  private final ScrollView rootView;

  public final ZalvoLinInputView categoryInput;

  public final ConstraintLayout categoryInputContainer;

  public final TextView channelText;

  public final ZalvoLinInputView secondInput;

  /**
   * Bound from content_layout_7.
   */
  public final ConstraintLayout secondContainer;

  public final ZalvoLinInputView thirdInput;

  public final Button submitButton;

  public final CompoundChoiceView choiceView;

  public final DistanceView distanceView;

  public final CountView countView;

  private ZalvoLinFormBinding(ScrollView rootView,
      ZalvoLinInputView categoryInput, ConstraintLayout categoryInputContainer,
      TextView channelText, ZalvoLinInputView secondInput,
      ConstraintLayout secondContainer, ZalvoLinInputView thirdInput,
      Button submitButton, CompoundChoiceView choiceView,
      DistanceView distanceView, CountView countView) {
    this.rootView = rootView;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.channelText = channelText;
    this.secondInput = secondInput;
    this.secondContainer = secondContainer;
    this.thirdInput = thirdInput;
    this.submitButton = submitButton;
    this.choiceView = choiceView;
    this.distanceView = distanceView;
    this.countView = countView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. With false, parent still produces the root's
   * layout params, but the root stays detached.
   */
  public static ZalvoLinFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zalvo_lin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZalvoLinFormBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.category_input;
      ZalvoLinInputView categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.category_input_container;
      ConstraintLayout categoryInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryInputContainer == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.second_input;
      ZalvoLinInputView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.content_layout_7;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.third_input;
      ZalvoLinInputView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // submit_button_4 fills submitButton.
      id = R.id.submit_button_4;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.choice_view;
      CompoundChoiceView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      id = R.id.distance_view;
      DistanceView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.count_view;
      CountView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The ScrollView cast runs after all ten lookups succeed, and a root of another type throws
      // a ClassCastException here.
      return new ZalvoLinFormBinding((ScrollView) rootView, categoryInput, categoryInputContainer,
          channelText, secondInput, secondContainer, thirdInput, submitButton, choiceView,
          distanceView, countView);
    }
    // id holds the id of the lookup that failed, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
