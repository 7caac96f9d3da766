/*
 * Drives the make-a-payment form: the user picks an amount, a date, a bank account and an
 * authorization, and each change is forwarded to a PaymentPresenter that validates it and calls
 * back into the PaymentView methods here. The presenter is built in onCreate, attached as listener
 * in onResume and detached in onPause, so view callbacks only arrive while the screen is in front.
 * The form state shared by the handlers is selectedDate, paymentDueDate and paymentSummary.
 * Submitting goes through the presenter, which can answer with a confirmation dialog whose confirm
 * button finally calls processPayment. A successful result then swaps in the success screen.
 */
package com.welronor.cc.payment.paymentfragment;

import kotlin.Unit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.qualtrics.digital.Qualtrics;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseActivity;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.base.BaseFragment;
import com.welronor.cc.core.data.TransactionRepository;
import com.welronor.cc.locator.search.LocatorDialog;
import com.welronor.cc.payment.PaymentSuccessFragment;
import com.welronor.cc.payment.bank.AddBankActivity;
import com.welronor.cc.payment.paymentchoices.PaymentAmountDialog;
import com.welronor.cc.utils.AccessibilityAnnouncer;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CardUtils;
import com.welronor.cc.utils.CurrencyTextWatcher;
import com.welronor.cc.utils.CustomTypefaceSpan;
import com.welronor.cc.utils.DateHelper;
import com.welronor.cc.utils.DateSelectionDialog;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.views.custom.ZalvoLinToolbar;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse;
import com.welronor.synchronysdk.utils.DateUtils;
import com.welronor.synchronysdk.utils.FormattingUtils;

import app.zalvolin.account.ZalvoLinAccount;
import app.tags.TagManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import androidx.core.content.res.ResourcesCompat;

import org.apache.commons.lang3.StringUtils;

/**
 * Payment screen fragment.
 */
public class PaymentFragment extends BaseFragment implements PaymentView, DateSelectionDialog.DateSelectedListener {
    /**
     * Request code given to PaymentAmountDialog as its target-fragment code; onActivityResult acts
     * only on results carrying this code.
     */
    private static final int CODE_CUSTOM_AMOUNT = 626;


    /**
     * Primary-button handler of the dialog built in goToConfirmation. It returns Unit so it fits
     * the Kotlin-style click listener, logs the cancel confirmation and re-runs the presenter's
     * button update with the current authorization state before closing the dialog.
     */
    private Unit onCancelPaymentConfirmed(Dialog dialog) {
        analytics().logPaymentCancelClick("button", "cancelpaymentconfirm");
        presenter.updatePaymentButton(authorizePaymentCheckBox.isChecked());
        dialog.dismiss();
        return Unit.INSTANCE;

    }

