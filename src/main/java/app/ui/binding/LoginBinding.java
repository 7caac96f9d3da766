package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed references to a login layout with a ConstraintLayout root. There is no inflate method, so
 * callers must inflate the layout themselves and pass its root to bind.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final ConstraintLayout cardForm;

  @NonNull
  public final ConstraintLayout cardActions;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final ConstraintLayout loginFormLayout;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSignup;

  @NonNull
  public final Button buttonForgotPassword;

  @NonNull
  public final CheckBox checkboxRememberMe;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonGuest;

  @NonNull
  public final TextView emailAddressLabel;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final ConstraintLayout cardBottomLinks;

  @NonNull
  public final Button buttonSocialLogin;

  @NonNull
  public final ConstraintLayout socialLogins;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button buttonSupport;

  @NonNull
  public final ImageView logoImage;

  /**
   * Only assigns. Argument order has to follow the field order, and many neighbouring parameters
   * are Buttons or ConstraintLayouts, so a swapped pair would compile and bind the wrong view.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameText,
      @NonNull Button buttonBack, @NonNull ConstraintLayout cardForm,
      @NonNull ConstraintLayout cardActions, @NonNull TextView errorText,
      @NonNull ImageView helpIcon, @NonNull ConstraintLayout loginContainer,
      @NonNull ConstraintLayout loginFormLayout, @NonNull Button buttonLogin,
      @NonNull Button buttonSignup, @NonNull Button buttonForgotPassword,
      @NonNull CheckBox checkboxRememberMe, @NonNull Button buttonCancel,
      @NonNull Button buttonGuest, @NonNull TextView emailAddressLabel,
      @NonNull ImageView emailIcon, @NonNull ImageView passwordIcon,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputPassword,
      @NonNull ConstraintLayout cardBottomLinks, @NonNull Button buttonSocialLogin,
      @NonNull ConstraintLayout socialLogins, @NonNull TextView textTitle,
      @NonNull Button buttonSupport, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.buttonBack = buttonBack;
    this.cardForm = cardForm;
    this.cardActions = cardActions;
    this.errorText = errorText;
    this.helpIcon = helpIcon;
    this.loginContainer = loginContainer;
    this.loginFormLayout = loginFormLayout;
    this.buttonLogin = buttonLogin;
    this.buttonSignup = buttonSignup;
    this.buttonForgotPassword = buttonForgotPassword;
    this.checkboxRememberMe = checkboxRememberMe;
    this.buttonCancel = buttonCancel;
    this.buttonGuest = buttonGuest;
    this.emailAddressLabel = emailAddressLabel;
    this.emailIcon = emailIcon;
    this.passwordIcon = passwordIcon;
    this.emailInputLayout = emailInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.cardBottomLinks = cardBottomLinks;
    this.buttonSocialLogin = buttonSocialLogin;
    this.socialLogins = socialLogins;
    this.textTitle = textTitle;
    this.buttonSupport = buttonSupport;
    this.logoImage = logoImage;
  }

  /**
   * Narrows getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all 27 required views under rootView in ascending id order. The first one missing
   * ends the lookups and is named in the exception, so later missing views go unreported until it
   * is fixed.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each lookup sets id first; the message built after the block depends on it.
    missingId: {
      id = 2131361933;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = 2131361999;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = 2131362164;
      ConstraintLayout cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = 2131362165;
      ConstraintLayout cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }

      id = 2131362526;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = 2131362847;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = 2131362862;
      ConstraintLayout loginFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLayout == null) {
        break missingId;
      }

      id = 2131362875;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = 2131362876;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = 2131362877;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = 2131362878;
      CheckBox checkboxRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRememberMe == null) {
        break missingId;
      }

      id = 2131362879;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = 2131362880;
      Button buttonGuest = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuest == null) {
        break missingId;
      }

      id = 2131362881;
      TextView emailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLabel == null) {
        break missingId;
      }

      id = 2131362882;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = 2131362883;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = 2131362884;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = 2131362885;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = 2131362886;
      // Each variable's declared type acts as a cast. A view with this id but another class fails
      // with ClassCastException, not with the missing-view message. The same applies to every
      // lookup here.
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = 2131362887;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = 2131362926;
      ConstraintLayout cardBottomLinks = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomLinks == null) {
        break missingId;
      }

      id = 2131363144;
      Button buttonSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSocialLogin == null) {
        break missingId;
      }

      id = 2131363147;
      ConstraintLayout socialLogins = ViewBindings.findChildViewById(rootView, id);
      if (socialLogins == null) {
        break missingId;
      }

      id = 2131363384;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131363417;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = 2131363473;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new LoginBinding((ConstraintLayout) rootView, appNameText, buttonBack, cardForm,
          cardActions, errorText, helpIcon, loginContainer, loginFormLayout, buttonLogin,
          buttonSignup, buttonForgotPassword, checkboxRememberMe, buttonCancel, buttonGuest,
          emailAddressLabel, emailIcon, passwordIcon, emailInputLayout, passwordInputLayout,
          inputEmail, inputPassword, cardBottomLinks, buttonSocialLogin, socialLogins, textTitle,
          buttonSupport, logoImage);
    }
    // If the id cannot be resolved, getResourceName throws Resources.NotFoundException, and that
    // is thrown instead of the missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
