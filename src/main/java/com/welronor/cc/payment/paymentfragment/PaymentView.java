/*
 * Lists the calls the payment screen must accept. These cover loading state, error, warning and
 * message dialogs, bank selection and the bank list, and amount errors. They also cover scheduled,
 * due and minimum-payment dates, authorization state, form resets, and moving to confirmation with
 * a MakePaymentResponse and payment id. It extends FragmentDelegateListener, so an implementer
 * also supplies that interface's methods.
 */
package com.welronor.cc.payment.paymentfragment;

import com.welronor.cc.base.FragmentDelegateListener;
import com.welronor.synchronysdk.makeapayment.MakePaymentResponse;

import java.util.Calendar;
import java.util.List;

public interface PaymentView extends FragmentDelegateListener {
  void hideLoading();
  void showLoading();
  void showErrorDialog(String title, String message);
  void showWarning(String title, String message);
  void showMessage(String title, String message);
  void setSelectedBank(Integer bank);
  void selectBankAccount(int integer);
  void showAmountError(int errorMessageResId);
  void goToConfirmation();
  void showScheduledDate(Calendar calendar, String formattedDate);
  void showDueDate(Calendar calendar);
  void showMinPaymentDate(Calendar calendar);
  void setAuthorized(boolean isAuthorized);
  void showAuthorizationError();
  void disablePaymentButton();
  void hideAmountError();
  void showDuplicatePaymentError();
  void resetForm();
  void clearPaymentSelection();
  void showBankAccounts(List banks);
  void showAmountSelectionError();
  void showPaymentConfirmation(MakePaymentResponse response, String paymentId);
}
