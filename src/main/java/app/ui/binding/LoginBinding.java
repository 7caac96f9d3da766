/*
 * Collects typed references to the views of a login layout whose root is a ConstraintLayout. Only
 * bind is offered, so a caller must inflate the layout itself and pass the root in. bind finds 27
 * child views by id in a fixed order. It either returns a binding whose fields are all non-null or
 * throws, naming the first id it could not find. The fields are final and set once by the private
 * constructor, so a binding keeps the views of the root it was built from.
 */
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
import com.welronor.cc.R;

public final class LoginBinding implements ViewBinding {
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
   * Private, so bind is the only way to get an instance. The argument order must match the call at
   * the end of bind. Many neighbouring parameters share a type (Button, ConstraintLayout,
   * ImageView), so swapping two of them would still compile and would silently wire the wrong view
   * to a field.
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
   * Returns the ConstraintLayout root itself. The covariant return type lets callers use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The labeled block is the only exit on failure. Every lookup that returns null breaks out to
    // the throw below, and only a run in which all 27 lookups succeed reaches the return inside
    // the block.
    missingId: {
      // The type of each lookup comes from the variable it is assigned to. A view with this id but
      // another class fails with ClassCastException at this line, not with the missing-view
      // exception.
      id = R.id.app_name_text;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.button_back;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // card_form and card_actions are read as ConstraintLayout. If the layout changes either one
      // to another container type, bind throws ClassCastException even though the id is present.
      id = R.id.card_form;
      ConstraintLayout cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.card_actions;
      ConstraintLayout cardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActions == null) {
        break missingId;
      }

      // The view is looked up whether or not an error is shown, so the layout must contain it. A
      // view that is only hidden or gone is still found by id and passes this check.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // login_container and login_form_layout are each searched from the root, not from inside one
      // another. How they are nested in the layout does not change what bind finds.
      id = R.id.login_container;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_form_layout;
      ConstraintLayout loginFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLayout == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_signup;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      // Read as CheckBox. If the layout uses some other compound button under this id, bind throws
      // ClassCastException here.
      id = R.id.checkbox_remember_me;
      CheckBox checkboxRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRememberMe == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_guest;
      Button buttonGuest = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuest == null) {
        break missingId;
      }

      id = R.id.email_address_label;
      TextView emailAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLabel == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      // The TextInputLayout wrappers and their TextInputEditText fields are looked up separately
      // by their own ids. bind does not check that inputEmail sits inside emailInputLayout or
      // inputPassword inside passwordInputLayout.
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.card_bottom_links;
      ConstraintLayout cardBottomLinks = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomLinks == null) {
        break missingId;
      }

      id = R.id.button_social_login;
      Button buttonSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSocialLogin == null) {
        break missingId;
      }

      // social_logins and button_social_login are independent lookups. Removing the container from
      // the layout makes bind fail here even if the button is still present elsewhere.
      id = R.id.social_logins;
      ConstraintLayout socialLogins = ViewBindings.findChildViewById(rootView, id);
      if (socialLogins == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.button_support;
      Button buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      // logo_image is the last lookup. An exception naming it therefore means every earlier id in
      // this block was found.
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException only when all children exist. The arguments
      // follow the constructor's parameter order exactly.
      return new LoginBinding((ConstraintLayout) rootView, appNameText, buttonBack, cardForm,
          cardActions, errorText, helpIcon, loginContainer, loginFormLayout, buttonLogin,
          buttonSignup, buttonForgotPassword, checkboxRememberMe, buttonCancel, buttonGuest,
          emailAddressLabel, emailIcon, passwordIcon, emailInputLayout, passwordInputLayout,
          inputEmail, inputPassword, cardBottomLinks, buttonSocialLogin, socialLogins, textTitle,
          buttonSupport, logoImage);
    }
    // The message is the fixed prefix followed by the name getResourceName returns, in
    // package:type/entry form. The exception is a NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
