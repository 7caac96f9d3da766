/*
 * Callback that receives the selected bank as an Integer.
 */
package com.welronor.cc.payment.paymentfragment;

public interface BankSelectListener {

    void onSelect(Integer bank);
}
