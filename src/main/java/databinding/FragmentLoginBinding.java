/*
 * Binds the fragment_login layout into typed view references. The root FrameLayout is either
 * inflated or taken as given, then each listed id is looked up across the whole tree and the
 * results are grouped into four nested holders. All lookups go through one helper that throws
 * NullPointerException naming the missing resource, so binding yields every view or fails.
 * Instances come only from inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;

/**
 * The login screen (fragment_login): the sign-in form (actions), the policy links and copyright
 * (header), the locator, rewards and card-request entries (summary), the disclosure link (footer),
 * and the overlay that hosts the universal sign-in and verify-account sheets.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; bind stores the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loginContainer;

  /**
   * The overlay frame and its ComposeView are separate lookups, and both must exist in
   * fragment_login.
   */
  @NonNull
  public final FrameLayout composeOverlay;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Actions actions;

  @NonNull
  public final Header header;

  @NonNull
  public final Summary summary;

  @NonNull
  public final Footer footer;

  /** The sign-in form. */
  public static final class Actions {
    public final TextView errorText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText newloginUsername;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText newloginPassword;
    public final TextView closeButton;
    public final CheckBox rememberCheck;
    public final Button primaryButton;
    public final Button submitButton;
    public final Button cancelButton;
    public final ImageView rightIcon;
    public final ImageView leftIcon;
    public final ImageView helpIcon;
    public final TextView forgotButton;
    public final TextView signUpButton;
    public final TextView labelText;
    public final TextView secondaryLabel;
    public final TextView secondaryButton;
    public final TextView tertiaryButton;

    /**
     * Each group gets the layout root, not a sub-container, so its ids are searched across the
     * whole tree. findViewById takes the first match, so these ids must not repeat elsewhere in
     * the layout.
     */
    Actions(View root) {
      errorText = find(root, R.id.login_error_text);
      emailLayout = find(root, R.id.login_email_layout);
      newloginUsername = find(root, R.id.newlogin_username);
      passwordLayout = find(root, R.id.login_password_layout);
      newloginPassword = find(root, R.id.newlogin_password);
      closeButton = find(root, R.id.login_close_button);
      rememberCheck = find(root, R.id.login_remember_check);
      primaryButton = find(root, R.id.login_primary_button);
      submitButton = find(root, R.id.login_submit_button);
      cancelButton = find(root, R.id.login_cancel_button);
      rightIcon = find(root, R.id.login_right_icon);
      leftIcon = find(root, R.id.login_left_icon);
      helpIcon = find(root, R.id.login_help_icon);
      forgotButton = find(root, R.id.login_forgot_button);
      signUpButton = find(root, R.id.login_sign_up_button);
      labelText = find(root, R.id.login_label_text);
      secondaryLabel = find(root, R.id.login_secondary_label);
      secondaryButton = find(root, R.id.login_secondary_button);
      tertiaryButton = find(root, R.id.login_tertiary_button);
    }
  }

  /** The policy links and the copyright line. */
  public static final class Header {
    public final TextView accessibilityLink;
    public final TextView termsLink;
    public final TextView privacyLink;
    public final TextView contactUsLink;
    public final TextView healthPolicyLink;
    public final TextView californiaPolicyLink;
    public final TextView copyrightText;

    Header(View root) {
      accessibilityLink = find(root, R.id.login_accessibility_link);
      termsLink = find(root, R.id.login_terms_link);
      privacyLink = find(root, R.id.login_privacy_link);
      contactUsLink = find(root, R.id.login_contact_us_link);
      healthPolicyLink = find(root, R.id.login_health_policy_link);
      californiaPolicyLink = find(root, R.id.login_california_policy_link);
      copyrightText = find(root, R.id.login_copyright_text);
    }
  }

  /** The locator, rewards and card-request entries. */
  public static final class Summary {
    public final Button findLocationButton;
    public final TextView rewardsLink;
    public final Button cardRequestButton;

    Summary(View root) {
      findLocationButton = find(root, R.id.login_find_location_button);
      rewardsLink = find(root, R.id.login_rewards_link);
      cardRequestButton = find(root, R.id.login_card_request_button);
    }
  }

  /** The loan disclosure link. */
  public static final class Footer {
    public final TextView disclosureLink;

    Footer(View root) {
      disclosureLink = find(root, R.id.login_disclosure_link);
    }
  }

  private FragmentLoginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.loginContainer = find(rootView, R.id.login_container);
    this.composeOverlay = find(rootView, R.id.login_compose_overlay);
    this.composeView = find(rootView, R.id.login_compose_view);
    // The groups are built after the top-level views, and the first missing id in this order
    // aborts binding with the exception from find.
    this.actions = new Actions(rootView);
    this.header = new Header(rootView);
    this.summary = new Summary(rootView);
    this.footer = new Footer(rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Attaching is
    // then done by hand, which needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new FragmentLoginBinding((FrameLayout) rootView);
  }

  /** Every view is required: a missing one is reported by its resource name. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // View.findViewById checks the root itself before its descendants.
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast is unchecked, so a view of the wrong class surfaces as ClassCastException where the
    // result is assigned, e.g. a plain TextView found for a field typed Button.
    return (T) view;
  }
}
