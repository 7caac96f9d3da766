package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the seven required children of a layout whose root is a NestedScrollView. Every field is
 * non-null once bind returns.
 */
public final class ScrollFormBinding2 implements ViewBinding {
   private final NestedScrollView rootView;

   public final ConstraintLayout constraintLayout;
   public final LinearLayout linearLayout;
   public final ImageView imageView;
   public final Button firstButton;
   public final Button secondButton;
   public final TextView firstTextView;
   public final TextView secondTextView;

   private ScrollFormBinding2(NestedScrollView rootView, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, Button firstButton, Button secondButton, TextView firstTextView, TextView secondTextView) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.linearLayout = linearLayout;
      this.imageView = imageView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
   }

   /**
    * Looks up the children in a fixed order and stops at the first one that is absent. The
    * exception names that first missing ID.
    */
   public static ScrollFormBinding2 bind(View view) {
      // id always holds the ID last tried, which is the one reported if the chain falls through.
      int id = 2131362072;
      ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (constraintLayout != null) {
         id = 2131362192;
         LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if (linearLayout != null) {
            id = 2131362531;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
               id = 2131363074;
               Button firstButton = (Button)ViewBindings.findChildViewById(view, id);
               if (firstButton != null) {
                  id = 2131363206;
                  Button secondButton = (Button)ViewBindings.findChildViewById(view, id);
                  if (secondButton != null) {
                     id = 2131363350;
                     TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, id);
                     if (firstTextView != null) {
                        id = 2131363409;
                        TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (secondTextView != null) {
                           // The root cast runs only after all seven lookups succeed. A root of
                           // another type throws ClassCastException here rather than the
                           // missing-view error.
                           return new ScrollFormBinding2((NestedScrollView)view, constraintLayout, linearLayout, imageView, firstButton, secondButton, firstTextView, secondTextView);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName throws Resources.NotFoundException if the ID has no entry name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
      // With no parent, nothing is attached and the root's layout parameters are not taken from a
      // container.
      return inflate(inflater, null, false);
   }

   public static ScrollFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
      // bind needs that root. Attaching is done separately below.
      View view = inflater.inflate(2131558447, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
