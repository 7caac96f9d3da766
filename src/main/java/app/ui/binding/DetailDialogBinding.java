/*
 * Gathers references to eighteen child views of a ConstraintLayout-rooted layout into one holder,
 * plus a nested ImageFrameBinding built from one of those views. bind looks the views up one at a
 * time and stops at the first absent one. Only when every lookup succeeds does it call the private
 * constructor. There is no inflate method here, so callers pass a view that is already inflated.
 * rootView and rootLayout are filled from the same cast root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Every field is public, final and set once in the constructor. The id each field is read from is
 * the one paired with it in bind, not one derived from the field name.
 */
public final class DetailDialogBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView address;
   public final TextView cityStateZip;
   /**
    * Holds a second binding, built by ImageFrameBinding.bind from the child found under
    * image_frame_view, so that child's views are reached through this field.
    */
   public final ImageFrameBinding imageFrame;
   public final Button callButton;
   public final ConstraintLayout sheet;
   public final Button directionsButton;
   public final TextView distance;
   public final TextView doctors;
   public final CheckBox favoriteCheckBox;
   public final FrameLayout favoriteButton;
   /**
    * Same object as the private rootView, exposed as a public field as well as through getRoot.
    */
   public final ConstraintLayout rootLayout;
   public final View firstView;
   public final TextView name;
   public final TextView specialties;
   public final Button payThisProviderButton;
   public final View secondView;
   public final NestedScrollView scrollView;
   public final TextView spanishTag;
   public final Button websiteButton;

   /**
    * Parameters follow the order in which the fields are declared. bind passes the cast root
    * twice, once for rootView and once for rootLayout.
    */
   private DetailDialogBinding(ConstraintLayout rootView, TextView address, TextView cityStateZip, ImageFrameBinding imageFrame, Button callButton, ConstraintLayout sheet, Button directionsButton, TextView distance, TextView doctors, CheckBox favoriteCheckBox, FrameLayout favoriteButton, ConstraintLayout rootLayout, View firstView, TextView name, TextView specialties, Button payThisProviderButton, View secondView, NestedScrollView scrollView, TextView spanishTag, Button websiteButton) {
      this.rootView = rootView;
      this.address = address;
      this.cityStateZip = cityStateZip;
      this.imageFrame = imageFrame;
      this.callButton = callButton;
      this.sheet = sheet;
      this.directionsButton = directionsButton;
      this.distance = distance;
      this.doctors = doctors;
      this.favoriteCheckBox = favoriteCheckBox;
      this.favoriteButton = favoriteButton;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.name = name;
      this.specialties = specialties;
      this.payThisProviderButton = payThisProviderButton;
      this.secondView = secondView;
      this.scrollView = scrollView;
      this.spanishTag = spanishTag;
      this.websiteButton = websiteButton;
   }

   /**
    * Each lookup reassigns id before searching. When a lookup returns null, the nested ifs fall
    * through with id still holding that view's id, and the code after the nest reports it. For
    * example, if the first seven views exist but amount_text_view does not, id equals
    * R.id.amount_text_view when control reaches the throw.
    */
   public static DetailDialogBinding bind(View view) {
      int id = R.id.first_text_view;
      TextView address = (TextView)ViewBindings.findChildViewById(view, id);
      if (address != null) {
         id = R.id.second_text_view;
         TextView cityStateZip = (TextView)ViewBindings.findChildViewById(view, id);
         if (cityStateZip != null) {
            id = R.id.image_frame_view;
            // Fetched as a plain View because it goes straight to ImageFrameBinding.bind and is
            // not stored. That nested bind runs before the remaining lookups, so anything it
            // throws surfaces before the later views are checked.
            View imageFrameView = ViewBindings.findChildViewById(view, id);
            if (imageFrameView != null) {
               ImageFrameBinding imageFrame = ImageFrameBinding.bind(imageFrameView);
               id = R.id.pick_assets_button;
               Button callButton = (Button)ViewBindings.findChildViewById(view, id);
               if (callButton != null) {
                  id = R.id.constraint_layout_2;
                  ConstraintLayout sheet = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (sheet != null) {
                     id = R.id.second_button;
                     Button directionsButton = (Button)ViewBindings.findChildViewById(view, id);
                     if (directionsButton != null) {
                        id = R.id.third_text_view;
                        TextView distance = (TextView)ViewBindings.findChildViewById(view, id);
                        if (distance != null) {
                           id = R.id.amount_text_view;
                           TextView doctors = (TextView)ViewBindings.findChildViewById(view, id);
                           if (doctors != null) {
                              id = R.id.agree_check_box;
                              CheckBox favoriteCheckBox = (CheckBox)ViewBindings.findChildViewById(view, id);
                              if (favoriteCheckBox != null) {
                                 id = R.id.gallery_container;
                                 FrameLayout favoriteButton = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                 if (favoriteButton != null) {
                                    // The root is cast only after the first ten lookups succeed,
                                    // so a root that is not a ConstraintLayout fails here with
                                    // ClassCastException, not earlier.
                                    ConstraintLayout rootLayout = (ConstraintLayout)view;
                                    id = R.id.first_view;
                                    View firstView = ViewBindings.findChildViewById(view, id);
                                    if (firstView != null) {
                                       id = R.id.group_text_view;
                                       TextView name = (TextView)ViewBindings.findChildViewById(view, id);
                                       if (name != null) {
                                          id = R.id.transaction_text_view;
                                          TextView specialties = (TextView)ViewBindings.findChildViewById(view, id);
                                          if (specialties != null) {
                                             id = R.id.pick_dm_button;
                                             Button payThisProviderButton = (Button)ViewBindings.findChildViewById(view, id);
                                             if (payThisProviderButton != null) {
                                                id = R.id.second_view;
                                                View secondView = ViewBindings.findChildViewById(view, id);
                                                if (secondView != null) {
                                                   id = R.id.scroll_view_2;
                                                   NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
                                                   if (scrollView != null) {
                                                      id = R.id.wallet_text_view;
                                                      TextView spanishTag = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (spanishTag != null) {
                                                         id = R.id.walletpay_button;
                                                         Button websiteButton = (Button)ViewBindings.findChildViewById(view, id);
                                                         if (websiteButton != null) {
                                                            // Reached only when all eighteen lookups returned
                                                            // non-null. rootLayout is passed both as the root
                                                            // and as the rootLayout field.
                                                            return new DetailDialogBinding(rootLayout, address, cityStateZip, imageFrame, callButton, sheet, directionsButton, distance, doctors, favoriteCheckBox, favoriteButton, rootLayout, firstView, name, specialties, payThisProviderButton, secondView, scrollView, spanishTag, websiteButton);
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
               }
            }
         }
      }

      // Only a failed lookup reaches this point, because the full success path returns inside the
      // nest. The message names the first missing view's resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
