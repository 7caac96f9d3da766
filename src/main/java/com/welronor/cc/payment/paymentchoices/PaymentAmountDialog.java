/*
 * Fills six payment choices from the host activity's account and keeps exactly one selected type
 * and amount. Every check method goes through select, which unchecks the other boxes. Typing an
 * amount switches the choice to OTH, and PaymentAmountPresenter validates the typed text against
 * the current balance. doneClicked refuses to close while no choice is made or an other-amount
 * error is showing. Otherwise it reformats the amount, calls the target fragment's
 * onActivityResult with OK and closes.
 */
package com.welronor.cc.payment.paymentchoices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CurrencyAmountFormatter;
import com.welronor.cc.utils.TextFormatUtils;
import com.welronor.synchronysdk.Syf;

import app.zalvolin.account.ZalvoLinAccount;

import paymentamount.PaymentAmountPresenter;

/**
 * Lets the user choose what to pay: the current balance, the minimum due, the statement balance,
 * the amount past due, the total minimum due now, or another amount. Done hands the choice back to
 * the target fragment through onActivityResult (PAYMENT_TYPE_BUNDLE: CBL, MIN, FUL, APD, MPD or
 * OTH; PAYMENT_AMOUNT_BUNDLE: the amount as a plain number with two decimals, the form a payment
 * takes, e.g. "41.60").
 */
