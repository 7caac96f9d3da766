package com.welronor.cc.payment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.welronor.cc.R;

import l1.b_2;
import l1.c_2;

/**
 * Wires the mName checkbox so that a click calls selectCheckbox().
 */
public class PaymentBankViewHolder_ViewBinding implements Unbinder {

    private PaymentBankViewHolder target;

    private View mNameView;

    @Override
    @CallSuper
    public void unbind() {
        target = null;
        // Clearing the listener drops the view's reference to the holder.
        mNameView.setOnClickListener(null);
        mNameView = null;
    }

    public PaymentBankViewHolder_ViewBinding(final PaymentBankViewHolder target, View source) {
        this.target = target;
        View view;
        view = c_2.c(source, R.id.mName, "field 'mName' and method 'selectCheckbox'");
        target.mName = c_2.b(view, R.id.mName, "field 'mName'", CheckBox.class);
        mNameView = view;
        mNameView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.selectCheckbox();
            }
        });
    }
}
