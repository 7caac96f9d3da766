/*
 * Holds typed references to the views of the profile layout, whose root is a NestedScrollView.
 * Either inflate overload reads the layout and passes its root to bind, or a caller passes an
 * already inflated root to bind directly. bind finds 30 child views by id in a fixed order. It
 * returns a binding only when all are present and otherwise throws, naming the first missing id.
 * Several fields carry names unlike the ids they are read from, so each field's source is found
 * only in its lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as plain View, so whatever class the layout uses under header_divider is accepted
   * without a cast failure. The same holds for bodyDivider and separator.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View bodyDivider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final CheckBox enabledCheck;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout scrollContent;

  /**
   * A ScrollView that is a child of the NestedScrollView root, distinct from the root returned by
   * getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout cardFooter;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  /**
   * Private, so instances come only from bind. The 31 parameters must stay in the order bind
   * passes them. Long runs of TextView and ConstraintLayout parameters mean a swap would compile
   * and silently wire the wrong view.
   */
  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout topLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull TextView codeText, @NonNull TextView labelText,
      @NonNull View bodyDivider, @NonNull TextView hintText,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout buttonRow,
      @NonNull TextView infoLabel, @NonNull CheckBox enabledCheck,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout scrollContent,
      @NonNull ScrollView scrollView, @NonNull TextView nameText,
      @NonNull ImageView avatarImage, @NonNull TextView usernameText,
      @NonNull TextView emailText, @NonNull View separator, @NonNull TextView valueText,
      @NonNull TextView timeText, @NonNull ConstraintLayout cardFooter,
      @NonNull TextView priceText, @NonNull TextView phoneText,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.bodyLayout = bodyLayout;
    this.panelLayout = panelLayout;
    this.codeText = codeText;
    this.labelText = labelText;
    this.bodyDivider = bodyDivider;
    this.hintText = hintText;
    this.footerLayout = footerLayout;
    this.buttonRow = buttonRow;
    this.infoLabel = infoLabel;
    this.enabledCheck = enabledCheck;
    this.frameContainer = frameContainer;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.usernameText = usernameText;
    this.emailText = emailText;
    this.separator = separator;
    this.valueText = valueText;
    this.timeText = timeText;
    this.cardFooter = cardFooter;
    this.priceText = priceText;
    this.phoneText = phoneText;
    this.actionLayout = actionLayout;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  /**
   * Returns the NestedScrollView root, the object passed to bind, not the inner scrollView field.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root has no parent layout params
   * and is not attached.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually afterward, so bind always sees the
    // standalone root rather than the parent. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is reassigned before every lookup. After a break it still holds the id that failed, which
    // the code after the block turns into the exception message.
    missingId: {
      // Field and id differ: the view under card_header is stored in topLayout. In this file
      // wallet_web_view also maps to scrollView and scroll_view_2 to cardFooter.
      id = R.id.card_header;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // first_text_view, second_text_view, third_text_view and agree_check_box are also looked up
      // by ListItemBinding. R.id values are shared by all layouts, and each binding searches only
      // its own root.
      id = R.id.first_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // The result is assigned to a plain View, so this lookup can fail only when no view has the
      // id, never on type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.button_layout_2;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.body_divider;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }

      id = R.id.amount_text_view;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.info_container;
      // The view under info_container is read as LinearLayout and exposed as buttonRow. A
      // different container type under that id throws ClassCastException here.
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox enabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (enabledCheck == null) {
        break missingId;
      }

      id = R.id.gallery_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // wallet_web_view must resolve to a ScrollView or a subclass. Any other class throws
      // ClassCastException here instead of reaching the missing-view path.
      id = R.id.wallet_web_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.group_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.email_text_2;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.second_view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.profile_hint;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // scroll_view_2 is read as a ConstraintLayout, not a scrolling view, and exposed as
      // cardFooter. The layout must declare that id on a ConstraintLayout or a subclass.
      id = R.id.scroll_view_2;
      ConstraintLayout cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.action_text_2;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.action_layout_2;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_icon_2;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_label;
      // action_label is the last lookup, so an exception naming it means all 29 earlier views were
      // found.
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The root is cast only after all 30 lookups pass. A root that is not a NestedScrollView
      // throws ClassCastException only once every child was found.
      return new ProfileBinding((NestedScrollView) rootView, topLayout, titleText, subtitleText,
          divider, bodyLayout, panelLayout, codeText, labelText, bodyDivider,
          hintText, footerLayout, buttonRow, infoLabel, enabledCheck, frameContainer,
          scrollContent, scrollView, nameText, avatarImage, usernameText, emailText,
          separator, valueText, timeText, cardFooter, priceText, phoneText,
          actionLayout, actionIcon, actionLabel);
    }
    // Builds the message from the fixed prefix and the resource name of the id that failed.
    // getResourceName itself throws Resources.NotFoundException for an id with no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
