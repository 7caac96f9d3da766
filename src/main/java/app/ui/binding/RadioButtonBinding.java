/*
 * Wraps a layout whose root is a single RadioButton, exposed as the same object through both
 * getRoot and the radioButton field. Either inflate overload ends in bind, which only rejects null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import com.welronor.cc.R;

public final class RadioButtonBinding implements ViewBinding {
   private final RadioButton rootView;

   public final RadioButton radioButton;

   private RadioButtonBinding(RadioButton rootView, RadioButton radioButton) {
      this.rootView = rootView;
      this.radioButton = radioButton;
   }

   public static RadioButtonBinding bind(View view) {
      if (view != null) {
         return new RadioButtonBinding((RadioButton)view, (RadioButton)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   /**
    * Delegates with no parent and no attachment, so the button gets no layout parameters from a
    * container and must be added by the caller.
    */
   public static RadioButtonBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RadioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.radio_button, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RadioButton getRoot() {
      return this.rootView;
   }
}
