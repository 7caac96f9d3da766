/*
 * Binds a LinearLayout-rooted layout that must contain one text view. inflate creates the layout
 * detached, adds it to parent only when asked, then passes the root to bind. bind casts the root
 * and looks up the text view, so rootView and rootLayout are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class LinearLabelBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final LinearLayout rootLayout;
   public final TextView textView;

   private LinearLabelBinding(LinearLayout rootView, LinearLayout rootLayout, TextView textView) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.textView = textView;
   }

   public static LinearLabelBinding bind(View view) {
      // Casting first means a root of the wrong type fails with ClassCastException before the
      // lookup is tried.
      LinearLayout rootLayout = (LinearLayout)view;
      int id = R.id.text_view_5;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null) {
         return new LinearLabelBinding(rootLayout, rootLayout, textView);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static LinearLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
      // while still returning the layout's own root, which bind needs. A true attachToParent with
      // a null parent fails at addView.
      View view = inflater.inflate(R.layout.linear_label, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
