/*
 * Binds a layout whose root is a RadioGroup holding two required radio buttons. inflate creates
 * the layout detached, optionally adds it to parent, and passes the root to bind. bind finds both
 * buttons and only then casts the root, storing it as both rootView and radioGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class RadioGroupBinding implements ViewBinding {
   private final RadioGroup rootView;

   public final RadioButton firstRadioButton;
   public final RadioButton secondRadioButton;
   public final RadioGroup radioGroup;

   private RadioGroupBinding(RadioGroup rootView, RadioButton firstRadioButton, RadioButton secondRadioButton, RadioGroup radioGroup) {
      this.rootView = rootView;
      this.firstRadioButton = firstRadioButton;
      this.secondRadioButton = secondRadioButton;
      this.radioGroup = radioGroup;
   }

   /**
    * If first_radio_button is found but second_radio_button is not, id holds second_radio_button
    * when control falls to the throw, so the message names that button.
    */
   public static RadioGroupBinding bind(View view) {
      int id = R.id.first_radio_button;
      RadioButton firstRadioButton = (RadioButton)ViewBindings.findChildViewById(view, id);
      if (firstRadioButton != null) {
         id = R.id.second_radio_button;
         RadioButton secondRadioButton = (RadioButton)ViewBindings.findChildViewById(view, id);
         if (secondRadioButton != null) {
            // The cast comes after both lookups, so a missing button is reported before a root of
            // the wrong type could raise ClassCastException.
            RadioGroup radioGroup = (RadioGroup)view;
            return new RadioGroupBinding(radioGroup, firstRadioButton, secondRadioButton, radioGroup);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.radio_group, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RadioGroup getRoot() {
      return this.rootView;
   }
}
