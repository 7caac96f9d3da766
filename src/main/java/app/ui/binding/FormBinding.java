/*
 * Gives typed access to the views of the form layout, whose root is a ScrollView. inflate builds
 * R.layout.form and passes the root to bind. bind looks up twenty-one IDs beneath that root in
 * order, casts the root itself and builds the binding through the private constructor, or throws
 * naming the first ID it could not find. The instance keeps only final references and does no
 * further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.welronor.cc.R;

/**
 * Several fields differ from their IDs: titleText is form_title, rememberCheckBox is remember_me,
 * helpText is info_text, errorText is essentialErrorTextView, primaryButton is continueButton,
 * linkText is forgot_password, secondaryButton is createAccountButton and footerText is
 * creat_account.
 */
public final class FormBinding implements ViewBinding {
  /**
   * Same object as contentScrollView; bind sets both fields from the one root view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each lookup must find exactly the declared type or a subclass, or the assignment in bind
   * throws ClassCastException. Password, phone, code and zip have both an input and its
   * TextInputLayout bound. Email has an input and a plain TextView label, and city has only a
   * layout.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it always equals getRoot.
   */
  @NonNull
  public final ScrollView contentScrollView;

  /**
   * Private; only bind calls it, after every lookup succeeded, which is what backs the NonNull
   * marks.
   */
  private FormBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextInputEditText emailInput,
      @NonNull TextView emailLabel, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull CheckBox rememberCheckBox,
      @NonNull TextView helpText, @NonNull TextView errorText, @NonNull Button primaryButton,
      @NonNull TextView linkText, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout codeLayout,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout zipLayout,
      @NonNull TextInputEditText zipInput, @NonNull TextInputLayout cityLayout,
      @NonNull Button secondaryButton, @NonNull TextView footerText,
      @NonNull LinearLayout buttonRow, @NonNull ScrollView contentScrollView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.helpText = helpText;
    this.errorText = errorText;
    this.primaryButton = primaryButton;
    this.linkText = linkText;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.codeLayout = codeLayout;
    this.codeInput = codeInput;
    this.zipLayout = zipLayout;
    this.zipInput = zipInput;
    this.cityLayout = cityLayout;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.buttonRow = buttonRow;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ScrollView root rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    // Lookup order decides which ID is reported when several are missing. For example, with both
    // passwordInput and cityLayout absent, the message names passwordInput, because id still holds
    // that ID at the break.
    missingId: {
      id = R.id.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.remember_me;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.essentialErrorTextView;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.zipLayout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.zipInput;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.creat_account;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // The scroll view is the root of this layout.
      ScrollView contentScrollView = (ScrollView) rootView;

      // The root fills both the rootView and contentScrollView parameters. The cast above runs
      // only after every lookup succeeded, so a non-ScrollView root that has all IDs present
      // throws ClassCastException instead of the missing-view error.
      return new FormBinding(contentScrollView, titleText, subtitleText, emailInput, emailLabel,
          passwordInput, passwordLayout, rememberCheckBox, helpText, errorText, primaryButton,
          linkText, phoneInput, phoneLayout, codeLayout, codeInput, zipLayout, zipInput, cityLayout,
          secondaryButton, footerText, buttonRow, contentScrollView);
    }
    // Only reached by a break; getResourceName turns the int back into a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
