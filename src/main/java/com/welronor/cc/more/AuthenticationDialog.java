/*
 * A re-authentication dialog whose view is bound with ButterKnife and which serves as its own SDK
 * LoginCallback. A submit first checks the fields locally, then compares against the stored
 * username, then asks the SDK to log in. Every outcome goes through finish, which reports to the
 * target fragment and dismisses. A result reaches a caller only if it set a target fragment.
 */
package com.welronor.cc.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.SystemUtils;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.login.LoginCallback;
import com.welronor.synchronysdk.login.LoginErrorResponse;
import com.welronor.synchronysdk.login.LoginResponse;

import zalvolin.analytics.ScreenAnalytics;

/**
 * Asks the signed-in user for username and password again before biometrics are turned on in app
 * settings, and hands the outcome to the target fragment under its request code: RESULT_OK when
 * the SDK accepted the credentials, 325 when the username is not the one signed in, 326 when the
 * sign-in is locked after too many attempts, and 254 for any other refusal, the SDK's error
 * response riding along as JSON under "LOGIN_ERROR_RESPONSE".
 */
public class AuthenticationDialog extends DialogFragment implements LoginCallback {

  static final int RESULT_WRONG_USER = 325;
  static final int RESULT_LOCKED = 326;
  static final int RESULT_LOGIN_ERROR = 254;

  /**
   * Set by the Dagger graph in onCreate; they are null before that.
   */
  Syf syf;
  DialogHelper dialogHelper;
  Datastore datastore;
  AccountHistoryState accountHistoryState;
  ScreenAnalytics screenAnalytics;

  /**
   * Bound by ButterKnife in onCreateView and released by unbind in onDestroyView, so they are
   * usable only while the view exists.
   */
  EditText usernameField;
  EditText passwordField;
  TextInputLayout inputLayoutUsername;
  TextInputLayout inputLayoutPassword;
  TextView forgotUsername;
  TextView forgotPwd;
  RelativeLayout rememberMe;
  TextView cancel;
  View weightedViews;
  TextView verify;
  LinearLayout loginHolder;

  private Unbinder unbinder;

  public static AuthenticationDialog newInstance() {
    return new AuthenticationDialog();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before onCreateView, so the SDK, the datastore and the dialog helper are set
    // by the time the user can submit.
    BaseApplication.getDaggerComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_authentication, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is nulled so a later onDestroyView does not unbind a second time.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  /**
   * Clears the username error on focus, so the message from an earlier failed check goes away
   * while the user edits.
   */
  void focusChangedToUsername(boolean hasFocus) {
    if (hasFocus) {
      inputLayoutUsername.setError(null);
    }
  }

  boolean submitLogin(int actionId, KeyEvent event) {
    // DONE and GO submit directly. IME_NULL is what the Enter key reports, and with a key event
    // only ACTION_DOWN submits, so one press (down then up) starts one attempt. The return value
    // tells the editor whether the action was consumed.
    boolean submit = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
        || (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN));
    if (submit) {
      autheticate();
    }
    return submit;
  }

  void userCancel() {
    // Cancelling still reports to the target, with RESULT_CANCELED and no data.
    finish(Activity.RESULT_CANCELED, null);
  }

  void onDialogContainerClick() {
    SystemUtils.hideSoftInput(requireContext(), loginHolder);
  }

  void autheticate() {
    // The username is trimmed but the password is not, so spaces in a password are sent as typed.
    String username = usernameField.getText().toString().trim();
    String password = passwordField.getText().toString();
    // Both errors are set or cleared before the early return, so an empty username and an empty
    // password both show a message at once.
    inputLayoutUsername.setError(username.isEmpty() ? getString(R.string.lbl_incorrect_username) : null);
    inputLayoutPassword.setError(password.isEmpty() ? getString(R.string.lbl_incorrect_password) : null);
    if (username.isEmpty() || password.isEmpty()) {
      return;
    }
    // The comparison ignores case, so "ABC" matches a stored "abc". A null stored username never
    // matches. A mismatch never reaches the SDK and ends the dialog with RESULT_WRONG_USER.
    if (!username.equalsIgnoreCase(datastore.getUsername())) {
      finish(RESULT_WRONG_USER, null);
      return;
    }
    // Disabling verify stops a second tap from starting another login while this one runs. It is
    // never re-enabled, because both callbacks end the dialog.
    verify.setEnabled(false);
    syf.login(this, username, password);
  }

  @Override
  public void onLoginResponse(LoginResponse loginResponse) {
    finish(Activity.RESULT_OK, null);
  }

  @Override
  public void onLoginFailure(LoginErrorResponse loginErrorResponse) {
    // A missing status gives a null code, which falls to RESULT_LOGIN_ERROR. Only a code equal to
    // the string "10051" yields RESULT_LOCKED.
    String responseCode = loginErrorResponse.getStatus() == null ? null
        : loginErrorResponse.getStatus().getResponseCode();
    // The whole error response is serialized with Gson so the target can rebuild it from the
    // extra, in both the locked case and the general case.
    Intent data = new Intent().putExtra("LOGIN_ERROR_RESPONSE", new Gson().toJson(loginErrorResponse));
    finish("10051".equals(responseCode) ? RESULT_LOCKED : RESULT_LOGIN_ERROR, data);
  }

  private void finish(int resultCode, @Nullable Intent data) {
    // Without a target fragment the result is dropped and the dialog only closes.
    Fragment target = getTargetFragment();
    if (target != null) {
      target.onActivityResult(getTargetRequestCode(), resultCode, data);
    }
    // Dismissing only while added skips a dialog already gone. Allowing state loss means a result
    // that arrives after the host saved its state still closes the dialog instead of throwing.
    if (isAdded()) {
      dismissAllowingStateLoss();
    }
  }
}
