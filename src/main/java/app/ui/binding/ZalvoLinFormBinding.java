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

import com.welronor.cc.views.custom.ZalvoLinInputView;
import com.welronor.cc.views.custom.CompoundChoiceView;
import com.welronor.cc.views.custom.CountView;
import com.welronor.cc.views.custom.DistanceView;

/**
 * Binding for a form whose root is a ScrollView. Once bind returns, every field is non-null,
 * because bind throws instead of building a partial binding.
 */
public final class ZalvoLinFormBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ZalvoLinInputView cardInput;

  public final ConstraintLayout cardInputContainer;

  public final TextView channelText;

  public final ZalvoLinInputView dateInput;

  public final ConstraintLayout dateInputContainer;

  public final ZalvoLinInputView idInput;

  public final Button promotionCountButton;

  public final CompoundChoiceView riskSwitch;

  public final DistanceView sliderDistanceInput;

  public final CountView totalCountButton;

  private ZalvoLinFormBinding(ScrollView rootView,
      ZalvoLinInputView cardInput, ConstraintLayout cardInputContainer,
      TextView channelText, ZalvoLinInputView dateInput,
      ConstraintLayout dateInputContainer, ZalvoLinInputView idInput,
      Button promotionCountButton, CompoundChoiceView riskSwitch,
      DistanceView sliderDistanceInput, CountView totalCountButton) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.cardInputContainer = cardInputContainer;
    this.channelText = channelText;
    this.dateInput = dateInput;
    this.dateInputContainer = dateInputContainer;
    this.idInput = idInput;
    this.promotionCountButton = promotionCountButton;
    this.riskSwitch = riskSwitch;
    this.sliderDistanceInput = sliderDistanceInput;
    this.totalCountButton = totalCountButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ZalvoLinFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflate with attachToRoot false so the call returns the inflated root rather than the
    // parent. The parent still supplies layout params, and bind receives the right view.
    View root = inflater.inflate(2131558648, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up in turn, and the first one that is absent ends the scan. The
   * cast to ScrollView runs only after all ten are found. A wrong root type therefore surfaces as
   * a ClassCastException, and only when no child is missing.
   */
  public static ZalvoLinFormBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A break leaves this block and goes to the error path. The block itself only exits through
    // its return.
    missingId: {
      id = 2131362101;
      ZalvoLinInputView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = 2131362106;
      ConstraintLayout cardInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardInputContainer == null) {
        break missingId;
      }

      id = 2131362460;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = 2131362681;
      ZalvoLinInputView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = 2131362704;
      ConstraintLayout dateInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateInputContainer == null) {
        break missingId;
      }

      id = 2131362823;
      ZalvoLinInputView idInput = ViewBindings.findChildViewById(rootView, id);
      if (idInput == null) {
        break missingId;
      }

      id = 2131363194;
      Button promotionCountButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionCountButton == null) {
        break missingId;
      }

      id = 2131363195;
      CompoundChoiceView riskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (riskSwitch == null) {
        break missingId;
      }

      id = 2131363197;
      DistanceView sliderDistanceInput = ViewBindings.findChildViewById(rootView, id);
      if (sliderDistanceInput == null) {
        break missingId;
      }

      id = 2131363293;
      CountView totalCountButton = ViewBindings.findChildViewById(rootView, id);
      if (totalCountButton == null) {
        break missingId;
      }

      return new ZalvoLinFormBinding((ScrollView) rootView, cardInput, cardInputContainer,
          channelText, dateInput, dateInputContainer, idInput, promotionCountButton, riskSwitch,
          sliderDistanceInput, totalCountButton);
    }
    // This is reached only by a break, so id still holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null field, when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
