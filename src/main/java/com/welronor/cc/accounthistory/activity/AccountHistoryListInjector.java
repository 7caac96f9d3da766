/*
 * Static member-injection setter that assigns an AppDataRepository to an AccountHistoryFragment's
 * accountRepo field, with no null check.
 */
package com.welronor.cc.accounthistory.activity;

import com.welronor.cc.core.data.AppDataRepository;

import dagger.MembersInjector;

public abstract class AccountHistoryListInjector implements MembersInjector<AccountHistoryFragment> {
    public static void injectDataSource(AccountHistoryFragment instance, AppDataRepository mDataSource) {
        instance.accountRepo = mDataSource;
    }
}
