/*
 * Looks up the required checkbox mName in the row view and assigns it to the holder. Clicks on it
 * go through a debouncing listener to selectCheckbox. unbind drops the holder reference and
 * detaches the listener, and it must be called at most once because mNameView is null afterwards.
 */
package com.welronor.cc.payment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.welronor.cc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentBankViewHolder_ViewBinding implements Unbinder {

    private PaymentBankViewHolder target;

    private View mNameView;

    @Override
    @CallSuper
    public void unbind() {
        target = null;
        mNameView.setOnClickListener(null);
        mNameView = null;
    }

    public PaymentBankViewHolder_ViewBinding(final PaymentBankViewHolder target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing, and its message names both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.mName, "field 'mName' and method 'selectCheckbox'");
        target.mName = Utils.castView(view, R.id.mName, "field 'mName'", CheckBox.class);
        mNameView = view;
        // The listener captures target, so unbind has to remove it to release the holder.
        mNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCheckbox();
            }
        });
    }
}
