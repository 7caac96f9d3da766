/*
 * Binds the views of the social_media layout to final fields, including a SocialMediaIconView and
 * four plain View slots. Both inflate methods produce the view tree and hand it to bind. bind
 * looks up each child by id in a fixed order, then either constructs the binding with all of them
 * or throws an exception naming the first id that is absent. getRoot returns the root, which must
 * be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.knowledgecenter.SocialMediaIconView;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class SocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ZalvoLinToolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final TextView labelView;

  /**
   * Declared as plain View, so any view class under view_a through view_d satisfies the lookup;
   * only absence makes bind fail.
   */
  @NonNull
  public final View viewA;

  @NonNull
  public final View viewB;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewD;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bound from secondary_button_4, not an action_button id, so match the layout by that name.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Typed as SocialMediaIconView, so the view under social_media_icons must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SocialMediaIconView socialMediaIcons;

  /**
   * textOne comes from label_one_3 and textTwo from secondary_text; the field names do not follow
   * the ids.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Private so the only way to get an instance is bind, which passes views that were all found
   * non-null in one tree.
   */
  private SocialMediaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull LinearLayout linearContainer,
      @NonNull ZalvoLinToolbar toolbar, @NonNull Button button, @NonNull View dividerOne,
      @NonNull TextView labelView, @NonNull View viewA, @NonNull View viewB, @NonNull View viewC,
      @NonNull View viewD, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull ScrollView scrollView, @NonNull Button actionButton,
      @NonNull SocialMediaIconView socialMediaIcons, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.linearContainer = linearContainer;
    this.toolbar = toolbar;
    this.button = button;
    this.dividerOne = dividerOne;
    this.labelView = labelView;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewC = viewC;
    this.viewD = viewD;
    this.imageView = imageView;
    this.textView = textView;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.socialMediaIcons = socialMediaIcons;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root. attachToRoot is false so the
    // inflated root is what comes back, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.social_media, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If both view_b and social_media_icons are missing, view_b is checked first, so id holds it
    // at the break and the exception names view_b.
    missingId: {
      id = R.id.title_view_3;
      // findChildViewById searches only the descendants of rootView. The generic result is cast at
      // this assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view_3;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.linear_container_2;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_11;
      ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.label_view_2;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.view_a;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.view_b;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.view_c;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_d;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      id = R.id.image_view_8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_6;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.scroll_view_5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondary_button_4;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.social_media_icons;
      SocialMediaIconView socialMediaIcons = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaIcons == null) {
        break missingId;
      }

      id = R.id.label_one_3;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new SocialMediaBinding((ConstraintLayout) rootView, titleView, subtitleView,
          linearContainer, toolbar, button, dividerOne, labelView, viewA, viewB, viewC, viewD,
          imageView, textView, scrollView, actionButton, socialMediaIcons, textOne, textTwo);
    }
    // The id is resolved to its full package:type/entry name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