    /**
     * Secondary-button handler of the same dialog: it only logs the choice and closes, leaving the
     * form untouched.
     */
    private Unit onKeepPaymentConfirmed(Dialog dialog) {
        analytics().logPaymentCancelClick("button", "donotcancelpayment");
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Confirm button of the dialog from showErrorDialog. The payment is sent with the type and
     * amount captured when that dialog was built, together with whatever selectedDate holds at
     * click time.
     */
    private void onConfirmPaymentClicked(String paymentType, String amount, View view) {
        analytics().logPayAccountClick("button", "confirmpayment");
        presenter.processPayment(paymentType, amount, selectedDate);
        if (confirmationDialog != null) {
            confirmationDialog.dismiss();
        }
    }

    /**
     * Edit button of the same dialog: it logs the choice and closes, returning the user to the
     * form with all selections kept.
     */
    private void onEditDetailsClicked(View view) {
        analytics().logPayAccountClick("button", "editpaymentdetails");
        if (confirmationDialog != null) {
            confirmationDialog.dismiss();
        }
    }


    /**
     * Builds the authorization paragraph as styled text. The span ranges come from locating the
     * phone-number string in the formatted text. The link is taken to start two characters after
     * the phone number ends and to run for the length of the customer-service label. Example:
     * phone number at index 10 with length 14 gives phoneEnd 24, so the link covers 26 to 26 plus
     * the label length.
     */
    private CharSequence buildAuthorizationText() {
        String source = CardUtils.getCustomerServiceLabel(requireContext(), datastore);
        String text = getString(R.string.dialog_authorization, source);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String phoneNumber = getString(R.string.phone_number);
        int phoneStart = text.indexOf(phoneNumber);
        int phoneEnd = phoneStart + phoneNumber.length();
        int linkStart = phoneEnd + 2;
        int linkEnd = linkStart + source.length();

        // Each span is applied only when its range fits inside the text, because setSpan throws on
        // out-of-range indexes.
        if (phoneStart >= 0 && phoneEnd > phoneStart && phoneEnd <= text.length()) {
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.body_text)),
                    phoneStart,
                    phoneEnd,
                    0
            );
        }

        // The link range is checked separately from the phone range, since it is computed from
        // phoneEnd even when that range was not applied.
        if (linkStart >= 0 && linkEnd > linkStart && linkEnd <= text.length()) {
            builder.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (getContext() != null) {
                                // Tapping the link passes the customer-service label, the same
                                // string that fills the link range, to AppUtils.dialPhone. The
                                // context check skips this if the fragment is detached.
                                AppUtils.dialPhone(getContext(), CardUtils.getCustomerServiceLabel(requireContext(), datastore));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Underlining is turned off so the link shows only through its colour
                            // span.
                            ds.setUnderlineText(false);
                        }
                    },
                    linkStart,
                    linkEnd,
                    0
            );
            builder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.pie_chart_blue)),
                    linkStart,
                    linkEnd,
                    0
            );

            // One regular-font span runs from the phone number start through the link end,
            // covering both ranges and the two characters between them.
            if (getActivity() != null && phoneStart >= 0) {
                builder.setSpan(
                        new CustomTypefaceSpan(ResourcesCompat.getFont(getActivity(), R.font.source_sans_regular)),
                        phoneStart,
                        linkEnd,
                        0
                );
            }
        }

        return builder;
    }

    @BindView(R.id.payment_disclosure)
    TextView deliquentDisclosure;
    @BindView(R.id.payment_manual_disclosure)
    TextView nonDeliquentPaymentError;
    @BindView(R.id.select_payment_tv_error)
    TextView selectPaymentError;

    @BindView(R.id.selector_container_delinquent)
    LinearLayout delinSelector;

    @BindView(R.id.selector_container_non_delinquent)
    ConstraintLayout nonDelinSelector;

    @BindView(R.id.current_checkbox)
    CheckBox currentCheckbox;

    @BindView(R.id.minimum_checkbox)
    CheckBox minCheckbox;

    @BindView(R.id.other_radio)
    CheckBox otherAmountCheckbox;

    @BindView(R.id.date_checkbox)
    CheckBox dateCheckBox;

    @BindView(R.id.authorization_radio)
    CheckBox authorizePaymentCheckBox;

    @BindView(R.id.otherTxEdit)
    EditText otherAmountInput;

    @BindView(R.id.submit_button)
    TextView submitButton;

    @BindView(R.id.other_amount_error)
    TextView otherAmtError;

    @BindView(R.id.date_warning)
    TextView penaltyWarningText;

    @BindView(R.id.line_selected_bank_account)
    RecyclerView bankAccountRecyclerView;

    @BindView(R.id.toolbar)
    ZalvoLinToolbar toolbar;

    @BindView(R.id.currentval)
    TextView currentAmount;

    @BindView(R.id.payment_due_date)
    TextView paymentDueDateLabel;

    @BindView(R.id.minimum_tb)
    TextView minimumBalText;

    @BindView(R.id.payment_selection)
    TextView paymentAmount;

    @BindView(R.id.payment_choices_fragment)
    TextView paymentSelectTv;

    @BindView(R.id.minimum_checkbox_val)
    CheckBox finalizedAmountCheckbox;

    @BindView(R.id.scroll_container)
    NestedScrollView scrollingContainer;

    /**
     * Created anew by each showBankAccounts call; setSelectedBank refreshes it, so that call needs
     * a prior showBankAccounts.
     */
    private BankAccountAdapter bankAdapter;
    private PaymentPresenter presenter;
    /**
     * The payment date the form submits. It starts from DateHelper's cutoff calendar, is replaced
     * by onDateSelected, and seeds both the presenter's date views and the calendar dialog.
     */
    private Calendar selectedDate = DateHelper.getCurrentCutoffCalendar();
    private AlertDialog confirmationDialog;
    /**
     * Stored by showScheduledDate and compared against in the penalty-warning checks.
     * showCalendarModal overwrites this same Calendar object in place, so it must already be set
     * before the date checkbox is tapped.
     */
    private Calendar paymentDueDate;
    /**
     * Account snapshot refreshed in each onResume; the amount options, the amount dialog and the
     * calendar dialog read from it.
     */
    private ZalvoLinAccount paymentSummary;

    @Inject
    TagManager paymentRepository;

    @Inject
    TransactionRepository dataStore;


    /**
     * Clears the error state set by showAmountSelectionError from all three amount options.
     */
    private void resetErrorsAndCheckboxes() {
        // Hides both selection error texts and puts the normal radio drawable back on the three
        // amount options.
        selectPaymentError.setVisibility(View.GONE);
        nonDeliquentPaymentError.setVisibility(View.GONE);
        currentCheckbox.setButtonDrawable(R.drawable.radio_button_selector);
        minCheckbox.setButtonDrawable(R.drawable.radio_button_selector);
        otherAmountCheckbox.setButtonDrawable(R.drawable.radio_button_selector);
    }

    private boolean otherAmountFocusLost;

    /**
     * Leaves a breadcrumb with the raw and adjusted bounds used by showCalendarModal. Each
     * SimpleDateFormat takes the calendar it formats, so every value prints in that calendar's own
     * time zone. Any exception is logged and swallowed so logging never stops the calendar from
     * opening.
     */
    private void logCalendarRange(
        @NonNull Calendar minDate,
        @NonNull Calendar maxDate,
        @NonNull Calendar minCalendar,
        @NonNull Calendar maxCalendar) {
        try {
            //Build metadata for the breadcrumb log
            Map<String, Object> breadcrumbLogData = new HashMap<>();

            Date date = DateUtils.now();
            // The current time is formatted with the server-side format from DateUtils, while the
            // four calendars use local US-locale formats.
            DateFormat dateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            DateFormat minDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            minDateFormat.setCalendar(minDate);
            DateFormat maxDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            maxDateFormat.setCalendar(maxDate);
            DateFormat minCalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            minCalFormat.setCalendar(minCalendar);
            DateFormat maxCalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            maxCalFormat.setCalendar(maxCalendar);

            breadcrumbLogData.put("is-ntp-initialized", DateUtils.isNtpInitialized());
            breadcrumbLogData.put("date-eastern", dateFormat.format(date));
            breadcrumbLogData.put("min-date-calendar", (minDate.getTime() != null ? minDateFormat.format(minDate.getTime()) : null ));
            breadcrumbLogData.put("max-date-calendar", (maxDate.getTime() != null ? maxDateFormat.format(maxDate.getTime()) : null ));
            breadcrumbLogData.put("local-min-date-calendar", (minCalendar.getTime() != null ? minCalFormat.format(minCalendar.getTime()) : null ));
            breadcrumbLogData.put("local-max-date-calendar",(maxCalendar.getTime() != null ? maxCalFormat.format(maxCalendar.getTime()) : null ));
            // Epoch millis are logged alongside the formatted strings, giving a zone-free value
            // for each adjusted bound.
            breadcrumbLogData.put("local-min-date-unix-millis", minCalendar.getTimeInMillis());
            breadcrumbLogData.put("local-max-date-unix-millis", maxCalendar.getTimeInMillis());

            AnalyticLogger.leaveBreadcrumb("V: PaymentFragment::prepareCalendarView", breadcrumbLogData);
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }
    }

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    /**
     * Marks the date option as chosen and shows the formatted date as its label, then logs the
     * date with the current time. Like the other breadcrumb helpers, a logging failure is caught
     * and only recorded.
     */
    private void updateDateCheckBox(Calendar dueDate, CheckBox checkBox) {
        checkBox.setChecked(true);
        checkBox.setEnabled(true);
        checkBox.setText(DateHelper.formatDisplayDate(dueDate, 1, getContext()));
        try {
            //Build metadata for the breadcrumb log
            Map<String, Object> breadcrumbLogData = new HashMap<>();

            Date date = DateUtils.now();
            DateFormat dateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            DateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            calendarFormat.setCalendar(dueDate);

            breadcrumbLogData.put("is-ntp-initialized", DateUtils.isNtpInitialized());
            breadcrumbLogData.put("date-eastern", dateFormat.format(date));
            // A null dueDate is logged as null rather than formatted, though the text update above
            // has already used it.
            breadcrumbLogData.put("selected-date-calendar",  (dueDate != null && dueDate.getTime() != null ? calendarFormat.format(dueDate.getTime()) : null));

            AnalyticLogger.leaveBreadcrumb("V: PaymentFragment::setCheckBox - Current Date: " + checkBox.getText(), breadcrumbLogData);
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }
    }

    /**
     * Five amount and date options get the bold face; the authorization checkbox gets the regular
     * face.
     */
    private void applyTypefaces() {
        Typeface boldTypeface = AppUtils.loadFontBold(getContext());
        Typeface regularTypeface = AppUtils.loadFontRegular(getContext());

        currentCheckbox.setTypeface(boldTypeface);
        minCheckbox.setTypeface(boldTypeface);
        otherAmountCheckbox.setTypeface(boldTypeface);
        dateCheckBox.setTypeface(boldTypeface);
        finalizedAmountCheckbox.setTypeface(boldTypeface);
        authorizePaymentCheckBox.setTypeface(regularTypeface);
    }

    private void updatePenaltyWarningVisibility(
        @Nullable Calendar currentDate,
        @Nullable Calendar dueDate,
        @NonNull TextView penaltyWarningText) {
        // The warning shows only when both dates exist, fall on different days and currentDate is
        // the later one. Example: current on the 12th with due on the 10th shows it; both on the
        // 10th hides it; a null date hides it.
        int visibility = currentDate != null && dueDate != null && !DateHelper.isSameDay(currentDate, dueDate) && currentDate.after(dueDate) ? View.VISIBLE : View.GONE;
        penaltyWarningText.setVisibility(visibility);
    }

    /**
     * Maps an option code to the amount string the presenter stores. Only "CBL", "MPD" and "OTH"
     * are passed by this class. Any unmatched code, including "OTH", reads the typed amount with
     * currency symbols removed. A null code throws, as a Java switch on a null String does.
     */
    private String getAmountForOption(String option) {
        String amount;
        switch (option) {
            case "MIN":
                amount = paymentSummary.getMinPaymentDue();
                break;
            case "MPD":
                // The past-due-now amount is reformatted to two decimals with a period as the
                // decimal separator, so "25" becomes "25.00".
                // parseDouble throws on a null or non-numeric value.
                amount = String.format(Locale.US, "%.2f", Double.parseDouble(paymentSummary.getPastDueAmountDueNow()));
                break;
            case "CBL":
                amount = paymentSummary.getCurrentBalance();
                break;
            case "FUL":
                amount = paymentSummary.getStatementBalance();
                break;
            case "APD":
                amount = paymentSummary.getPastDueAmount();
                break;
            default:
                amount = AppUtils.removeCurrencySymbols(otherAmountInput.getText().toString());
                break;
        }
        return amount;
    }

    @Override
    public void selectBankAccount(int position) {
        bankAccountRecyclerView.scrollToPosition(position);
    }

    /**
     * Shows the shared error-message dialog. Its primary button finishes the host activity, unless
     * the fragment is already detached.
     */
    @Override
    public void showLoading() {
        DialogHelper.DialogListener errorDialogListener = new DialogHelper.DialogListener() {
            @Override
            public void onPrimaryClicked(AlertDialog dialog) {
                super.onPrimaryClicked(dialog);
                if (getActivity() == null) return;
                getActivity().finish();
            }
        };

        dialogHelper.showErrorMessageDialog(requireContext(), errorDialogListener);
    }

    @Override
    public void showBankAccounts(List banks) {
        bankAdapter = new BankAccountAdapter(banks, presenter);
        bankAccountRecyclerView.setAdapter(bankAdapter);
    }

    @Override
    public void hideLoading() {
        otherAmtError.setVisibility(View.GONE);
        int color = otherAmountInput.hasFocus() ? R.color.focused_stroke : R.color.stroke;
        otherAmountInput.getBackground().setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
        otherAmountCheckbox.setButtonDrawable(R.drawable.radio_button_selector);
    }

    @Override
    public void showScheduledDate(Calendar paymentDueDate, String scheduledDate) {
        // A null scheduled date hides the due-date label, but the calendar is stored either way so
        // later comparisons can use it.
        if (scheduledDate != null) {
            paymentDueDateLabel.setText(getResources().getString(R.string.payment_due_date, scheduledDate));
            paymentDueDateLabel.setVisibility(View.VISIBLE);
        } else {
            paymentDueDateLabel.setVisibility(View.GONE);
        }
        this.paymentDueDate = paymentDueDate;
    }

    @Override
    public void showAmountError(int errorMessageResId) {
        // Checking the other option first lets any checked-change handler finish its own resets
        // before the error styling below is applied. A CompoundButton only notifies when the state
        // actually changes.
        otherAmountCheckbox.setChecked(true);
        otherAmtError.setVisibility(View.VISIBLE);
        String error = getString(errorMessageResId);
        otherAmtError.setText(error);
        // The message is also announced so screen-reader users hear the error.
        AccessibilityAnnouncer.announce(getContext(), error);
        otherAmountInput.getBackground().setColorFilter(getResources().getColor(R.color.error_red), PorterDuff.Mode.SRC_ATOP);
        otherAmountCheckbox.setButtonDrawable(R.drawable.radio_button_error);
    }

    @Override
    public void showAuthorizationError() {
        // The activity is cast to BaseActivity for the dialog helper.
        dialogHelper.showGotItDialogWithIcon(
                (BaseActivity) getActivity(),
                dialogHelper.createDialogListener(),
                getString(R.string.dialog_oops),
                null,
                getString(R.string.dialog_auth_error));
    }

    /**
     * Logs a chosen date with the current time. The message prints Calendar.MONTH as-is, which is
     * zero-based, so a March date logs month 02. Failures, including a null date, are caught by
     * the same catch.
     */
    public void logDateSelected(Calendar selectedDate) {
        try {
            //Build metadata for the breadcrumb log
            Map<String, Object> breadcrumbLogData = new HashMap<>();

            Date date = DateUtils.now();
            DateFormat dateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            DateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            calendarFormat.setCalendar(selectedDate);

            breadcrumbLogData.put("is-ntp-initialized", DateUtils.isNtpInitialized());
            breadcrumbLogData.put("date-eastern", dateFormat.format(date));
            breadcrumbLogData.put("selected-date-calendar", calendarFormat.format(selectedDate.getTime()));

            AnalyticLogger.leaveBreadcrumb(String.format(
                    Locale.US,
                    "V: PaymentFragment::onDateSet - Selected Date: Year: %04d; Month (index): %02d; Date: %02d",
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH)
                ),
                breadcrumbLogData
            );
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }
    }

    @Override
    public void showPaymentConfirmation(MakePaymentResponse results, String amount) {
        // Formats the amount, date and bank description for the success screen. It logs the
        // completion page, then replaces the contents of the activity's frameLayout container with
        // PaymentSuccessFragment.
        DateFormat sdf = DateHelper.createServerDateFormat("MMMM dd, yyyy");
        String chosenAmount = FormattingUtils.getFormattedAmount(amount);
        String chosenDate = sdf.format(selectedDate.getTime());
        String chosenBank = CardUtils.formatAccountDescription(session.getStatementState(), requireContext());
        String confirmationNumber = results.getPaymentConfirmationNumber();
        String emailAddress = results.getConfirmationEmailAddress();
        String paymentID = results.getPaymentId();
        analytics().logPayAccountCompletePage(chosenAmount, confirmationNumber, "");
        PaymentSuccessFragment fragment = PaymentSuccessFragment.newInstance(chosenAmount, chosenDate, chosenBank, confirmationNumber, emailAddress, paymentID);

        // A detached fragment skips the screen change; the analytics call above has already run by
        // then.
        if (getActivity() == null) return;
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
    }

    /**
     * Builds and shows the payment review dialog: date, bank and amount, plus confirm and edit
     * buttons. Then it leaves a breadcrumb with the same displayed values. The dialog is kept in
     * confirmationDialog so the button handlers and onPause can dismiss it.
     */
    @Override
    public void showErrorDialog(String paymentType, String amount) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogContent = inflater.inflate(R.layout.dialog_payment_confirmation, null, false);

        //Set the text for the content
        TextView paymentDateText = dialogContent.findViewById(R.id.payment_date_tv);
        TextView bankNameText = dialogContent.findViewById(R.id.bank_name_tv);
        TextView amountText = dialogContent.findViewById(R.id.payment_amount_tv);

        // The same server date format as showPaymentConfirmation, so the review and success
        // screens show the date identically.
        String date = DateHelper.createServerDateFormat("MMMM dd, yyyy").format(selectedDate.getTime());
        paymentDateText.setText(date);
        String bank = CardUtils.formatAccountDescription(session.getStatementState(), getContext());
        bankNameText.setText(bank);
        amountText.setText(FormattingUtils.getFormattedAmount(amount));

        AppUtils.setTrailingTextSize(amountText, (int) getResources().getDimension(R.dimen.super_sized_text));

        //Set the onclick buttons
        View confirmButton = dialogContent.findViewById(R.id.confirm_button);
        // The lambda captures paymentType and amount as they are now, so later form edits do not
        // change what confirm sends.
        confirmButton.setOnClickListener((view) -> onConfirmPaymentClicked(paymentType, amount, view));

        View editButton = dialogContent.findViewById(R.id.edit_button);
        editButton.setOnClickListener(this::onEditDetailsClicked);

        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // or onPause dismiss it.
        confirmationDialog = new AlertDialog.Builder(getContext())
                .setView(dialogContent)
                .setCancelable(false)
                .create();
        if (confirmationDialog.getWindow() != null) {
            confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The second setBackgroundDrawable call replaces the first with a fully transparent
            // ColorDrawable wrapped in an InsetDrawable. InsetDrawable treats these four values as
            // pixels.
            final ColorDrawable colorDrawable = new ColorDrawable(0);
            final int insetLeft = 16, insetTop = 96, insetRight = 16, insetBottom = 47;
            InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, insetLeft, insetTop, insetRight, insetBottom);
            confirmationDialog.getWindow().setBackgroundDrawable(insetDrawable);
        }
        confirmationDialog.show();

        try {
            //Build metadata for the breadcrumb log
            Map<String, Object> breadcrumbLogData = new HashMap<>();

            Date dateNow = DateUtils.now();
            DateFormat dateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            breadcrumbLogData.put("is-ntp-initialized", DateUtils.isNtpInitialized());
            breadcrumbLogData.put("date-eastern", dateFormat.format(dateNow));
            breadcrumbLogData.put("payment-date", date);
            breadcrumbLogData.put("bank-display-name", bank);
            breadcrumbLogData.put("payment-amount", FormattingUtils.getFormattedAmount(amount));

            AnalyticLogger.leaveBreadcrumb("V: PaymentFragment::showPaymentConfirmationAlert", breadcrumbLogData);
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }
    }

    public void updateSubmitButton() {
        // The submit button's only enable rule in the form flow: the presenter decides from its
        // stored selection plus the authorization checkbox. Nearly every input handler here ends
        // by calling this.
        submitButton.setEnabled(presenter.canMakePayment(authorizePaymentCheckBox.isChecked()));
    }

    @Override
    public void showWarning(String availableAmount, String minDue) {
        currentAmount.setText(availableAmount);
        minimumBalText.setText(minDue);
        // Attaches a currency-formatting watcher to the other-amount input each time this runs.
        otherAmountInput.addTextChangedListener(new CurrencyTextWatcher(otherAmountInput, true));
    }

    public void showAuthorizationWarning() {
        // Announces the error with an "Error, " prefix and marks the authorization checkbox with
        // the error drawable.
        AccessibilityAnnouncer.announce(getContext(), "Error, " + getString(R.string.payment_confirmation_authorization_error));
        authorizePaymentCheckBox.setButtonDrawable(R.drawable.radio_button_error);
    }


    @Override
    public void onDateSelected(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        showDueDate(selectedDate);
        logDateSelected(selectedDate);
        updatePenaltyWarningVisibility(this.selectedDate, paymentDueDate, penaltyWarningText);
    }

    /**
     * The three amount checkboxes act as one radio group. Unchecking the others fires their
     * handlers, which store a null selection. This handler stores its own choice after them, so
     * its selection is the one kept.
     */
    @OnCheckedChanged(R.id.current_checkbox)
    void checkCurrent() {
        if (currentCheckbox.isChecked()) {
            minCheckbox.setChecked(false);
            otherAmountCheckbox.setChecked(false);
            String currentBalance = getAmountForOption("CBL");
            presenter.storePaymentDetails("CBL", currentBalance);
        } else {
            // Unchecking the current option clears the stored selection.
            presenter.storePaymentDetails(null, null);
        }
        resetErrorsAndCheckboxes();
        hideLoading();
        updateSubmitButton();
    }

    /**
     * Same pattern as checkCurrent, but this option stores the "MPD" code with the reformatted
     * past-due-now amount.
     */
    @OnCheckedChanged(R.id.minimum_checkbox)
    void checkMin() {
        if (minCheckbox.isChecked()) {
            currentCheckbox.setChecked(false);
            otherAmountCheckbox.setChecked(false);
            String minPaymentDue = getAmountForOption("MPD");
            presenter.storePaymentDetails("MPD", minPaymentDue);
        } else {
            presenter.storePaymentDetails(null, null);
        }
        resetErrorsAndCheckboxes();
        hideLoading();
        updateSubmitButton();
    }

    /**
     * Same pattern, storing whatever is typed in the input. It ends with validateAmountEntered
     * instead of hideLoading, so an invalid typed amount shows its error again right away.
     */
    @OnCheckedChanged(R.id.other_radio)
    void checkOther() {
        if (otherAmountCheckbox.isChecked()) {
            currentCheckbox.setChecked(false);
            minCheckbox.setChecked(false);
            String otherAmount = getAmountForOption("OTH");
            presenter.storePaymentDetails("OTH", otherAmount);
        } else {
            presenter.storePaymentDetails(null, null);
        }
        resetErrorsAndCheckboxes();
        validateAmountEntered();
        updateSubmitButton();
    }

    @Override
    public void showDuplicatePaymentError() {
        dialogHelper.showErrorDialogWithText(
                (BaseActivity) getActivity(),
                dialogHelper.createDialogListener(),
                AppUtils.getPaymentErrorMessage("DUPLICATE_PAYMENT", getContext()));
    }

    @Override
    public void showDueDate(Calendar dueDate) {
        updateDateCheckBox(dueDate, dateCheckBox);
    }

    @Override
    public void showMessage(String statementBalance, String pastDue) {
        paymentAmount.setVisibility(StringUtils.isNotEmpty(statementBalance) && StringUtils.isNotEmpty(pastDue) ? View.GONE : View.VISIBLE);
        finalizedAmountCheckbox.setVisibility(StringUtils.isNotEmpty(statementBalance) && StringUtils.isNotEmpty(pastDue) ? View.VISIBLE : View.GONE);
        finalizedAmountCheckbox.setText(FormattingUtils.getFormattedAmount(pastDue));
        paymentSelectTv.setText(getString(StringUtils.isNotEmpty(statementBalance) && StringUtils.isNotEmpty(pastDue) ? R.string.payment_select_finalized : R.string.payment_select_choose));
    }

    @OnClick(R.id.selector_container_delinquent)
    void launchAmountDialog() {
        // Analytics only for accounts flagged internally declined.
        if (paymentSummary.isInternalDeclined()) {
            analytics().logSelectAmountLinkClick();
        }
        if (getFragmentManager() != null) {
            PaymentAmountDialog dialog = PaymentAmountDialog.newInstance();
            dialog.setTargetFragment(this, CODE_CUSTOM_AMOUNT);
            dialog.show(getFragmentManager(), "");
        }
        updateSubmitButton();
    }

    @Override
    public void onFragmentShown() {
        hideLoading();
        scrollingContainer.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
    }

    @Override
    public void goToConfirmation() {
        // Shows the authorization handoff dialog with the styled text from buildAuthorizationText.
        // Its listeners receive the dialog itself, cast to Dialog.
        LocatorDialog dialog = new LocatorDialog(getLayoutInflater());
        dialog.setHeaderImageResource(R.drawable.ic_payment_auth_handoff_icon);
        dialog.setTitle(R.string.payment_handoff_title);
        dialog.addText(buildAuthorizationText());
        dialog.setPrimaryText(R.string.payment_handoff_confirm);
        dialog.setPrimaryClickListener(g -> onCancelPaymentConfirmed((Dialog) g));
        dialog.setSecondaryText(R.string.dialog_negative);
        dialog.setSecondaryClickListener(g -> onKeepPaymentConfirmed((Dialog) g));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results skip the update, but the submit button is
        // recomputed in every case.
        if (requestCode == CODE_CUSTOM_AMOUNT && resultCode == Activity.RESULT_OK) {
            String amountType = data.getStringExtra("PAYMENT_TYPE_BUNDLE");
            String paymentAmt = data.getStringExtra("PAYMENT_AMOUNT_BUNDLE");
            selectPaymentError.setVisibility(View.GONE);
            nonDeliquentPaymentError.setVisibility(View.GONE);
            // Clears both selection errors before the presenter stores the type and amount the
            // dialog returned.
            presenter.setPaymentDetails(amountType, paymentAmt);
        }

        updateSubmitButton();
    }

    @OnClick(R.id.authorization_radio)
    void onAuthorizationMessageClicked() {
        // Flips the checkbox's state; the change also fires updateAuthorizeButton.
        authorizePaymentCheckBox.setChecked(!authorizePaymentCheckBox.isChecked());
        updateSubmitButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the presenter constructor receives the injected
        // repository fields.
        BaseApplication.getDaggerComponent().inject(this);
        presenter = new PaymentPresenter(this, syfSdk, analytics(), session, getAccount(), paymentRepository, dataStore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @OnFocusChange(R.id.otherTxEdit)
    void onOtherAmountFocusChange(boolean hasFocus) {
        // Focusing the input selects the other option, which fires checkOther if it was unchecked.
        // Losing focus validates what was typed.
        if (hasFocus) {
            otherAmountCheckbox.setChecked(true);
        }
        otherAmountFocusLost = !hasFocus;
        if (!hasFocus) {
            validateAmountEntered();
        }
        updateSubmitButton();
    }

    @OnClick(R.id.otherTxEdit)
    void onOtherAmountclick() {
        // A tap goes through the same path as gaining focus.
        onOtherAmountFocusChange(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches this view from the presenter and dismisses any open review dialog, so no dialog
        // stays over a paused screen. onResume reattaches the listener.
        presenter.clearListener();
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            confirmationDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set and paymentSummary refreshed before updateBill and
        // initPaymentDateViews, so callbacks those calls make reach this view with current account
        // data.
        presenter.setListener(this);
        paymentSummary = getAccount();

        presenter.updateBill(getAccount());
        presenter.initPaymentDateViews(selectedDate);

        updateSubmitButton();

        analytics().logPayAccountPage();
        Qualtrics.instance().registerViewVisit("payment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binding must run before anything touches the bound view fields, including
        // the toolbar and applyTypefaces below.
        ButterKnife.bind(this, view);
        toolbar.getTitle().setText(getResources().getString(R.string.make_a_payment));
        applyTypefaces();
    }

    public void showDefaultDialog() {
        // Got-it dialog with the generic payment error message and no title.
        dialogHelper.showGotItDialogWithIcon(
                (BaseActivity) getActivity(),
                dialogHelper.createDialogListener(),
                null,
                null,
                getString(R.string.payment_error_message)
        );
    }

    @OnClick(R.id.submit_button)
    void reviewPaymentDetails() {
        // Submit hands the authorization state to the presenter, which decides what comes next.
        presenter.updatePaymentButton(authorizePaymentCheckBox.isChecked());
        analytics().logPayAccountClick("button", "submitpayment");
    }

    @Override
    public void setSelectedBank(Integer bankIndex) {
        bankAdapter.refresh();
    }

    /**
     * Logs the current selection, then opens a date picker bounded by whole local days. The lower
     * bound is midnight of the cutoff date and the upper bound is 23:59:59 on the presenter's due
     * date. Example: a cutoff calendar on the 14th and a due date on the 20th let every day from
     * the 14th through the 20th be picked.
     */
    @OnClick(R.id.date_checkbox)
    void showCalendarModal() {
        int selectedYear = selectedDate.get(Calendar.YEAR);
        int selectedMonth = selectedDate.get(Calendar.MONTH);
        int selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);

        try {
            //Build metadata for the breadcrumb log
            Map<String, Object> breadcrumbLogData = new HashMap<>();

            Date date = DateUtils.now();
            DateFormat dateFormat = DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            DateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            calendarFormat.setCalendar(selectedDate);

            breadcrumbLogData.put("is-ntp-initialized", DateUtils.isNtpInitialized());
            breadcrumbLogData.put("date-eastern", dateFormat.format(date));
            breadcrumbLogData.put("selected-date-calendar", selectedDate.getTime() != null ? calendarFormat.format(selectedDate.getTime()) : null);

            AnalyticLogger.leaveBreadcrumb(String.format(
                    Locale.US,
                    "V: PaymentFragment::showCalendarModal - Selected Date: Year: %04d; Month (index): %02d; Date: %02d",
                    selectedYear,
                    selectedMonth,
                    selectedDay
                ),
                breadcrumbLogData
            );
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }

        // A detached fragment skips the dialog but still recomputes the submit button.
        if (getContext() != null) {
            // Current date
            Calendar currentCalendar = DateHelper.getCurrentCutoffCalendar();
            // max date (paymentDueDate)
            Calendar maxCalendar = presenter.getDueDateCalendar();
            // min date (today)
            Calendar minCalendar = DateHelper.getCurrentCalendar();
            minCalendar.set(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            );
            // Set max date time to the end of the maxCalendar's date
            Calendar localMaxCalendar = DateHelper.getCurrentCalendar();
            localMaxCalendar.set(
                maxCalendar.get(Calendar.YEAR),
                maxCalendar.get(Calendar.MONTH),
                maxCalendar.get(Calendar.DAY_OF_MONTH),
                23,
                59,
                59
            );

            logCalendarRange(currentCalendar, maxCalendar, minCalendar, localMaxCalendar);

            // Overwrites the stored due-date Calendar in place with the account's next payment
            // date at UTC midnight before handing it to the dialog. The same object is read later
            // by the penalty-warning checks.
            paymentDueDate.setTime(Date.from(
                paymentSummary.getNextPaymentDate()
                    .atStartOfDay(ZoneOffset.UTC)
                    .toInstant()
            ));

            // This fragment is the DateSelectedListener, so a chosen date returns through
            // onDateSelected.
            DateSelectionDialog dialog = new DateSelectionDialog(
                requireContext(),
                minCalendar,
                localMaxCalendar,
                this.paymentDueDate,
                this
            );

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.show();
        }
        updateSubmitButton();
    }

    @OnClick(R.id.add_bank)
    void startAddBankFlow() {
        analytics().logPayAccountClick("button", "addbankaccount");
        // Starts AddBankActivity. The bank list refresh on return comes from presenter work
        // started in onResume.
        startActivity(new Intent(getContext(), AddBankActivity.class));
    }

    @Override
    public void showMinPaymentDate(Calendar minPaymentDate) {
        // Same late-warning rule as onDateSelected, applied to the minimum payment date the
        // presenter supplies.
        updatePenaltyWarningVisibility(minPaymentDate, paymentDueDate, penaltyWarningText);
    }

    @OnCheckedChanged(R.id.authorization_radio)
    void updateAuthorizeButton() {
        updateSubmitButton();
        // Once authorized, focus moves to submit and the scroll view moves toward the bottom so
        // the button is in view.
        if (authorizePaymentCheckBox.isChecked()) {
            submitButton.requestFocus();
            scrollingContainer.smoothScrollTo(0, scrollingContainer.getBottom());
        }
    }

    @Override
    public void showAmountSelectionError() {
        selectPaymentError.setVisibility(View.VISIBLE);
        nonDeliquentPaymentError.setVisibility(View.VISIBLE);
        AccessibilityAnnouncer.announce(getContext(), "Error, " + nonDeliquentPaymentError.getText().toString());
        currentCheckbox.setButtonDrawable(R.drawable.radio_button_error);
        minCheckbox.setButtonDrawable(R.drawable.radio_button_error);
        otherAmountCheckbox.setButtonDrawable(R.drawable.radio_button_error);
    }

    /**
     * Runs on every text change as well as from the focus and check handlers. It does nothing
     * unless the other option is checked. A missing account snapshot validates against an empty
     * balance. The typed amount is stored on every pass, so the presenter always holds the latest
     * text.
     */
    @OnTextChanged(R.id.otherTxEdit)
    void validateAmountEntered() {
        if (!otherAmountCheckbox.isChecked()) return;
        String amount = otherAmountInput.getText().toString();
        presenter.validatePaymentAmount(
                amount,
                paymentSummary != null ? paymentSummary.getCurrentBalance(): "");

        presenter.storePaymentDetails("OTH", getAmountForOption("OTH"));
        updateSubmitButton();
    }

    @Override
    public void onFragmentHidden() {
        clearView();
        submitButton.setEnabled(false);
    }

    /**
     * Clears the form from the screen while the payment or bank list is fetched; onFragmentShown
     * shows it again.
     */
    private void clearView() {
        scrollingContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAuthorized(boolean authorized) {
        deliquentDisclosure.setVisibility(authorized ? View.VISIBLE : View.GONE);
        nonDelinSelector.setVisibility(authorized ? View.GONE : View.VISIBLE);
        delinSelector.setVisibility(authorized ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disablePaymentButton() {
        submitButton.setEnabled(false);
    }

    /**
     * Undoes showAmountError's error: the message, the field's red tint and the error radio.
     */
    @Override
    public void hideAmountError() {
        otherAmtError.setVisibility(View.GONE);
        otherAmountInput.getBackground().clearColorFilter();
        otherAmountCheckbox.setButtonDrawable(R.drawable.radio_button_selector);
    }

    @Override
    public void clearPaymentSelection() {
        currentCheckbox.setChecked(false);
        minCheckbox.setChecked(false);
        otherAmountCheckbox.setChecked(false);
        presenter.storePaymentDetails(null, null);
    }

    /**
     * Back to an untouched form: no amount chosen, no typed amount or amount error, and the
     * authorization unchecked.
     */
    @Override
    public void resetForm() {
        // Clearing the selection first means the text reset below hits validateAmountEntered's
        // early return and does not store an "OTH" amount again.
        clearPaymentSelection();
        otherAmountInput.setText("");
        hideAmountError();
        authorizePaymentCheckBox.setChecked(false);
    }
}