public class PaymentAmountDialog extends DialogFragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null before that.
     */
    CheckBox currentCheckbox;
    TextView currentAmount;
    TextView pastDueNotice;
    CheckBox minCheckbox;
    TextView minimumBalText;
    CheckBox statementCheckbox;
    TextView statementBalText;
    TextView headerText;
    CheckBox amountPastCheckbox;
    TextView amountPastText;
    CheckBox totalMinCheckbox;
    TextView totalMinText;
    CheckBox otherAmountCheckbox;
    EditText otherAmountInput;
    LinearLayout amuntPastDueRow;
    LinearLayout totalMinDue;
    TextView doneBtn;
    TextView otherAmtError;

    /**
     * Set by injection when available. Otherwise onCreate builds a plain presenter.
     */
    PaymentAmountPresenter presenter;
    Syf syf;

    /**
     * Read from the host once per view. It is null when the host is not a BaseActivity or has no
     * account, and then every fixed choice keeps a null amount.
     */
    private ZalvoLinAccount account;
    /**
     * One of CBL, MIN, FUL, APD, MPD or OTH once a choice is made. Until then it is null, and Done
     * does nothing.
     */
    private String selectedType;
    /**
     * The raw amount string of the current choice. For OTH it is the typed text with the currency
     * symbols removed.
     */
    private String selectedAmount;

    public static PaymentAmountDialog newInstance() {
        return new PaymentAmountDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getDaggerComponent().inject(this);
        // An injected presenter is kept; a new one is built only if injection left this null.
        if (presenter == null) {
            presenter = new PaymentAmountPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_amount, container, false);
        ButterKnife.bind(this, view);
        account = requireActivity() instanceof BaseActivity ? ((BaseActivity) requireActivity()).getAccount() : null;
        if (account != null) {
            // The labels show formatted amounts, while select keeps the raw account strings.
            currentAmount.setText(CurrencyAmountFormatter.formatAmount(account.getCurrentBalance()));
            minimumBalText.setText(CurrencyAmountFormatter.formatAmount(account.getMinPaymentDue()));
            statementBalText.setText(CurrencyAmountFormatter.formatAmount(account.getStatementBalance()));
            amountPastText.setText(CurrencyAmountFormatter.formatAmount(account.getPastDueAmount()));
            totalMinText.setText(CurrencyAmountFormatter.formatAmount(account.getPastDueAmountDueNow()));
            // The past-due and total-minimum rows show only when the past-due amount parses above
            // zero. For example, 25.00 shows them, while 0.00 or unparsable text hides them.
            boolean pastDue = isPositive(account.getPastDueAmount());
            amuntPastDueRow.setVisibility(pastDue ? View.VISIBLE : View.GONE);
            totalMinDue.setVisibility(pastDue ? View.VISIBLE : View.GONE);
            // The notice follows the account's delinquent flag, not the past-due amount.
            pastDueNotice.setVisibility(account.isDelinquent() ? View.VISIBLE : View.GONE);
        }
        headerText.setText(R.string.make_a_payment);
        otherAmtError.setVisibility(View.GONE);
        return view;
    }

    void checkCurrent() {
        select(currentCheckbox, "CBL", account == null ? null : account.getCurrentBalance());
    }

    void checkMin() {
        select(minCheckbox, "MIN", account == null ? null : account.getMinPaymentDue());
    }

    void checkStatementBal() {
        select(statementCheckbox, "FUL", account == null ? null : account.getStatementBalance());
    }

    void checkAmountPastDue() {
        select(amountPastCheckbox, "APD", account == null ? null : account.getPastDueAmount());
    }

    void checkTotalMin() {
        select(totalMinCheckbox, "MPD", account == null ? null : account.getPastDueAmountDueNow());
    }

    void checkOther() {
        // Selects OTH with the current text, then validates it so any error shows at once.
        select(otherAmountCheckbox, "OTH", AppUtils.removeCurrencySymbols(otherAmountInput.getText().toString()));
        validateAmountEntered();
    }

    /**
     * Runs on every edit of the other amount. Typing selects the other amount; an amount that
     * cannot be paid shows its message under the field.
     */
    void validateAmountEntered() {
        // Returns early when called before the views are bound.
        if (otherAmountInput == null || otherAmtError == null) {
            return;
        }
        String typed = otherAmountInput.getText().toString();
        // Typing switches the choice to OTH. The null amount passed here lasts only until
        // selectedAmount is set below.
        if (!typed.isEmpty() && !otherAmountCheckbox.isChecked()) {
            select(otherAmountCheckbox, "OTH", null);
        }
        // With empty text and another choice checked, that choice is left alone and the error is
        // hidden.
        if (!otherAmountCheckbox.isChecked()) {
            otherAmtError.setVisibility(View.GONE);
            return;
        }
        selectedAmount = AppUtils.removeCurrencySymbols(typed);
        // The presenter returns a string resource id for the message, or null when the amount can
        // be paid. The limit is the current balance, or null when there is no account.
        Integer error = presenter.validateOtherAmount(typed, account == null ? null : account.getCurrentBalance());
        if (error == null) {
            otherAmtError.setVisibility(View.GONE);
        } else {
            otherAmtError.setText(error);
            otherAmtError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is handed back until a choice is made, and an other amount only when it can be paid.
     */
    void doneClicked() {
        // With no choice yet, the dialog stays open.
        if (selectedType == null) {
            return;
        }
        // Validating again means Done is judged on the text as it is now.
        if ("OTH".equals(selectedType)) {
            validateAmountEntered();
            if (otherAmtError.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // With no target fragment the dialog just closes, and the choice is not delivered.
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtra("PAYMENT_TYPE_BUNDLE", selectedType);
            // The kept amount is parsed and rewritten in the two-decimal form described above, for
            // example 41.6 becomes 41.60.
            data.putExtra("PAYMENT_AMOUNT_BUNDLE", TextFormatUtils.formatNumber(Double.parseDouble(selectedAmount)));
            // Calls the target's onActivityResult directly, using the request code set when the
            // target was assigned.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        dismiss();
    }

    void dismissDialog() {
        dismiss();
    }

    /** Checks [box] alone among the choices and keeps its type and amount. */
    private void select(CheckBox box, String type, String amount) {
        // The same six boxes are used in every call, so exactly one box ends up checked.
        CheckBox[] boxes = {currentCheckbox, minCheckbox, statementCheckbox, amountPastCheckbox, totalMinCheckbox, otherAmountCheckbox};
        for (CheckBox other : boxes) {
            other.setChecked(other == box);
        }
        selectedType = type;
        selectedAmount = amount;
    }

    /**
     * True only for a number above zero once the currency symbols are removed. Unparsable text
     * counts as not positive.
     */
    private static boolean isPositive(String amount) {
        try {
            return Double.parseDouble(AppUtils.removeCurrencySymbols(amount)) > 0.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
