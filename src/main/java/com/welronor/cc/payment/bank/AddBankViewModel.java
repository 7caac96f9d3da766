package com.welronor.cc.payment.bank;

import androidx.lifecycle.d0_2;

public final class AddBankViewModel extends d0_2 {

    /**
     * Starts as an empty string, so the getter returns non-null until something assigns it.
     */
    private String bankName = "";

    public final String getBankName() {
        return this.bankName;
    }
}
