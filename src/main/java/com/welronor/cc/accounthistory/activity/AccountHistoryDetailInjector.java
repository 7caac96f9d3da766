/*
 * Static member-injection setter for AccountHistoryDetailFragment; it assigns the given
 * TransactionRepository to the fragment's paymentsRepository field as is.
 */
package com.welronor.cc.accounthistory.activity;

import com.welronor.cc.core.data.TransactionRepository;

import dagger.MembersInjector;

public abstract class AccountHistoryDetailInjector implements MembersInjector<AccountHistoryDetailFragment> {
    public static void injectRepository(AccountHistoryDetailFragment instance, TransactionRepository mRepository) {
        instance.paymentsRepository = mRepository;
    }
}
