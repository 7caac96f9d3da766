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

/**
 * Holds typed references to every view of one profile layout, whose root is a NestedScrollView.
 * Instances come only from bind, so each public field is non-null once the object exists.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers get the root with its NestedScrollView
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ConstraintLayout cardBody;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View bodyDivider;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final CheckBox optionCheckBox;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView profileHint;

  @NonNull
  public final ConstraintLayout cardFooter;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  /**
   * Only stores the references; it does no lookups or checks, so bind must validate everything
   * first. Argument order must match the fields, and adjacent parameters often share a type, so a
   * swapped pair would still compile and bind the wrong view.
   */
  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout cardHeader,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View headerDivider,
      @NonNull ConstraintLayout cardBody, @NonNull ConstraintLayout detailsLayout,
      @NonNull TextView detailsText, @NonNull TextView descriptionText,
      @NonNull View bodyDivider, @NonNull TextView infoText,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout infoContainer,
      @NonNull TextView infoLabel, @NonNull CheckBox optionCheckBox,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout scrollContent,
      @NonNull ScrollView scrollView, @NonNull TextView statusText,
      @NonNull ImageView avatarImage, @NonNull TextView usernameText,
      @NonNull TextView emailText, @NonNull View footerDivider, @NonNull TextView summaryText,
      @NonNull TextView profileHint, @NonNull ConstraintLayout cardFooter,
      @NonNull TextView profileTitle, @NonNull TextView actionText,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerDivider = headerDivider;
    this.cardBody = cardBody;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.descriptionText = descriptionText;
    this.bodyDivider = bodyDivider;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.infoContainer = infoContainer;
    this.infoLabel = infoLabel;
    this.optionCheckBox = optionCheckBox;
    this.contentFrame = contentFrame;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.usernameText = usernameText;
    this.emailText = emailText;
    this.footerDivider = footerDivider;
    this.summaryText = summaryText;
    this.profileHint = profileHint;
    this.cardFooter = cardFooter;
    this.profileTitle = profileTitle;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, so the returned view is
    // the inflated layout and not the parent. Passing parent still lets its layout params be
    // applied.
    View root = inflater.inflate(2131558557, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a layout missing a view fails only after its root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and fails on the first one missing. Ids are
   * checked in ascending order, so when several views are missing the error names the one with the
   * lowest id.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is set before each lookup so the code after this block can report which lookup failed. A
    // new lookup added without setting id would report the previous view.
    missingId: {
      id = 2131361956;
      ConstraintLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = 2131361958;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361959;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362054;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131362072;
      ConstraintLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = 2131362080;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362081;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = 2131362315;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362318;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }

      id = 2131362334;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131362338;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131362339;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131362340;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = 2131362449;
      CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBox == null) {
        break missingId;
      }

      id = 2131362453;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362677;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = 2131362678;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362924;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363030;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363032;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = 2131363034;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131363042;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131363051;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131363111;
      TextView profileHint = ViewBindings.findChildViewById(rootView, id);
      if (profileHint == null) {
        break missingId;
      }

      id = 2131363186;
      ConstraintLayout cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = 2131363231;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = 2131363500;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363502;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363503;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131363504;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView. This is checked
      // only after all 30 lookups pass.
      return new ProfileBinding((NestedScrollView) rootView, cardHeader, titleText, subtitleText,
          headerDivider, cardBody, detailsLayout, detailsText, descriptionText, bodyDivider,
          infoText, infoLayout, infoContainer, infoLabel, optionCheckBox, contentFrame,
          scrollContent, scrollView, statusText, avatarImage, usernameText, emailText,
          footerDivider, summaryText, profileHint, cardFooter, profileTitle, actionText,
          actionLayout, actionIcon, actionLabel);
    }
    // Turns the numeric id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if rootView's resources cannot resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
