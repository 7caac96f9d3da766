/*
 * Static setters that write dependencies into TransactionHistoryAdapter fields: an
 * AccountHistoryState into accountHistoryView and a ProviderSearchClient into presenter, with no
 * checks.
 */
package com.welronor.cc.accounthistory.activity;

import com.welronor.cc.AccountHistoryState;

import dagger.MembersInjector;

import app.providersearch.ProviderSearchClient;

public abstract class AccountHistoryActivityInjector implements MembersInjector<TransactionHistoryAdapter> {
    public static void injectConfig(TransactionHistoryAdapter instance, AccountHistoryState mConfig) {
        instance.accountHistoryView = mConfig;
    }

    public static void injectTracker(TransactionHistoryAdapter instance, ProviderSearchClient mTracker) {
        instance.presenter = mTracker;
    }
}
