/*
 * Writes an AccountHistoryState into a PaymentBankViewHolder's public userSession field, following
 * dagger's member-injection contract for that holder.
 */
package com.welronor.cc.payment;

import com.welronor.cc.AccountHistoryState;

import dagger.MembersInjector;

public abstract class PaymentBankViewHolder_MembersInjector implements MembersInjector<PaymentBankViewHolder> {

    public static void injectUserSession(PaymentBankViewHolder instance, AccountHistoryState userSession) {
        instance.userSession = userSession;
    }
}
