/*
 * Connects PaymentAmountDialog to its layout. The constructor finds each required view under the
 * given root and stores it in the dialog's fields. It sends clicks on the amount checkboxes, the
 * done button and the close view to dialog methods, and sends text changes in the other-amount
 * input to validateAmountEntered. Each view that gets a listener is also kept in a private field,
 * so unbind can later detach exactly those listeners. unbind must run once, after the constructor;
 * it nulls the dialog's fields, removes the listeners and drops its own references.
 */
package com.welronor.cc.payment.paymentchoices;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welronor.cc.R;

public class PaymentAmountDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PaymentAmountDialog target;

  /**
   * Views kept only so unbind can detach the listeners placed on them; the dialog holds its own
   * typed references in separate fields.
   */
  private View currentCheckboxView;

  private View minCheckboxView;

  private View statementCheckboxView;

  private View amountPastCheckboxView;

  private View totalMinCheckboxView;

  private View otherAmountCheckboxView;

  private View otherAmountInputView;

  /**
   * Kept because removeTextChangedListener needs the very watcher object that was added.
   */
  private TextWatcher otherAmountInputWatcher;

  private View doneBtnView;

  private View dismissDialogView;

  /**
   * Each findRequiredView call throws when the id is absent under source, and castView throws when
   * the view is not of the stated class. The quoted description names the field and method in that
   * error, so a layout mismatch fails here, at binding time.
   */
  public PaymentAmountDialog_ViewBinding(PaymentAmountDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed checkbox field and the click target.
    view = Utils.findRequiredView(source, R.id.amount_dialog_current_checkbox, "field 'currentCheckbox' and method 'checkCurrent'");
    target.currentCheckbox = Utils.castView(view, R.id.amount_dialog_current_checkbox, "field 'currentCheckbox'", CheckBox.class);
    currentCheckboxView = view;
    // The debouncing listener ignores further clicks until a re-enable step it posts to the view
    // has run, so a quick double tap calls checkCurrent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkCurrent();
      }
    });
    target.currentAmount = Utils.findRequiredViewAsType(source, R.id.amount_dialog_current_amount, "field 'currentAmount'", TextView.class);
    target.pastDueNotice = Utils.findRequiredViewAsType(source, R.id.amount_dialog_past_due_notice, "field 'pastDueNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_dialog_min_checkbox, "field 'minCheckbox' and method 'checkMin'");
    target.minCheckbox = Utils.castView(view, R.id.amount_dialog_min_checkbox, "field 'minCheckbox'", CheckBox.class);
    minCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkMin();
      }
    });
    target.minimumBalText = Utils.findRequiredViewAsType(source, R.id.amount_dialog_min_text, "field 'minimumBalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_dialog_statement_checkbox, "field 'statementCheckbox' and method 'checkStatementBal'");
    target.statementCheckbox = Utils.castView(view, R.id.amount_dialog_statement_checkbox, "field 'statementCheckbox'", CheckBox.class);
    statementCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkStatementBal();
      }
    });
    target.statementBalText = Utils.findRequiredViewAsType(source, R.id.amount_dialog_statement_text, "field 'statementBalText'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.amount_dialog_header, "field 'headerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_dialog_past_due_checkbox, "field 'amountPastCheckbox' and method 'checkAmountPastDue'");
    target.amountPastCheckbox = Utils.castView(view, R.id.amount_dialog_past_due_checkbox, "field 'amountPastCheckbox'", CheckBox.class);
    amountPastCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAmountPastDue();
      }
    });
    target.amountPastText = Utils.findRequiredViewAsType(source, R.id.amount_dialog_past_due_text, "field 'amountPastText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_dialog_total_min_checkbox, "field 'totalMinCheckbox' and method 'checkTotalMin'");
    target.totalMinCheckbox = Utils.castView(view, R.id.amount_dialog_total_min_checkbox, "field 'totalMinCheckbox'", CheckBox.class);
    totalMinCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkTotalMin();
      }
    });
    target.totalMinText = Utils.findRequiredViewAsType(source, R.id.amount_dialog_total_min_text, "field 'totalMinText'", TextView.class);
    // The other-amount checkbox and input sit under the ids option3 and edit_text_2, so the layout
    // must keep those ids.
    view = Utils.findRequiredView(source, R.id.option3, "field 'otherAmountCheckbox' and method 'checkOther'");
    target.otherAmountCheckbox = Utils.castView(view, R.id.option3, "field 'otherAmountCheckbox'", CheckBox.class);
    otherAmountCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_2, "field 'otherAmountInput' and method 'validateAmountEntered'");
    target.otherAmountInput = Utils.castView(view, R.id.edit_text_2, "field 'otherAmountInput'", EditText.class);
    otherAmountInputView = view;
    // Only onTextChanged does work, calling validateAmountEntered on every edit, such as each
    // typed or deleted character; the other two callbacks are empty.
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
    // These two rows and the text fields around them get no listener, so no private copy of their
    // views is kept.
    target.amuntPastDueRow = Utils.findRequiredViewAsType(source, R.id.amount_dialog_past_due_row, "field 'amuntPastDueRow'", LinearLayout.class);
    target.totalMinDue = Utils.findRequiredViewAsType(source, R.id.amount_dialog_total_min_row, "field 'totalMinDue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.amount_dialog_done, "field 'doneBtn' and method 'doneClicked'");
    target.doneBtn = Utils.castView(view, R.id.amount_dialog_done, "field 'doneBtn'", TextView.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClicked();
      }
    });
    target.otherAmtError = Utils.findRequiredViewAsType(source, R.id.option_content_type2, "field 'otherAmtError'", TextView.class);
    // The close view is bound only for its click and has no dialog field, hence the description
    // names just dismissDialog.
    view = Utils.findRequiredView(source, R.id.amount_dialog_close, "method 'dismissDialog'");
    dismissDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentAmountDialog target = this.target;
    // A second unbind throws rather than running again on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    // Dropping the dialog's view references lets the dialog outlive its layout without keeping the
    // views alive.
    target.currentCheckbox = null;
    target.currentAmount = null;
    target.pastDueNotice = null;
    target.minCheckbox = null;
    target.minimumBalText = null;
    target.statementCheckbox = null;
    target.statementBalText = null;
    target.headerText = null;
    target.amountPastCheckbox = null;
    target.amountPastText = null;
    target.totalMinCheckbox = null;
    target.totalMinText = null;
    target.otherAmountCheckbox = null;
    target.otherAmountInput = null;
    target.amuntPastDueRow = null;
    target.totalMinDue = null;
    target.doneBtn = null;
    target.otherAmtError = null;

    // Each anonymous listener captures target, so leaving it on a view would keep the dialog
    // reachable from that view.
    currentCheckboxView.setOnClickListener(null);
    currentCheckboxView = null;
    minCheckboxView.setOnClickListener(null);
    minCheckboxView = null;
    statementCheckboxView.setOnClickListener(null);
    statementCheckboxView = null;
    amountPastCheckboxView.setOnClickListener(null);
    amountPastCheckboxView = null;
    totalMinCheckboxView.setOnClickListener(null);
    totalMinCheckboxView = null;
    otherAmountCheckboxView.setOnClickListener(null);
    otherAmountCheckboxView = null;
    ((TextView) otherAmountInputView).removeTextChangedListener(otherAmountInputWatcher);
    // The watcher is nulled only after its removal, which needs the saved instance.
    otherAmountInputWatcher = null;
    otherAmountInputView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    dismissDialogView.setOnClickListener(null);
    dismissDialogView = null;
  }
}
