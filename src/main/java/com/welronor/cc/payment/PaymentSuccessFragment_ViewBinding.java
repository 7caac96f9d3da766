/*
 * Finds each required view of the payment success layout and assigns it to the fragment's fields.
 * It also wires the cancel, enable-notifications and close clicks to the fragment's handlers
 * through debouncing listeners. The constructor fails immediately if any id is missing or has the
 * wrong view type. unbind nulls the fragment's view fields and detaches the three listeners, so
 * the view tree no longer reaches the fragment. Its target check makes any second call do nothing.
 */
package com.welronor.cc.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.welronor.cc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentSuccessFragment_ViewBinding implements Unbinder {
    private PaymentSuccessFragment target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View cancelPaymentView;
    private View enableNotificationsView;
    private View closeView;

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and cleared first, so repeated unbind calls skip all the work.
        PaymentSuccessFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.paymentImageview = null;
            target.paymentAmount = null;
            target.paymentDate = null;
            target.bankAccount = null;
            target.confirmationNumber = null;
            target.emailAddress = null;
            target.title = null;
            target.cancelPayment = null;
            target.paymentThanksContainer = null;
            target.paymentConfirmationDetails = null;
            target.scrollView = null;
            target.enableNotifications = null;

            // Each listener captures target, so leaving it attached would keep the fragment
            // reachable from the view.
            cancelPaymentView.setOnClickListener(null);
            cancelPaymentView = null;

            enableNotificationsView.setOnClickListener(null);
            enableNotificationsView = null;

            closeView.setOnClickListener(null);
            closeView = null;
        }
    }

    public PaymentSuccessFragment_ViewBinding(PaymentSuccessFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent, and it also reports a wrong type by field name.
        target.paymentImageview = Utils.findRequiredViewAsType(source, R.id.paymentImageview, "field 'paymentImageview'", ImageView.class);
        target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
        target.paymentDate = Utils.findRequiredViewAsType(source, R.id.payment_date, "field 'paymentDate'", TextView.class);
        target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bankAccount'", TextView.class);
        target.confirmationNumber = Utils.findRequiredViewAsType(source, R.id.confirmation_number, "field 'confirmationNumber'", TextView.class);
        target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // The cancel view is looked up once and serves as both the fragment field and the click
        // source.
        View view = Utils.findRequiredView(source, R.id.cancel_payment, "field 'cancelPayment' and method 'onCancelPaymentClick'");
        target.cancelPayment = Utils.castView(view, R.id.cancel_payment, "field 'cancelPayment'", TextView.class);
        cancelPaymentView = view;
        // A DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // double tap cannot open two cancel dialogs.
        cancelPaymentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelPaymentClick();
            }
        });

        target.paymentThanksContainer = Utils.findRequiredViewAsType(source, R.id.payment_thanks_container, "field 'paymentThanksContainer'", LinearLayout.class);
        target.paymentConfirmationDetails = Utils.findRequiredViewAsType(source, R.id.payment_confirmation_details, "field 'paymentConfirmationDetails'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);

        view = Utils.findRequiredView(source, R.id.enable_notifications, "field 'enableNotifications' and method 'enablePaymentNotifications'");
        target.enableNotifications = Utils.castView(view, R.id.enable_notifications, "field 'enableNotifications'", LinearLayout.class);
        enableNotificationsView = view;
        enableNotificationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enablePaymentNotifications();
            }
        });

        // close has no field in the fragment. Only the click handler is bound, so the error
        // message names just the method.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = view;
        // onCloseClick logs an event and finishes the activity with RESULT_OK.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }
}
