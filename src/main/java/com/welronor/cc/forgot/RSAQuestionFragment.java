/*
 * Shows a security question, checks the typed answer locally and submits it through the SDK. The
 * fragment itself receives the asynchronous result through its callback methods. newInstance
 * stores the flow type, reset key and a JSON user-status string as arguments, and onViewCreated
 * parses that JSON once into verifyDetails to show the question. Continue clicks and the keyboard
 * Done or Enter key both go through submitAnswer, which disables the button and shows progress
 * until a callback re-enables it. The text watcher, focus listener and submit check share
 * showError and hideError to keep the error label and field tint in step.
 */
package com.welronor.cc.forgot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.newstartup.StartUpActivity;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.SystemUtils;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse;
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerErrorResponse;

@Instrumented
public class RSAQuestionFragment extends BaseFragment implements ForgotUsernameValidateAnswerCallback {

    @BindView(R.id.security_question_error)
    TextView securityQuestionError;

    @BindView(R.id.security_question)
    TextView securityQuestion;

    @BindView(R.id.security_question_answer)
    EditText securityQuestionAnswer;

    @BindView(R.id.continue_btn)
    Button btnContinue;

    @BindView(R.id.toolbar)
    ZalvoLinToolbar toolbar;

    /**
     * Set in onViewCreated and returned by getVerifyDetails from then on, so a replacement
     * question stored on failure is what the next submission sends.
     */
    ForgotCredentialsVerifyDetailsResponse verifyDetails;

