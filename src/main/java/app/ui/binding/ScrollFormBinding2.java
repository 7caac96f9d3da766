/*
 * Binds a NestedScrollView-rooted layout with seven required children: a ConstraintLayout
 * container, a LinearLayout row, an image, two buttons and two text views. inflate creates the
 * layout detached from parent, adds it only when asked, and hands the root to bind. bind looks up
 * each child in order and throws naming the first one absent. The root is cast only after every
 * lookup succeeds.
 */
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
import com.welronor.cc.R;

public final class ScrollFormBinding2 implements ViewBinding {
   private final NestedScrollView rootView;

   public final ConstraintLayout container;
   public final LinearLayout row;
   public final ImageView headerImage;
   public final Button primaryButton;
   public final Button secondaryButton;
   public final TextView subtitle;
   public final TextView title;

   private ScrollFormBinding2(NestedScrollView rootView, ConstraintLayout container, LinearLayout row, ImageView headerImage, Button primaryButton, Button secondaryButton, TextView subtitle, TextView title) {
      this.rootView = rootView;
      this.container = container;
      this.row = row;
      this.headerImage = headerImage;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.subtitle = subtitle;
      this.title = title;
   }

   /**
    * id is reassigned before each lookup, so the throw after the nest reports the lookup that
    * failed. For instance, if the first four children exist but secondary_button_5 is missing, the
    * message names secondary_button_5.
    */
   public static ScrollFormBinding2 bind(View view) {
      int id = R.id.button_layout_2;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (container != null) {
         id = R.id.row;
         LinearLayout row = (LinearLayout)ViewBindings.findChildViewById(view, id);
         if (row != null) {
            id = R.id.image_view_8;
            ImageView headerImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (headerImage != null) {
               id = R.id.primary_button_2;
               Button primaryButton = (Button)ViewBindings.findChildViewById(view, id);
               if (primaryButton != null) {
                  id = R.id.secondary_button_5;
                  Button secondaryButton = (Button)ViewBindings.findChildViewById(view, id);
                  if (secondaryButton != null) {
                     id = R.id.label_one_3;
                     TextView subtitle = (TextView)ViewBindings.findChildViewById(view, id);
                     if (subtitle != null) {
                        // title is read from secondary_text, the same id ConstraintTextBinding
                        // uses. Lookups search only under this binding's root, so the shared id
                        // picks the view in this layout.
                        id = R.id.secondary_text;
                        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                           // The NestedScrollView cast happens here, so a wrong root type surfaces
                           // as ClassCastException only after all seven children are found.
                           return new ScrollFormBinding2((NestedScrollView)view, container, row, headerImage, primaryButton, secondaryButton, subtitle, title);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null because addView is called on it.
    */
   public static ScrollFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.scroll_form_2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
