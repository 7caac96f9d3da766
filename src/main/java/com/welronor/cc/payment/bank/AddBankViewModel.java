/*
 * Keeps a bank name, initially empty, exposed only through getBankName.
 */
package com.welronor.cc.payment.bank;

import androidx.lifecycle.ViewModel;

public final class AddBankViewModel extends ViewModel {

    private String bankName = "";

    public final String getBankName() {
        return this.bankName;
    }
}
