/*
 * Static member-injection setters for HistoryItemViewHolder: one stores a ScreenAnalytics in
 * analyticsManager, the other a Datastore in datastore; they are independent, so call order does
 * not matter.
 */
package com.welronor.cc.accounthistory.activity;

import zalvolin.analytics.ScreenAnalytics;

import com.welronor.cc.persistence.Datastore;

import dagger.MembersInjector;

public abstract class AccountHistoryStatementInjector implements MembersInjector<HistoryItemViewHolder> {
    public static void injectSessionManager(HistoryItemViewHolder instance, ScreenAnalytics sessionManager) {
        instance.analyticsManager = sessionManager;
    }

    public static void injectDatastore(HistoryItemViewHolder instance, Datastore mDatastore) {
        instance.datastore = mDatastore;
    }
}
