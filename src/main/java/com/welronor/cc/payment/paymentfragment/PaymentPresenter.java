/*
 * Drives a payment screen: it holds the chosen payment type and amount, validates them against the
 * account's current balance, and schedules the payment through the transaction repository. Results
 * arrive asynchronously through RxUtilsKt.collectInJava on a main coroutine scope, and the
 * handlers restore the fragment, then show a confirmation, a duplicate-payment error or the
 * confirmation screen. Most checks read paymentType, paymentAmount and billInfo, which
 * setPaymentDetails, storePaymentDetails and updateBill replace, plus the shared controller state,
 * whose statement state stands for the selected bank account. The SDK callbacks
 * onMakePaymentResponse and onMakePaymentFailure follow the same success and failure paths.
 */
package com.welronor.cc.payment.paymentfragment;

import kotlin.Unit;

import androidx.fragment.app.Fragment;

import com.welronor.cc.R;
import com.welronor.cc.base.FragmentDelegate;
import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CurrencyAmountFormatter;
import com.welronor.cc.utils.DateHelper;
import com.welronor.cc.utils.RxUtilsKt;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.makeapayment.MakePaymentCallback;
import com.welronor.synchronysdk.makeapayment.MakePaymentErrorResponse;
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.CoroutineScopeKt;

import org.apache.commons.lang3.StringUtils;

import zalvolin.analytics.ScreenAnalytics;
import app.zalvolin.account.ZalvoLinAccount;
import state.AccountState;
import errors.ApiErrors;
import app.component.TrackingEvent;
import app.tags.TagManager;
import com.welronor.cc.core.data.TransactionRepository;

