/*
 * Binds one row of the service_component layout and exposes its container, radio button, number
 * text and divider as non-null fields. inflate builds the row detached and passes its root to
 * bind. bind looks up the views in turn and constructs the binding only when all four are found,
 * which is what keeps the @NonNull fields true.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * One row of the OTP delivery list (service_component): the radio button, the "ending in" number
 * text and the divider above the row, inside a clickable container.
 */
public final class ServiceComponent implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View itemContainer;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final View divider;

  private ServiceComponent(@NonNull View rootView, @NonNull View itemContainer,
      @NonNull RadioButton radioButton, @NonNull TextView phoneNumberText, @NonNull View divider) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.radioButton = radioButton;
    this.phoneNumberText = phoneNumberText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceComponent inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_component, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceComponent bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still names the view that was
    // missing. The first absent view ends the search.
    int id = R.id.item_container;
    View itemContainer = ViewBindings.findChildViewById(rootView, id);
    if (itemContainer != null) {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton != null) {
        id = R.id.phone_number_text;
        TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberText != null) {
          id = R.id.divider;
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider != null) {
            return new ServiceComponent(rootView, itemContainer, radioButton, phoneNumberText, divider);
          }
        }
      }
    }
    // This line is reached only after a lookup returned null. The message gives that id's resource
    // name, for example one ending in id/radio_button when the row lacks the radio button.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
