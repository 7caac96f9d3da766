/*
 * Shows the confirmation screen for a completed payment and lets the user cancel that payment.
 * newInstance passes amount, date, bank, confirmation number, email and payment id as string
 * arguments. onCreateView binds the views, injects dependencies, fills in the details and vibrates
 * briefly. A confirm dialog leads to cancelPaymentRequest, which collects the repository's cancel
 * flow on a main coroutine scope and hands the outcome to handleCancelResult or handleCancelError.
 * Success switches the screen to its cancelled look and clears the session's pending and display
 * items. Failure shows a dialog whose primary button retries. paymentCancelled keeps the cancelled
 * look across onResume and chooses which close event is logged.
 */
package com.welronor.cc.payment;

import featureflags.FeatureFlag;
import featureflags.FeatureFlagRepository;

import app.zalvolin.account.ZalvoLinAccount;

import kotlin.Unit;

import state.AccountState;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.ViewExtensionsKt;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.core.data.TransactionRepository;
import com.welronor.cc.more.alerts.AlertsActivity;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.RxUtilsKt;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class PaymentSuccessFragment extends BaseFragment {
    @BindView(R.id.bank_account)
    TextView bankAccount;
    @BindView(R.id.cancel_payment)
    TextView cancelPayment;
    @BindView(R.id.confirmation_number)
    TextView confirmationNumber;
    @BindView(R.id.email_address)
    TextView emailAddress;
    @BindView(R.id.enable_notifications)
    LinearLayout enableNotifications;
    @Inject
    TransactionRepository paymentService;
    @BindView(R.id.payment_amount)
    TextView paymentAmount;
    @BindView(R.id.payment_confirmation_details)
    LinearLayout paymentConfirmationDetails;
    @BindView(R.id.payment_date)
    TextView paymentDate;
    @BindView(R.id.paymentImageview)
    ImageView paymentImageview;
    @Inject
    FeatureFlagRepository pushPreferences;
    @BindView(R.id.payment_thanks_container)
    LinearLayout paymentThanksContainer;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set only by showCancelledState. Once true, onResume stops reshowing the notifications row
     * and onCloseClick logs the cancel-flow close event.
     */
    boolean paymentCancelled = false;
    /**
     * Holds the scope of the latest cancel request, so onDestroyView can stop its collection.
     */
    private CoroutineScope cancelScope;

    private void cancelPaymentRequest() {
        showProgress();
        // A missing payment_id falls back to an empty string.
        String paymentId = getArguments().getString("payment_id", "");
        final ZalvoLinAccount account = getAccount();
        String accountId = account.getAccountId();
        String accountIdType = account.getAccountIdType();
        // With no bank account selected in the session, an empty account type is sent.
        String bankAccountType = session.getStatementState() == null ? "" : session.getStatementState().getAccountType();
         cancelScope = CoroutineScopeKt.MainScope();
         // Each emitted AccountState goes to handleCancelResult and a thrown error goes to
         // handleCancelError. The handlers return Unit as null to satisfy the Kotlin function
         // types.
         RxUtilsKt.collectInJava(
             paymentService.cancelScheduledPayment(accountId, accountIdType, bankAccountType, paymentId),
             cancelScope,
             result -> handleCancelResult((AccountState)result),
             () -> null,
             error -> handleCancelError((Throwable)error)
         );
    }

    private void populateDetails() {
        paymentAmount.setText(getArguments().getString("payment_amount", ""));
        paymentDate.setText(getArguments().getString("payment_date", ""));
        bankAccount.setText(getArguments().getString("bank_name", ""));
        confirmationNumber.setText(getArguments().getString("confirmation_number", ""));
        emailAddress.setText(getArguments().getString("email_address", ""));
        updateNotificationVisibility(datastore.getIsPaymentDueEnabled());
    }

    /**
     * Only OperationSuccess and Error get special handling. Any other AccountState just hides the
     * progress indicator.
     */
    private Unit handleCancelResult(AccountState result) {
        hideProgress();

        if (result instanceof AccountState.OperationSuccess) {
            analytics().setHasError(false);
            showCancelledState();

            session.setPendingItems(null);
            session.setDisplayItems(null);
        } else if (result instanceof AccountState.Error) {
            // The failure dialog reuses the cancel callback, so its primary button retries
            // cancelPaymentRequest and its secondary button only logs.
            DialogHelper.DialogListener callback = createCancelDialogCallback();
            dialogHelper.showCancelPaymentFailedDialog((BaseActivity) getActivity(), callback);
            analytics().setHasError(true);
        }

        return null;
    }

    /**
     * A thrown error is handled like an Error state: the same dialog, the same retry path and the
     * same error flag.
     */
    private Unit handleCancelError(Throwable error) {
        hideProgress();
        DialogHelper.DialogListener callback = createCancelDialogCallback();
        dialogHelper.showCancelPaymentFailedDialog((BaseActivity) getActivity(), callback);
        analytics().setHasError(true);
        return null;
    }

    /**
     * Every value is stored under the keys that populateDetails, showCancelledState and onResume
     * read back.
     */
    public static PaymentSuccessFragment newInstance(String amount, String date, String bankName, String confirmationNumber, String emailAddress, String paymentId) {
        Bundle args = new Bundle();
        args.putString("payment_amount", amount);
        args.putString("payment_date", date);
        args.putString("bank_name", bankName);
        args.putString("confirmation_number", confirmationNumber);
        args.putString("email_address", emailAddress);
        args.putString("payment_id", paymentId);

        PaymentSuccessFragment fragment = new PaymentSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps paymentDate's current text in the cancel date string, so it must run after
     * populateDetails and only once. A second call would wrap the date twice.
     */
    private void showCancelledState() {
        analytics().logCancelPaymentComplete(getArguments().getString("payment_amount", ""), getArguments().getString("confirmation_number", ""));
        paymentCancelled = true;
        title.setText(R.string.cancel_payment_title);
        String formattedText = getResources().getString(R.string.cancel_payment_date, paymentDate.getText());
        paymentDate.setText(formattedText);
        title.setTextColor(getResources().getColor(R.color.color_accent));
        paymentDate.setTextColor(getResources().getColor(R.color.color_accent));
        cancelPayment.setVisibility(View.GONE);
        paymentImageview.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_payment_pending));
        scrollView.scrollTo(0, 0);
        enableNotifications.setVisibility(View.GONE);
        // A margin of 0 removes the 10 dp gap that updateNotificationVisibility adds when the
        // notifications row is shown.
        setDetailsTopMargin(0);
    }

    /**
     * Resizes only the last two characters, in pixels. For example, with a 6-character amount the
     * span covers indexes 4 to 6. The text must have at least two characters, or the start index
     * is negative.
     */
    private void setAmountTextSize(TextView textView, int textSize) {
        SpannableString spannableString = new SpannableString(textView.getText());
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), spannableString.length() - 2, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    /**
     * marginDp goes through toPixels before it becomes the top margin, and the other three margins
     * are set to 0.
     */
    private void setDetailsTopMargin(int marginDp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paymentConfirmationDetails.getLayoutParams();
        params.setMargins(0, ViewExtensionsKt.toPixels(marginDp), 0, 0);
        paymentConfirmationDetails.setLayoutParams(params);
    }

    private void updateNotificationVisibility(boolean paymentDueEnabled) {
        // The row is hidden when payment-due alerts are already on or the push flag is off. For
        // example, alerts off with the flag on shows the row with a 10 dp gap.
        if (paymentDueEnabled || !pushPreferences.isEnabled(FeatureFlag.PUSH_NOTIFICATION)) {
            enableNotifications.setVisibility(View.GONE);
        } else {
            enableNotifications.setVisibility(View.VISIBLE);
            setDetailsTopMargin(10);
        }
    }

    static void cancelPaymentConfirmed(PaymentSuccessFragment paymentSuccessFragment) {
        paymentSuccessFragment.cancelPaymentRequest();
    }

    /**
     * Builds a new listener for each dialog. The primary button confirms and starts the cancel
     * request, and the secondary button only logs that the user declined.
     */
    private DialogHelper.DialogListener createCancelDialogCallback() {
        return new DialogHelper.DialogListener() {
            @Override
            public void onPrimaryClicked(AlertDialog dialog) {
                super.onPrimaryClicked(dialog);
                PaymentSuccessFragment.this.analytics().logPayAccountCompleteClick("button", "cancelpaymentconfirm");
                PaymentSuccessFragment.cancelPaymentConfirmed(PaymentSuccessFragment.this);
            }

            @Override
            public void onSecondaryClicked(AlertDialog dialog) {
                super.onSecondaryClicked(dialog);
                PaymentSuccessFragment.this.analytics().logPayAccountCompleteClick("button", "donotcancelpayment");
            }
        };
    }

    @OnClick(R.id.enable_notifications)
    public void enablePaymentNotifications() {
        Intent intent = new Intent(getContext(), AlertsActivity.class);
        // While the fragment is detached getActivity is null, and the tap does nothing.
        if (getActivity() != null) {
            // Started from the activity, so the result arrives in the host activity's
            // onActivityResult. PaymentActivity checks for this same 327 code.
            getActivity().startActivityForResult(intent, 327);
        }
    }

    @OnClick(R.id.cancel_payment)
    public void onCancelPaymentClick() {
        analytics().logPayAccountCompleteClick("button", "cancelpayment");
        DialogHelper.DialogListener callback = createCancelDialogCallback();
        dialogHelper.showCancelPaymentDialog((BaseActivity) getActivity(), callback);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        if (paymentCancelled) {
            analytics().logPaymentCancelClick("button", "close");
        } else {
            analytics().logPayAccountCompleteClick("button", "close");
        }
        // -1 is RESULT_OK, and it is returned to the caller whether the payment was cancelled or
        // completed.
        getActivity().setResult(-1);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_success, container, false);
        ButterKnife.bind(this, view);
        BaseApplication.getDaggerComponent().inject(this);
        populateDetails();
        // Runs after populateDetails so the span applies to the amount text just set. getDimension
        // returns pixels, which matches AbsoluteSizeSpan.
        setAmountTextSize(paymentAmount, (int) getResources().getDimension(R.dimen.textSizeLarge));
        // Vibrates for 100 ms on every view creation, including after a recreation. Without a
        // vibrator service there is no vibration.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService("vibrator");
        if (vibrator != null) {
            vibrator.vibrate(100L);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on resume, so coming back from AlertsActivity with payment-due alerts on hides
        // the row. Skipped once the payment is cancelled, because showCancelledState has already
        // hidden the row.
        if (!paymentCancelled) {
            updateNotificationVisibility(datastore.getIsPaymentDueEnabled());
        }
        Qualtrics.instance().registerViewVisit("payment success");
        analytics().logPayAccountCompletePage(getArguments().getString("payment_amount", ""), getArguments().getString("confirmation_number", ""), "");
    }

    @Override
    public void onDestroyView() {
        // Cancelling the scope stops an in-flight cancel request from calling its handlers after
        // the view is gone.
        if (cancelScope != null) {
            CoroutineScopeKt.cancel(cancelScope, null);
            cancelScope = null;
        }
        super.onDestroyView();
    }
}
