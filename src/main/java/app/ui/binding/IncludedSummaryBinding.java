/*
 * Collects fourteen child views of a LinearLayout-rooted layout into public final fields: eight
 * image views, three text views and three nested linear layouts. bind looks each one up in a fixed
 * order and stops at the first absent view, throwing with that view's resource name. Only a
 * complete set reaches the constructor. No inflate method is provided, so the layout must already
 * be inflated before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * The public fields mirror the constructor parameters one to one and are never reassigned after
 * construction.
 */
public final class IncludedSummaryBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView firstImageView;
   public final ImageView secondImageView;
   public final ImageView thirdImageView;
   public final ImageView fourthImageView;
   /**
    * firstLayout, secondLayout and thirdLayout are LinearLayouts found inside the root. They are
    * distinct from the root itself, which is reachable only through getRoot.
    */
   public final LinearLayout firstLayout;
   public final TextView firstTextView;
   public final LinearLayout secondLayout;
   public final ImageView fifthImageView;
   public final TextView secondTextView;
   public final ImageView sixthImageView;
   public final TextView thirdTextView;
   public final LinearLayout thirdLayout;
   public final ImageView seventhImageView;
   public final ImageView eighthImageView;

   /**
    * Arguments are matched by position to bind's call. Swapping two parameters of the same type,
    * such as two ImageViews, would compile but attach views to the wrong fields.
    */
   private IncludedSummaryBinding(LinearLayout rootView, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, LinearLayout firstLayout, TextView firstTextView, LinearLayout secondLayout, ImageView fifthImageView, TextView secondTextView, ImageView sixthImageView, TextView thirdTextView, LinearLayout thirdLayout, ImageView seventhImageView, ImageView eighthImageView) {
      this.rootView = rootView;
      this.firstImageView = firstImageView;
      this.secondImageView = secondImageView;
      this.thirdImageView = thirdImageView;
      this.fourthImageView = fourthImageView;
      this.firstLayout = firstLayout;
      this.firstTextView = firstTextView;
      this.secondLayout = secondLayout;
      this.fifthImageView = fifthImageView;
      this.secondTextView = secondTextView;
      this.sixthImageView = sixthImageView;
      this.thirdTextView = thirdTextView;
      this.thirdLayout = thirdLayout;
      this.seventhImageView = seventhImageView;
      this.eighthImageView = eighthImageView;
   }

   /**
    * The lookups run in a fixed order, and id is reassigned just before each one, so after the
    * nest the variable holds the id of the first null result. For example, if every view up to
    * first_layout exists but first_text_view_3 is missing, the sixth lookup fails and the message
    * names first_text_view_3.
    */
   public static IncludedSummaryBinding bind(View view) {
      int id = R.id.first_image_view;
      ImageView firstImageView = (ImageView)ViewBindings.findChildViewById(view, id);
      if (firstImageView != null) {
         id = R.id.second_image_view;
         ImageView secondImageView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (secondImageView != null) {
            id = R.id.third_image_view;
            ImageView thirdImageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (thirdImageView != null) {
               id = R.id.fourth_image_view;
               ImageView fourthImageView = (ImageView)ViewBindings.findChildViewById(view, id);
               if (fourthImageView != null) {
                  id = R.id.first_layout;
                  // Nested layouts are looked up by id like any other view, so each counts as
                  // required just as the image and text views do.
                  LinearLayout firstLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (firstLayout != null) {
                     id = R.id.first_text_view_3;
                     TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, id);
                     if (firstTextView != null) {
                        id = R.id.second_layout;
                        LinearLayout secondLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (secondLayout != null) {
                           id = R.id.fifth_image_view;
                           ImageView fifthImageView = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (fifthImageView != null) {
                              id = R.id.second_text_view_2;
                              TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, id);
                              if (secondTextView != null) {
                                 id = R.id.sixth_image_view;
                                 ImageView sixthImageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (sixthImageView != null) {
                                    id = R.id.third_text_view_2;
                                    TextView thirdTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (thirdTextView != null) {
                                       id = R.id.third_layout;
                                       LinearLayout thirdLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                       if (thirdLayout != null) {
                                          id = R.id.seventh_image_view;
                                          ImageView seventhImageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                          if (seventhImageView != null) {
                                             id = R.id.eighth_image_view;
                                             ImageView eighthImageView = (ImageView)ViewBindings.findChildViewById(view, id);
                                             if (eighthImageView != null) {
                                                // The root is cast to LinearLayout only here, after
                                                // all fourteen lookups succeed. A root of another
                                                // type therefore throws ClassCastException at this
                                                // point, not before the lookups.
                                                return new IncludedSummaryBinding((LinearLayout)view, firstImageView, secondImageView, thirdImageView, fourthImageView, firstLayout, firstTextView, secondLayout, fifthImageView, secondTextView, sixthImageView, thirdTextView, thirdLayout, seventhImageView, eighthImageView);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only the failure path reaches this. getResourceName converts the numeric id into its full
      // name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
