/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's children
 * to parent and then runs bind on parent. bind requires four child views and fails on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class FormBinding2 implements ViewBinding {
   /**
    * Typed only as View because the root is whatever container was passed in, not a fixed layout
    * class.
    */
   private final View rootView;

   public final TextView firstTextView;
   public final ImageView imageView;
   public final EditText editText;
   public final TextView secondTextView;

   private FormBinding2(View rootView, TextView firstTextView, ImageView imageView, EditText editText, TextView secondTextView) {
      this.rootView = rootView;
      this.firstTextView = firstTextView;
      this.imageView = imageView;
      this.editText = editText;
      this.secondTextView = secondTextView;
   }

   /**
    * Unlike most bindings here, bind does not cast the root, so any view holding the four ids
    * works. If image_view_5 is absent, id still holds that value when the throw runs, so the
    * message names it.
    */
   public static FormBinding2 bind(View view) {
      int id = R.id.first_text_view_2;
      TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (firstTextView != null) {
         id = R.id.image_view_5;
         ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (imageView != null) {
            id = R.id.edit_text;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, id);
            if (editText != null) {
               id = R.id.item_nav_card_title_tv;
               TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, id);
               if (secondTextView != null) {
                  return new FormBinding2(view, firstTextView, imageView, editText, secondTextView);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   // The layout's views are inflated straight into the parent, which then serves as the root.
   public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
      // Without a parent there is nowhere to put the views and nothing to bind against, so null is
      // rejected before inflating.
      if (parent != null) {
         inflater.inflate(R.layout.form_2, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
