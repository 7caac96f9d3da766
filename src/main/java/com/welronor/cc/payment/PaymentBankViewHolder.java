/*
 * Shows one bank account as a bold checkbox row and records the tapped account as the selected one
 * in the shared AccountHistoryState. bind takes the account at the row's adapter position from
 * that state's items and checks the box when it equals the stored selection. A click stores the
 * account tagged on the row and passes the row's position to the BankSelectListener.
 */
package com.welronor.cc.payment;

import account.BankAccount;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.R;
import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.payment.paymentfragment.BankSelectListener;
import com.welronor.cc.utils.AppUtils;
import com.welronor.cc.utils.CardUtils;

import javax.inject.Inject;

/**
 * Row for one bank account. The row index must match the order of userSession.getItems().
 */
public class PaymentBankViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mName)
    CheckBox mName;
    @Inject
    public AccountHistoryState userSession;
    private BankSelectListener listener;

    /**
     * Views are bound and userSession is injected here, and both bind and selectCheckbox depend on
     * them.
     */
    private PaymentBankViewHolder(View itemView, BankSelectListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        BaseApplication.getDaggerComponent().inject(this);
        this.listener = listener;
    }

    public static PaymentBankViewHolder create(ViewGroup parent, BankSelectListener listener) {
        View view = LayoutInflater.from(parent.getContext())
           .inflate(R.layout.viewholder_bank, parent, false);

        return new PaymentBankViewHolder(view, listener);
    }

    @OnClick
    public void selectCheckbox() {
        // The tag is written only by bind, so a click relies on bind having already run for this
        // row.
        userSession.setStatementState((BankAccount)itemView.getTag());
        listener.onSelect(getAdapterPosition());
    }

    private void applyTypeface() {
        Typeface typeface = AppUtils.loadFontBold(itemView.getContext());
        mName.setTypeface(typeface);
    }

    public void bind() {
        // Uses the adapter position as an index into userSession.getItems(), so the list and the
        // adapter must list accounts in the same order.
        BankAccount bankAccount = (BankAccount) userSession.getItems().get(getAdapterPosition());
        // An account without a bank name leaves the row's text, tag and checked state as they
        // were.
        if (bankAccount.getBankName() != null) {
            mName.setText(CardUtils.formatAccountDescription(bankAccount, mName.getContext()));
            itemView.setTag(bankAccount);
            // Selection is decided by equals against the stored statement state, so when no state
            // is stored every row is unchecked.
            boolean isSelected = bankAccount.equals(userSession.getStatementState());
            mName.setChecked(isSelected);
            applyTypeface();
        }
    }
}
