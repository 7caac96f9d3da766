/*
 * Connects the fragment's annotated fields and handlers to views in its inflated layout, and
 * unbind detaches them again. The answer field gets an editor-action listener, a focus listener
 * and a text watcher that forward to the fragment. The continue button gets a debounced click
 * listener. The view and watcher references kept in fields let unbind remove exactly those
 * listeners later.
 */
package com.welronor.cc.forgot;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public class RSAQuestionFragment_ViewBinding implements Unbinder {
  private RSAQuestionFragment target;

  private View answerView;

  private TextWatcher answerWatcher;

  private View continueView;

  public RSAQuestionFragment_ViewBinding(final RSAQuestionFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, naming every
    // member that depends on the view.
    view = Utils.findRequiredView(source, R.id.security_question_answer, "field 'securityQuestionAnswer', method 'onAnswerEditorAction', method 'onAnswerEditTextFocusChanged', and method 'answerTextWatcher'");
    fragment.securityQuestionAnswer = Utils.castView(view, R.id.security_question_answer, "field 'securityQuestionAnswer'", EditText.class);
    answerView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return fragment.onAnswerEditorAction(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        fragment.onAnswerEditTextFocusChanged(p1);
      }
    });
    // Only onTextChanged forwards, so the fragment's empty check runs during each edit; the before
    // and after hooks do nothing.
    this.answerWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.answerTextWatcher();
      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(this.answerWatcher);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'btnContinue' and method 'onContinuePressed'");
    fragment.btnContinue = Utils.castView(view, R.id.continue_btn, "field 'btnContinue'", Button.class);
    continueView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap calls onContinuePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onContinuePressed();
      }
    });
    fragment.securityQuestionError = Utils.findRequiredViewAsType(source, R.id.security_question_error, "field 'securityQuestionError'", TextView.class);
    fragment.securityQuestion = Utils.findRequiredViewAsType(source, R.id.security_question, "field 'securityQuestion'", TextView.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
  }

  @Override
  public void unbind() {
    RSAQuestionFragment fragment = this.target;
    // A second unbind finds target already null and returns, so the clearing and listener removal
    // below run at most once.
    if (fragment == null) {
      return;
    }
    this.target = null;

    fragment.securityQuestionAnswer = null;
    fragment.btnContinue = null;
    fragment.securityQuestionError = null;
    fragment.securityQuestion = null;
    fragment.toolbar = null;

    ((TextView) answerView).setOnEditorActionListener(null);
    answerView.setOnFocusChangeListener(null);
    ((TextView) answerView).removeTextChangedListener(answerWatcher);
    // Nulled only after removal, since removeTextChangedListener needs the same instance that was
    // added.
    answerWatcher = null;
    answerView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
