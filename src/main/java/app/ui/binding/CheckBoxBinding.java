/*
 * Wraps a layout whose root is itself a CheckBox, so the root and the public checkBox field are
 * one object. inflate builds the layout and hands its root to bind, which only rejects null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;
import com.welronor.cc.R;

public final class CheckBoxBinding implements ViewBinding {
   private final CheckBox rootView;

   public final CheckBox checkBox;

   private CheckBoxBinding(CheckBox rootView, CheckBox checkBox) {
      this.rootView = rootView;
      this.checkBox = checkBox;
   }

   public static CheckBoxBinding bind(View view) {
      if (view != null) {
         return new CheckBoxBinding((CheckBox)view, (CheckBox)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   /**
    * When attachToParent is true, parent must be non-null, since addView is called on it.
    */
   public static CheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.check_box, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public CheckBox getRoot() {
      return this.rootView;
   }
}
