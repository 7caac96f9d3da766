/*
 * Connects the views of an AuthenticationDialog's layout to its fields, wires their listeners to
 * its methods, and undoes both in unbind. The constructor looks up each id in source and throws
 * through Utils if an id is missing or the view has the wrong type. The five views that get
 * listeners are kept in the viewNNN fields so that unbind can detach them. unbind may run only
 * once: a second call throws because target has already been cleared.
 */
package com.welronor.cc.more;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;

public class AuthenticationDialog_ViewBinding implements Unbinder {
  private AuthenticationDialog target;

  /**
   * These views carry listeners and are kept only so unbind can remove those listeners; all of
   * them are null after unbind.
   */
  private View view803,view1236,view583,view607,view986;

  public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is not found, and
    // it names the field and the method that this binding serves.
    view =Utils.findRequiredView(source, R.id.userName, "field 'usernameField' and method 'focusChangedToUsername'");
    target.usernameField = Utils.castView(view, R.id.userName, "field 'usernameField'", EditText.class);
    view803 = view;
    ((View)view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusChangedToUsername(hasFocus);
      }
    });
    view =Utils.findRequiredView(source, R.id.newPasswordField, "field 'passwordField' and method 'submitLogin'");
    target.passwordField = Utils.castView(view, R.id.newPasswordField, "field 'passwordField'", EditText.class);
    view1236 = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.submitLogin(actionId,event);
      }
    });
    target.inputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.inputLayoutUsername, "field 'inputLayoutUsername'", TextInputLayout.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.inputLayoutPassword, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.forgotUsername = Utils.findRequiredViewAsType(source, R.id.forgotUsername, "field 'forgotUsername'", TextView.class);
    target.forgotPwd = Utils.findRequiredViewAsType(source, R.id.forgotPwd, "field 'forgotPwd'", TextView.class);
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'rememberMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'userCancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view583 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its previous click has been
    // released, so a rapid double tap calls userCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userCancel();
      }
    });
    // weightedViews is bound as a plain View with no cast, so any view type with this id satisfies
    // the binding.
    target.weightedViews = Utils.findRequiredView(source,R.id.weightedViews,"field 'weightedViews'");
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'autheticate'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    view607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autheticate();
      }
    });
    // Clicks that land on the login_holder container itself reach onDialogContainerClick.
    view = Utils.findRequiredView(source, R.id.login_holder, "field 'loginHolder' and method 'onDialogContainerClick'");
    target.loginHolder = Utils.castView(view, R.id.login_holder, "field 'loginHolder'", LinearLayout.class);
    view986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogContainerClick();
      }
    });
  }

  public void unbind() {
    AuthenticationDialog target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameField = null;
    target.passwordField = null;
    target.inputLayoutUsername = null;
    target.inputLayoutPassword = null;
    target.forgotUsername = null;
    target.forgotPwd = null;
    target.rememberMe = null;
    target.cancel = null;
    target.weightedViews = null;
    target.verify = null;
    target.loginHolder = null;

    // Listeners are detached through the stored views, because the target fields were already set
    // to null above.
    view803.setOnFocusChangeListener(null);
    view803 = null;
    ((TextView)view1236).setOnEditorActionListener(null);
    view1236 = null;
    view583.setOnClickListener(null);
    view583 = null;
    view607.setOnClickListener(null);
    view607 = null;
    view986.setOnClickListener(null);
    view986 = null;

	}
}
