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

/**
 * Binds eighteen required children of a ConstraintLayout root plus one nested binding. rootView
 * and rootLayout are the same instance. Only bind is offered, so the caller passes an already
 * inflated view.
 */
public final class DetailDialogBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView firstTextView;
   public final TextView secondTextView;
   /**
    * This field wraps a sub-layout through its own binding class rather than holding a single
    * view.
    */
   public final ImageFrameBinding imageFrame;
   public final Button firstButton;
   public final ConstraintLayout constraintLayout;
   public final Button secondButton;
   public final TextView thirdTextView;
   public final TextView fourthTextView;
   public final CheckBox checkBox;
   public final FrameLayout frameLayout;
   public final ConstraintLayout rootLayout;
   /**
    * firstView and secondView are bound as plain View, so no type check is applied to them.
    */
   public final View firstView;
   public final TextView fifthTextView;
   public final TextView sixthTextView;
   public final Button thirdButton;
   public final View secondView;
   public final NestedScrollView scrollView;
   public final TextView seventhTextView;
   public final Button fourthButton;

   private DetailDialogBinding(ConstraintLayout rootView, TextView firstTextView, TextView secondTextView, ImageFrameBinding imageFrame, Button firstButton, ConstraintLayout constraintLayout, Button secondButton, TextView thirdTextView, TextView fourthTextView, CheckBox checkBox, FrameLayout frameLayout, ConstraintLayout rootLayout, View firstView, TextView fifthTextView, TextView sixthTextView, Button thirdButton, View secondView, NestedScrollView scrollView, TextView seventhTextView, Button fourthButton) {
      this.rootView = rootView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.imageFrame = imageFrame;
      this.firstButton = firstButton;
      this.constraintLayout = constraintLayout;
      this.secondButton = secondButton;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.checkBox = checkBox;
      this.frameLayout = frameLayout;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.fifthTextView = fifthTextView;
      this.sixthTextView = sixthTextView;
      this.thirdButton = thirdButton;
      this.secondView = secondView;
      this.scrollView = scrollView;
      this.seventhTextView = seventhTextView;
      this.fourthButton = fourthButton;
   }

   /**
    * Lookups run in a fixed order and stop at the first absent child. id keeps the ID last tried,
    * so the exception names that child. Reordering the lookups changes which ID is reported when
    * several are missing.
    */
   public static DetailDialogBinding bind(View view) {
      int id = 2131361958;
      TextView firstTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (firstTextView != null) {
         id = 2131361959;
         TextView secondTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (secondTextView != null) {
            id = 2131362055;
            // This view is fetched without a cast because it is handed whole to the nested binding
            // below.
            View imageFrameView = ViewBindings.findChildViewById(view, id);
            if (imageFrameView != null) {
               // Any exception from ImageFrameBinding.bind propagates out of this method, and none
               // of the later lookups run.
               ImageFrameBinding imageFrame = ImageFrameBinding.bind(imageFrameView);
               id = 2131362079;
               Button firstButton = (Button)ViewBindings.findChildViewById(view, id);
               if (firstButton != null) {
                  id = 2131362275;
                  ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (constraintLayout != null) {
                     id = 2131362303;
                     Button secondButton = (Button)ViewBindings.findChildViewById(view, id);
                     if (secondButton != null) {
                        id = 2131362315;
                        TextView thirdTextView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (thirdTextView != null) {
                           id = 2131362334;
                           TextView fourthTextView = (TextView)ViewBindings.findChildViewById(view, id);
                           if (fourthTextView != null) {
                              id = 2131362449;
                              CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, id);
                              if (checkBox != null) {
                                 id = 2131362453;
                                 FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                 if (frameLayout != null) {
                                    // This root cast sits mid-chain. A root that is not a
                                    // ConstraintLayout throws ClassCastException only after the
                                    // first ten lookups succeed, and before the rest run.
                                    ConstraintLayout rootLayout = (ConstraintLayout)view;
                                    id = 2131362923;
                                    View firstView = ViewBindings.findChildViewById(view, id);
                                    if (firstView != null) {
                                       id = 2131362924;
                                       TextView fifthTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                       if (fifthTextView != null) {
                                          id = 2131362925;
                                          TextView sixthTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                          if (sixthTextView != null) {
                                             id = 2131362991;
                                             Button thirdButton = (Button)ViewBindings.findChildViewById(view, id);
                                             if (thirdButton != null) {
                                                id = 2131363042;
                                                View secondView = ViewBindings.findChildViewById(view, id);
                                                if (secondView != null) {
                                                   id = 2131363186;
                                                   // The scroll container is a required child here, not
                                                   // the root. A missing one is reported by its own ID.
                                                   NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
                                                   if (scrollView != null) {
                                                      id = 2131363291;
                                                      TextView seventhTextView = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (seventhTextView != null) {
                                                         id = 2131363501;
                                                         Button fourthButton = (Button)ViewBindings.findChildViewById(view, id);
                                                         if (fourthButton != null) {
                                                            // rootLayout is passed twice: once as the value
                                                            // getRoot returns and once as a public field.
                                                            return new DetailDialogBinding(rootLayout, firstTextView, secondTextView, imageFrame, firstButton, constraintLayout, secondButton, thirdTextView, fourthTextView, checkBox, frameLayout, rootLayout, firstView, fifthTextView, sixthTextView, thirdButton, secondView, scrollView, seventhTextView, fourthButton);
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

      // Reached only when a lookup returned null. The message carries the entry name of id, and
      // getResourceName throws Resources.NotFoundException if the ID has none.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