    /**
     * The keys written here are the ones getFlowType, getResetKey and getVerifyDetails read back;
     * userStatusObject is parsed as JSON for ForgotCredentialsVerifyDetailsResponse.
     */
    public static RSAQuestionFragment newInstance(int flowType, String resetKey, String userStatusObject) {
        RSAQuestionFragment fragment = new RSAQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RESET_KEY", resetKey);
        bundle.putInt("flow_type", flowType);
        bundle.putString("USER_STATUS_OBJECT", userStatusObject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void trackFlowView() {
        btnContinue.setEnabled(true);
        // Flow type 12 logs the username step; every other flow type logs the password page.
        if (getFlowType() == 12) {
            Qualtrics.instance().registerViewVisit("forgot username");
            screenAnalytics.logForgotUsernameStep3Page();
        } else {
            Qualtrics.instance().registerViewVisit("forgot password");
            screenAnalytics.logForgotPasswordPage();
        }
    }

    @OnTextChanged(R.id.security_question_answer)
    public void answerTextWatcher() {
        // Runs on every edit, so deleting the last character shows the empty-field error at once
        // and typing one character hides it.
        if (securityQuestionAnswer.getText().toString().isEmpty()) {
            showError(securityQuestionError, securityQuestionAnswer, getString(R.string.field_not_empty));
        } else {
            hideError(securityQuestionError, securityQuestionAnswer);
        }
    }

    @OnFocusChange(R.id.security_question_answer)
    public void onAnswerEditTextFocusChanged(boolean hasFocus) {
        boolean isEmpty = securityQuestionAnswer.getText().length() == 0;
        // Only losing focus is checked; gaining focus leaves the current error state unchanged.
        if (!hasFocus) {
            if (!isEmpty) {
                hideError(securityQuestionError, securityQuestionAnswer);
            } else {
                showError(securityQuestionError, securityQuestionAnswer, getString(R.string.field_not_empty));
            }

        }
    }

    @OnEditorAction(R.id.security_question_answer)
    public boolean onAnswerEditorAction(int id, KeyEvent event) {
        // The event can be null for plain IME actions, hence the null check; hardware Enter counts
        // only on key-down, so the release does not submit a second time.
        boolean enterKeyPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (id == EditorInfo.IME_ACTION_DONE || enterKeyPressed) {
            SystemUtils.hideKeyboard(requireActivity());
            submitAnswer(getFlowType(), getResetKey(), getVerifyDetails(), securityQuestionAnswer.getText().toString());
            // Returning true consumes the action so the IME does not apply its default handling.
            return true;
        }
        return false;
    }

    @OnClick(R.id.continue_btn)
    public void onContinuePressed() {
        submitAnswer(getFlowType(), getResetKey(), getVerifyDetails(), securityQuestionAnswer.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_retrieve_username_easquestion, container, false);
    }

    @Override
    public void onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse error) {
        hideProgress();
        btnContinue.setEnabled(true);

        // Each branch first hides progress and re-enables Continue, done above. Only "10101" and
        // "10109" close the activity, and only after the dialog's primary button is pressed.
        // Unlisted codes are turned into text by AppUtils.getErrorMessage.
        switch (error.getStatus().getResponseCode()) {
            case "10101":
            case "10109":
                // close the screen once the dialog is confirmed
                DialogHelper.DialogListener listener =  new DialogHelper.DialogListener() {
                    @Override
                    public void onPrimaryClicked(AlertDialog dialog) {
                        super.onPrimaryClicked(dialog);
                        requireActivity().finish();
                    }
                };
                dialogHelper.showStatusErrorDialogWithListener(requireActivity(), error.getStatus(), listener);
                break;
            case "10114":
                dialogHelper.showQuantityDialog(requireActivity(), 1);
                break;
            case "10110":
                dialogHelper.showStatusErrorDialog(requireActivity(), error.getStatus());
                // pass new question back here
                securityQuestion.setText(error.getSecurityQuestion().getChallengeQuestionText());
                // Storing the new question in verifyDetails makes the next submitAnswer send this
                // challenge question id instead of the rejected one.
                verifyDetails.setSecurityQuestion(error.getSecurityQuestion());
                break;
            default:
                dialogHelper.showErrorDialogWithStringMessage(requireActivity(), AppUtils.getErrorMessage(error.getStatus().getResponseCode(), requireContext()));
        }
        // Analytics receives 8 for flow type 12 and 9 for any other flow type.
        screenAnalytics.logErrorFromResponse(getFlowType() == 12 ? 8 : 9, error);
    }

    @Override
    public void onValidateAnswerSuccess(ForgotCredentialsValidateAnswerResponse response) {
        hideProgress();
        btnContinue.setEnabled(true);
        // A success callback can still carry a code other than "0", which is reported in an error
        // dialog. With "0", only flow type 12 moves on, starting StartUpActivity with the returned
        // username.
        if(response.getStatus().getResponseCode().equals("0")) {
            if (getFlowType() == 12) {
                Qualtrics.instance().registerViewVisit("forgot username complete");
                StartUpActivity.start2(requireContext(), response.getUsername());
            }
        } else {
            dialogHelper.showErrorDialogWithStringMessage(requireActivity(), AppUtils.getErrorMessage(response.getStatus().getResponseCode(), requireContext()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        toolbar.getTitle().setText(R.string.retrieve_username_header);
        toolbar.getBackButton().setOnClickListener(this::onBackClicked);

        // Parsed once here; later getVerifyDetails calls return this field instead of parsing the
        // argument JSON again.
        verifyDetails = getVerifyDetails();
        securityQuestion.setText(verifyDetails.getSecurityQuestion().getChallengeQuestionText());

        if (getFlowType() == 19) {
            btnContinue.setText(getText(R.string.verify_answer_btn_title));
        }
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    private void hideError(TextView errorView, EditText editView) {
        // hide error TV, set border color by focus state
        errorView.setVisibility(View.GONE);
        // The normal tint depends on focus, so clearing an error restores the focused or the
        // unfocused border color.
        AppUtils.tintEditText(
                requireContext(),
                editView,
                editView.hasFocus() ?
                        R.color.body_background_dark :
                        R.color.gray_700
        );
    }

    private void showError(TextView errorView, EditText editView, String errorMsg) {
        //show error TV and set border to error color
        errorView.setText(errorMsg);
        errorView.setVisibility(View.VISIBLE);
        AppUtils.tintEditText(
                requireContext(),
                editView,
                R.color.error
        );
    }

    private void submitAnswer(int flowType, String resetKey, ForgotCredentialsVerifyDetailsResponse userVerifyInfo, String securityQuestionAnswer) {
        // An empty answer stops here with the error shown, leaving the button enabled and no
        // progress shown.
        if (isAnswerValid()) {
            // Disabled before the request so repeat taps cannot send it twice; both callbacks
            // enable it again.
            btnContinue.setEnabled(false);
            showProgress();

            // All three ids come from verifyDetails, so after a "10110" failure the question id is
            // the replacement one.
            String sessionID = userVerifyInfo.getSessionId();
            String easTransID = userVerifyInfo.getEasTransId();
            String challengeQID = userVerifyInfo.getSecurityQuestion().getChallengeQuestionId();

            if (flowType == 12) {
                screenAnalytics.logForgotUsernameStep3Click("button","submit");
                syfSdk.forgotUNValidateAnswer(this, resetKey, sessionID, easTransID, challengeQID, securityQuestionAnswer);
            }
        }
    }

    private int getFlowType() {
        // Needs the arguments set by newInstance; a missing key reads as 0, which matches neither
        // 12 nor 19.
        return getArguments().getInt("flow_type");
    }

    private String getResetKey() {
        return getArguments().getString("RESET_KEY", "");
    }

    /**
     * Before onViewCreated sets the field, each call parses the argument JSON again; an absent or
     * empty string yields a default-constructed response.
     */
    private ForgotCredentialsVerifyDetailsResponse getVerifyDetails() {
        if (verifyDetails != null) {
            return verifyDetails;
        }
        ForgotCredentialsVerifyDetailsResponse data = new ForgotCredentialsVerifyDetailsResponse();

        String extra = getArguments().getString("USER_STATUS_OBJECT", "");
        if (!extra.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(extra, ForgotCredentialsVerifyDetailsResponse.class);
        } else {
            return data;
        }
    }

    private boolean isAnswerValid() {
        if (securityQuestionAnswer.getText().toString().isEmpty()) {
            showError(securityQuestionError, securityQuestionAnswer, getString(R.string.field_not_empty));
            return false;
        }
        return true;
    }
}