public class PaymentPresenter extends FragmentDelegate
        implements MakePaymentCallback, BankSelectListener {
    /**
     * Payment option code; "OTH" means a custom amount that is checked against the balance, while
     * any other non-empty code skips the amount checks in canMakePayment.
     */
    private String paymentType;

    private ZalvoLinAccount billInfo;

    /**
     * Amount text as entered; currency symbols are stripped with AppUtils.removeCurrencySymbols
     * before any parsing, and the raw text is handed back to the view with confirmations.
     */
    private String paymentAmount;

    private PaymentView view;

    private Syf syfSdk;

    /**
     * Used here only for logging failures, and every call in this class passes code 17.
     */
    private ScreenAnalytics errorDialogs;

    private Fragment fragment2;

    private final TagManager analytics;



    /**
     * Supplies schedulepayment and fetchBankAccounts, whose results are collected on a main
     * coroutine scope.
     */
    private TransactionRepository paymentRepository;



    PaymentPresenter(PaymentFragment paymentFragment, Syf syfSdk,
                     ScreenAnalytics errorDialogs,
                     AccountHistoryState accountState,
                     ZalvoLinAccount accountInfo,
                     TagManager tagManager,
                     TransactionRepository localTransactionRepository) {
        super(paymentFragment, syfSdk);
        this.fragment2 = paymentFragment;
        this.syfSdk = syfSdk;
        this.errorDialogs = errorDialogs;
        // The fragment is also the PaymentView that receives every UI update from this presenter.
        view = paymentFragment;
        billInfo = accountInfo;
        controller = accountState;
        analytics = tagManager;
        paymentRepository = localTransactionRepository ;
    }


    /**
     * Formats with DateHelper's server date format as an eight-digit year, month, day string; used
     * only for the breadcrumb's payment-date attribute.
     */
    private String formatDate(Date date) {
        DateFormat dateFormat =
                DateHelper.createServerDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    /**
     * A bank account counts as selected whenever the controller holds a statement state;
     * canMakePayment and updatePaymentButton both depend on this.
     */
    private boolean hasSelectedBankAccount() {
        return controller.getStatementState() != null;
    }

    /**
     * On success the returned payment id becomes both the id and the confirmation number of a
     * locally built MakePaymentResponse, so the view reuses the SDK confirmation path. An error
     * whose ApiErrorException code is DUPLICATE_PAYMENT shows the duplicate error; any other error
     * goes to the confirmation screen. Returns null as the Unit collectInJava expects.
     */
    private Unit    handlePaymentResult(String paymentAmount,
                                                 final AccountState result) {
        // Pairs with the onFragmentHidden call in processPayment and runs before any branch, so
        // the fragment is restored even for a state that is neither success nor error.
        view.onFragmentShown();
        if (result instanceof AccountState.OperationSuccess) {
            String paymentId =
                    (String) ((AccountState.OperationSuccess) result).getValue();
            // Clears the controller's pending and display items after a successful payment,
            // matching onMakePaymentResponse.
            this.controller.setPendingItems(null);
            this.controller.setDisplayItems(null);

            MakePaymentResponse mockResponse =
                    new MakePaymentResponse();
            mockResponse.setPaymentId(paymentId);
            mockResponse.setPaymentConfirmationNumber(paymentId);
            mockResponse.setConfirmationEmailAddress(billInfo.getEmail());
            this.view.showPaymentConfirmation(mockResponse, paymentAmount);
            this.analytics.trackEvent(
                    TrackingEvent.CONFIRMED_PAYMENT.getEventName());
        } else if (result instanceof AccountState.Error) {
            Throwable response =
                    ((AccountState.Error) result).getError();
            // Only ApiErrorException carries a code; any other throwable yields null and therefore
            // falls through to goToConfirmation.
            String errorCode = response instanceof ApiErrors.ApiErrorException
                    ? ((ApiErrors.ApiErrorException)
                    response).getCode()
                    : null;
            if ("DUPLICATE_PAYMENT".equals(errorCode)) {
                this.view.showDuplicatePaymentError();
            } else {
                this.view.goToConfirmation();
            }
        }
        return null;
    }

    /**
     * Error callback of the scheduling flow; unlike an Error state it never checks for a duplicate
     * payment.
     */
    private Unit handlePaymentError(Throwable error) {
        view.onFragmentShown();
        this.view.goToConfirmation();
        return null;
    }

    /**
     * Loads the fetched bank accounts into the view; non-success states only restore the fragment.
     */
    private Unit handleHistoryResult(AccountState result) {
        view.onFragmentShown();
        if (result instanceof AccountState.OperationSuccess) {
            List items =
                    (List) ((AccountState.OperationSuccess) result).getValue();
            view.showBankAccounts(items);
        }
        return null;
    }

    /**
     * Hides loading and logs the failure message under code 17; no account list is shown.
     */
    private Unit handleHistoryError(Throwable error) {
        view.onFragmentShown();
        view.hideLoading();
        this.errorDialogs.logErrorByCode(
                17,
                error.getMessage());
        return null;
    }

    @Override
    public void onSelect(Integer position) {
        view.setSelectedBank(position);
    }

    /**
     * Same as storePaymentDetails, but also refreshes the message shown for the selection.
     */
    void setPaymentDetails(String paymentType, String paymentAmount) {
        this.paymentType = paymentType;
        this.paymentAmount =paymentAmount;
        this.view.showMessage(paymentType, paymentAmount);
    }

    void storePaymentDetails(String paymentType, String paymentAmount) {
        this.paymentType = paymentType;
        this.paymentAmount =paymentAmount;
    }

    /**
     * Prefers the account's maximum payment date and falls back to DateHelper's current cutoff
     * calendar when it is absent.
     */
    Calendar getDueDateCalendar() {
        if (billInfo.getMaximumPaymentDate() != null) {
            return DateHelper.toCalendar(billInfo.getMaximumPaymentDate());
        }
        return DateHelper.getCurrentCutoffCalendar();
    }

    /**
     * Updates the payment date views and leaves a breadcrumb with the
     * dates involved.
     *
     * @param selectedCalendar selected date
     */
    void initPaymentDateViews(Calendar selectedCalendar) {
        // Stays null when there is no account or no next payment date, which sends null to
        // showScheduledDate.
        Calendar dateCalendar = null;
        if (billInfo != null &&
                billInfo.getNextPaymentDate() != null) {
            DateTimeFormatter dueDateFormat =
                    DateTimeFormatter.ofPattern(
                            "MMM d, yyyy");
            String formatString =
                    billInfo.getNextPaymentDate()
                            .format(dueDateFormat);
            // The next payment date is re-parsed from its toString form as a UTC date so the view
            // receives a Calendar.
            dateCalendar =
                    DateHelper.parseUtcDate(
                            billInfo.getNextPaymentDate()
                                    .toString());
            this.view.showScheduledDate(dateCalendar, formatString);
            // Breadcrumb building is wrapped so any formatting failure is logged as a handled
            // exception instead of interrupting the date update.
            try {
                HashMap<String, Object> attributes =
                        new HashMap<>();
                Date nowEastern = Date.from(Instant.now());
                DateFormat easternTimeFormat =
                        DateHelper.createServerDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ");

                DateFormat dueDateConversionFormat =
                        new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                // Each formatter takes the calendar it will format, so the logged offset follows
                // that calendar's time zone.
                dueDateConversionFormat.setCalendar(dateCalendar);

                DateFormat selectedDateConversionFormat =
                        new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                selectedDateConversionFormat.setCalendar(selectedCalendar);

                attributes.put("is-ntp-initialized",
                        DateHelper.isTrueTimeReady());
                attributes.put("date-eastern",
                        easternTimeFormat.format(nowEastern));
                attributes.put("due-date-string",
                        billInfo.getNextPaymentDate());
                attributes.put("due-date-calendar",
                        dateCalendar == null || dateCalendar.getTime() == null ? null :
                                dueDateConversionFormat.format(dateCalendar.getTime()));
                attributes.put("selected-date-calendar",
                        selectedCalendar == null || selectedCalendar.getTime() == null ? null :
                                selectedDateConversionFormat.format(selectedCalendar.getTime()));

                AnalyticLogger.leaveBreadcrumb("V: PaymentFragment::initPaymentDateViews - Payment Due Date: " + (formatString == null ? "" : formatString), attributes);
            } catch (Exception e) {
                AnalyticLogger.logHandledException(e);
            }
        } else {
            this.view.showScheduledDate(null, null);
        }
        // Both due-date and minimum-payment views receive the selected calendar whichever branch
        // ran above.
        this.view.showDueDate(selectedCalendar);
        this.view.showMinPaymentDate(selectedCalendar);
    }

    @Override
    public void onMakePaymentFailure(MakePaymentErrorResponse makePaymentErrorResponse) {
        Status status = makePaymentErrorResponse.getStatus();
        String message = status == null ? null : status.getResponseDesc();

        view.onFragmentShown();
        if (status != null && "DUPLICATE_PAYMENT".equals(status.getResponseCode())) {
            view.showDuplicatePaymentError();
        } else {
            this.view.goToConfirmation();
        }
        this.errorDialogs.logErrorFromResponse(17,
                makePaymentErrorResponse);
    }

    @Override
    public void onMakePaymentResponse(MakePaymentResponse response) {
        view.onFragmentShown();
        Status status = response.getStatus();
        if (status != null &&
                status.getResponseCode().equals("0")) {
            this.controller.setPendingItems(null);
            this.controller.setDisplayItems(null);

            this.view.showPaymentConfirmation(response, paymentAmount);
            this.analytics.trackEvent(
                    TrackingEvent.CONFIRMED_PAYMENT.getEventName());
        } else {
            onMakePaymentFailure(
                    new MakePaymentErrorResponse(status));
        }
    }

    /**
     * False for an empty type or a disabled flag. For "OTH" the amount must pass
     * validatePaymentAmount, which also updates the amount error view, and be positive and not
     * above the balance; 150 against a balance of 100 fails, 40 passes. In every case the item
     * list must be null or non-empty and a bank account must be selected.
     */
    boolean canMakePayment(boolean isEnabled) {
        boolean result = true;
        if (StringUtils.isEmpty(paymentType)
                || !isEnabled) {
            result = false;
        } else if (paymentType.equals("OTH")) {
            String otherAmount = paymentAmount;
            double balance = Double.valueOf(billInfo.getCurrentBalance());
            boolean isPaymentValid = validatePaymentAmount(paymentAmount, billInfo.getCurrentBalance());
            double _otherAmount = 0.0;

            if (!isPaymentValid) {
                result = false;
            } else {
                if (!StringUtils.isEmpty(otherAmount)) {
                    String clean =
                            AppUtils.removeCurrencySymbols(otherAmount);
                    _otherAmount = Double.parseDouble(clean);
                }
                // Repeats the limits validatePaymentAmount already enforced, using the same symbol
                // stripping and parsing.
                if (balance < _otherAmount) {
                    result = false;
                } else if (_otherAmount <= 0.0) {
                    result = false;
                }
            }
        }
        // A null item list is accepted, so only an explicitly empty list blocks the payment.
        return result && (controller.getItems() == null || !controller.getItems().isEmpty()) && hasSelectedBankAccount();
    }

    /**
     * Does nothing unless a bank account is selected, a type is given and a date exists. Otherwise
     * it hides the fragment, leaves a breadcrumb with the date and raw amount, converts the date
     * to a ZonedDateTime and schedules the payment; the result reaches handlePaymentResult or
     * handlePaymentError.
     */
    void processPayment(String paymentType,
                        String amountString,
                        Calendar dateCalendar) {

        if (controller.getStatementState() != null &&
                !StringUtils.isEmpty(paymentType) && dateCalendar != null) {
            view.onFragmentHidden();
            try {
                HashMap<String, Object> attributes =
                        new HashMap<>();
                Date nowEastern = Date.from(Instant.now());
                DateFormat easternTimeFormat = DateHelper.createServerDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ");

                attributes.put("is-ntp-initialized", DateHelper.isTrueTimeReady());
                attributes.put("date-eastern", easternTimeFormat.format(nowEastern));
                attributes.put("payment-date", formatDate(dateCalendar.getTime()));
                attributes.put("payment-amount", amountString);

                AnalyticLogger.leaveBreadcrumb("V: PaymentFragment::processPayment", attributes);
            } catch (Exception e) {
                AnalyticLogger.logHandledException(e);
            }
            // The chosen instant is viewed in the system default zone, so the date sent follows
            // the device's zone setting.
            ZonedDateTime zdt =
                    ZonedDateTime.ofInstant(dateCalendar.getTime().toInstant(),
                            ZoneId.systemDefault());

            view.onFragmentHidden();
            // Sends the account id and id type from billInfo with the selected bank's account type
            // and id from the statement state; the empty completion lambda returns null as Unit.
            RxUtilsKt.collectInJava(paymentRepository.schedulepayment(billInfo.getAccountId(), billInfo.getAccountIdType(), controller.getStatementState().getAccountType(), amountString,zdt, controller.getStatementState().getAccountId()),
                    CoroutineScopeKt.MainScope(),
                    res -> handlePaymentResult(amountString, res), () -> null, this::handlePaymentError);
        }
    }

    /**
     * Shows the first matching problem: no type, an exact "0.00" amount, then for "OTH" an
     * invalid, over-balance or non-positive amount, each returning early. An empty type still
     * reaches the disable step. With no problem, an enabled flag and a selected bank,
     * showErrorDialog receives the type and amount.
     */
    void updatePaymentButton(boolean isEnabled) {
        boolean clear = false;
        if (StringUtils.isEmpty(paymentType)) {
            this.view.showAmountSelectionError();
        } else {
            // Only the exact string "0.00" is caught here; other zero spellings are left to the
            // "OTH" checks below.
            if (this.paymentAmount.equals("0.00")) {
                this.view.showAmountError(R.string.zero_amount_error);
                return;
            }
            if (paymentType.equals("OTH")) {
                String otherAmount = paymentAmount;
                double balance = Double.valueOf(billInfo.getCurrentBalance());
                boolean isPaymentValid = validatePaymentAmount(this.paymentAmount, billInfo.getCurrentBalance());

                // validatePaymentAmount has already shown the specific amount error, so nothing
                // more is changed in the view.
                if (!isPaymentValid) {
                    return;
                }
                double _otherAmount = 0.0;
                if (!StringUtils.isEmpty(otherAmount)) {
                    String clean =
                            AppUtils.removeCurrencySymbols(otherAmount);
                    _otherAmount = Double.parseDouble(clean);

                }

                if (balance < _otherAmount) {
                    this.view.showAuthorizationError();
                    return;
                } else if (_otherAmount <= 0.0) {
                    this.view.selectBankAccount(0);
                    return;
                }
            }
            clear = true;
        }
        if (!isEnabled) {
            this.view.disablePaymentButton();
        } else if (clear) {
            if (hasSelectedBankAccount()) {
                this.view.showErrorDialog(
                        paymentType, paymentAmount);
            }
        }
    }

    /**
     * The balance is parsed as is, the amount after stripping currency symbols; an unparsable
     * amount returns false without touching the view. Empty text counts as 0.0 and shows
     * payment_need_amount; 120 against a balance of 100 shows payment_too_high; an amount equal to
     * the balance passes and hides the error.
     */
    boolean validatePaymentAmount(String amountText,
                                  String balanceText) {

        double balance = Double.parseDouble(balanceText);
        double amount = 0.0;

        if (!StringUtils.isEmpty(amountText)) {
            try {
                String clean =
                        AppUtils.removeCurrencySymbols(amountText);
                amount = Double.parseDouble(clean);

            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (amount <= 0.0) {
            this.view.showAmountError(
                    R.string.payment_need_amount);
            return false;
        } else if (balance < amount) {
            this.view.showAmountError(
                    R.string.payment_too_high);
            return false;
        }
        this.view.hideAmountError();
        return true;
    }

    /**
     * Replaces the account and refreshes the view: an internally declined account gets the
     * selection message, others a warning with the formatted current balance and minimum due. With
     * sync enabled bank accounts are fetched asynchronously; otherwise the controller's stored
     * items are shown. A null account changes only the field.
     */
    void updateBill(ZalvoLinAccount accountInfo) {
        this.billInfo = accountInfo;
        if (billInfo != null) {
            this.view.setAuthorized(
                    billInfo.isInternalDeclined());
            if (billInfo.isInternalDeclined()) {
                this.view.showMessage(paymentType, paymentAmount);
            } else {
                this.view.showWarning(
                        CurrencyAmountFormatter.formatAmount(
                                billInfo.getCurrentBalance()),
                        CurrencyAmountFormatter.formatAmount(
                                billInfo.getMinPaymentDue()));
            }

            if (this.controller.getSyncEnabled()) {
                view.onFragmentHidden();
                RxUtilsKt.collectInJava(
                        paymentRepository.fetchBankAccounts(billInfo.getAccountId(), billInfo.getAccountIdType()),
                        CoroutineScopeKt.MainScope(),
                        res -> handleHistoryResult(res), () -> null,
                        this::handleHistoryError);
                // Returns so the stored items are not shown before the fetched list arrives
                // through handleHistoryResult.
                return;
            }
            this.view.showBankAccounts(controller.getItems());
        }
    }
}
