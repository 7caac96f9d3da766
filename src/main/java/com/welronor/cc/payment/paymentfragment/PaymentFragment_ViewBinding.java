/*
 * Connects PaymentFragment to its layout. The constructor finds each required view under source,
 * stores it in the fragment's fields and wires events to fragment methods. The authorization,
 * current, minimum and other checkboxes report checked-state changes. The submit button and the
 * calendar, add-bank, authorization-message and amount-selector views report clicks. The
 * other-amount input reports clicks, focus changes and text edits. Each view given a listener is
 * also held privately, so unbind, called once after construction, can detach those listeners and
 * clear the fragment's fields.
 */
package com.welronor.cc.payment.paymentfragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it and refuses to run again once it is null.
   */
  private PaymentFragment target;

  /**
   * Views with listeners, kept so unbind can detach exactly what the constructor attached.
   */
  private View authorizePaymentCheckBoxView;

  private View submitButtonView;

  private View currentCheckboxView;

  private View minCheckboxView;

  private View otherAmountCheckboxView;

  /**
   * The other-amount input carries three listeners, for click, focus and text, and unbind removes
   * all three.
   */
  private View otherAmountInputView;

  /**
   * Held because removal requires the same watcher object that was added.
   */
  private TextWatcher otherAmountInputWatcher;

  private View showCalendarView;

  private View addBankView;

  private View authorizationMessageView;

  private View amountDialogView;

  /**
   * findRequiredView throws when an id is missing under source, and castView throws on a wrong
   * view class. Each names the field and methods from its description string, so a layout that
   * drifts from these ids fails when the fragment is bound.
   */
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are assigned directly and get no private copy, since unbind has
    // no listener to remove from them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
    target.selectPaymentError = Utils.findRequiredViewAsType(source, R.id.select_payment_tv_error, "field 'selectPaymentError'", TextView.class);
    target.dateCheckBox = Utils.findRequiredViewAsType(source, R.id.date_checkbox, "field 'dateCheckBox'", CheckBox.class);
    target.finalizedAmountCheckbox = Utils.findRequiredViewAsType(source, R.id.minimum_checkbox_val, "field 'finalizedAmountCheckbox'", CheckBox.class);
    target.bankAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.line_selected_bank_account, "field 'bankAccountRecyclerView'", RecyclerView.class);
    target.penaltyWarningText = Utils.findRequiredViewAsType(source, R.id.date_warning, "field 'penaltyWarningText'", TextView.class);
    target.paymentDueDateLabel = Utils.findRequiredViewAsType(source, R.id.payment_due_date, "field 'paymentDueDateLabel'", TextView.class);
    // The four checkboxes here use checked-change listeners, so each handler runs on any change of
    // state, including a setChecked call from code, not only on a tap, and without debouncing.
    view = Utils.findRequiredView(source, R.id.authorization_radio, "field 'authorizePaymentCheckBox' and method 'updateAuthorizeButton'");
    target.authorizePaymentCheckBox = Utils.castView(view, R.id.authorization_radio, "field 'authorizePaymentCheckBox'", CheckBox.class);
    authorizePaymentCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not forwarded; the fragment method receives no argument about the new
        // state.
        target.updateAuthorizeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_submit, "field 'submitButton' and method 'reviewPaymentDetails'");
    target.submitButton = Utils.castView(view, R.id.payment_submit, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reviewPaymentDetails();
      }
    });
    target.paymentSelectTv = Utils.findRequiredViewAsType(source, R.id.payment_choices_fragment, "field 'paymentSelectTv'", TextView.class);
    target.deliquentDisclosure = Utils.findRequiredViewAsType(source, R.id.payment_disclosure, "field 'deliquentDisclosure'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_selection, "field 'paymentAmount'", TextView.class);
    // If a handler changes the checked state of another bound checkbox, that checkbox's own
    // handler runs in turn during the call.
    view = Utils.findRequiredView(source, R.id.current_checkbox, "field 'currentCheckbox' and method 'checkCurrent'");
    target.currentCheckbox = Utils.castView(view, R.id.current_checkbox, "field 'currentCheckbox'", CheckBox.class);
    currentCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkCurrent();
      }
    });
    target.currentAmount = Utils.findRequiredViewAsType(source, R.id.currentval, "field 'currentAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minimum_checkbox, "field 'minCheckbox' and method 'checkMin'");
    target.minCheckbox = Utils.castView(view, R.id.minimum_checkbox, "field 'minCheckbox'", CheckBox.class);
    minCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkMin();
      }
    });
    target.minimumBalText = Utils.findRequiredViewAsType(source, R.id.minimum_tb, "field 'minimumBalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_radio, "field 'otherAmountCheckbox' and method 'checkOther'");
    target.otherAmountCheckbox = Utils.castView(view, R.id.other_radio, "field 'otherAmountCheckbox'", CheckBox.class);
    otherAmountCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkOther();
      }
    });
    // One input is bound for its field plus three methods, as the description lists.
    view = Utils.findRequiredView(source, R.id.otherTxEdit, "field 'otherAmountInput', method 'onOtherAmountclick', method 'onOtherAmountFocusChange', and method 'validateAmountEntered'");
    target.otherAmountInput = Utils.castView(view, R.id.otherTxEdit, "field 'otherAmountInput'", EditText.class);
    otherAmountInputView = view;
    // Taps on the input are debounced; focus changes and text edits are delivered each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherAmountclick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is passed on, so the fragment learns of both gaining and losing focus.
        target.onOtherAmountFocusChange(hasFocus);
      }
    });
    // Only onTextChanged acts, so validateAmountEntered runs on each edit to the input.
    otherAmountInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.validateAmountEntered();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(otherAmountInputWatcher);
    // The error labels, selector containers and scroll container get fields only, no listeners.
    target.otherAmtError = Utils.findRequiredViewAsType(source, R.id.other_amount_error, "field 'otherAmtError'", TextView.class);
    target.nonDeliquentPaymentError = Utils.findRequiredViewAsType(source, R.id.payment_manual_disclosure, "field 'nonDeliquentPaymentError'", TextView.class);
    target.nonDelinSelector = Utils.findRequiredViewAsType(source, R.id.selector_container_non_delinquent, "field 'nonDelinSelector'", ConstraintLayout.class);
    target.delinSelector = Utils.findRequiredViewAsType(source, R.id.selector_container_delinquent, "field 'delinSelector'", LinearLayout.class);
    target.scrollingContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollingContainer'", NestedScrollView.class);
    // The calendar, add-bank, authorization-message and amount-selector views are bound only for
    // clicks and are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.calendar_button, "method 'showCalendarModal'");
    showCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCalendarModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank, "method 'startAddBankFlow'");
    addBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddBankFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization_message, "method 'onAuthorizationMessageClicked'");
    authorizationMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorizationMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_selector_link, "method 'launchAmountDialog'");
    amountDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchAmountDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // Calling unbind twice throws instead of acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so the guard catches a repeat call.
    this.target = null;

    // Clearing the fragment's view fields lets the fragment outlive its layout without holding
    // those views.
    target.toolbar = null;
    target.selectPaymentError = null;
    target.dateCheckBox = null;
    target.finalizedAmountCheckbox = null;
    target.bankAccountRecyclerView = null;
    target.penaltyWarningText = null;
    target.paymentDueDateLabel = null;
    target.authorizePaymentCheckBox = null;
    target.submitButton = null;
    target.paymentSelectTv = null;
    target.deliquentDisclosure = null;
    target.paymentAmount = null;
    target.currentCheckbox = null;
    target.currentAmount = null;
    target.minCheckbox = null;
    target.minimumBalText = null;
    target.otherAmountCheckbox = null;
    target.otherAmountInput = null;
    target.otherAmtError = null;
    target.nonDeliquentPaymentError = null;
    target.nonDelinSelector = null;
    target.delinSelector = null;
    target.scrollingContainer = null;

    ((CompoundButton) authorizePaymentCheckBoxView).setOnCheckedChangeListener(null);
    // Checked-change listeners are cleared through setOnCheckedChangeListener(null), because
    // setOnClickListener(null) would leave them attached and still holding the fragment.
    authorizePaymentCheckBoxView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    ((CompoundButton) currentCheckboxView).setOnCheckedChangeListener(null);
    currentCheckboxView = null;
    ((CompoundButton) minCheckboxView).setOnCheckedChangeListener(null);
    minCheckboxView = null;
    ((CompoundButton) otherAmountCheckboxView).setOnCheckedChangeListener(null);
    otherAmountCheckboxView = null;
    // All three listeners on the input are detached; the watcher is nulled only after removal,
    // which needs that saved instance.
    otherAmountInputView.setOnClickListener(null);
    otherAmountInputView.setOnFocusChangeListener(null);
    ((TextView) otherAmountInputView).removeTextChangedListener(otherAmountInputWatcher);
    otherAmountInputWatcher = null;
    otherAmountInputView = null;
    // Each anonymous click listener captures target, so clearing it breaks the path from the view
    // back to the fragment.
    showCalendarView.setOnClickListener(null);
    showCalendarView = null;
    addBankView.setOnClickListener(null);
    addBankView = null;
    authorizationMessageView.setOnClickListener(null);
    authorizationMessageView = null;
    amountDialogView.setOnClickListener(null);
    amountDialogView = null;
  }
}
