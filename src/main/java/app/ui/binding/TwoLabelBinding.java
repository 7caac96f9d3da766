/*
 * Binds a ConstraintLayout-rooted layout with two required text views. inflate creates the layout
 * detached, optionally adds it to parent and then calls bind. bind finds both labels in order and
 * casts the root only once both exist.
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

public final class TwoLabelBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView firstTextView;
   public final TextView secondTextView;

   private TwoLabelBinding(ConstraintLayout rootView, TextView firstTextView, TextView secondTextView) {
      this.rootView = rootView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
   }

   /**
    * If first_text_view_4 is missing, the outer if fails with id still set to it. If only
    * second_text_view_3 is missing, id has already moved on, so the message names that one.
    */
   public static TwoLabelBinding bind(View view) {
      int id = R.id.first_text_view_4;
      TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (firstTextView != null) {
         id = R.id.second_text_view_3;
         TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (secondTextView != null) {
            return new TwoLabelBinding((ConstraintLayout)view, firstTextView, secondTextView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static TwoLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the layout's own root rather than parent, and
      // bind requires that root.
      View view = inflater.inflate(R.layout.two_label, parent, false);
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
