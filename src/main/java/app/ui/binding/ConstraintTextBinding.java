/*
 * Binds a ConstraintLayout-rooted layout that must hold one text view. inflate creates the layout
 * without attaching it, adds it to parent only when asked, then passes the root to bind. bind
 * casts the root and looks up the text view, so rootView and rootLayout are always the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ConstraintTextBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ConstraintLayout rootLayout;
   public final TextView textView;

   private ConstraintTextBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, TextView textView) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.textView = textView;
   }

   /**
    * The root is cast before the lookup, so a root of another type fails with ClassCastException
    * rather than with the missing-view message.
    */
   public static ConstraintTextBinding bind(View view) {
      ConstraintLayout rootLayout = (ConstraintLayout)view;
      int id = R.id.secondary_text;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null) {
         return new ConstraintTextBinding(rootLayout, rootLayout, textView);
      } else {
         // getResourceName turns the numeric id into its full resource name, so the exception
         // names the view the layout lacks.
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.constraint_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
