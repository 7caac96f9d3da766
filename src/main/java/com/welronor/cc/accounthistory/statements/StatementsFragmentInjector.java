/*
 * Static setters for member injection of StatementFragment, storing a ScreenTrackingCoordinator in
 * screenTrackingCoordinator and a ViewModelProvider.Factory in viewModelFactory; each is a plain
 * field assignment, independent of the other.
 */
package com.welronor.cc.accounthistory.statements;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import tracking.ScreenTrackingCoordinator;

public abstract class StatementsFragmentInjector implements MembersInjector<StatementFragment> {
    public static void injectTracker(StatementFragment instance, ScreenTrackingCoordinator coordinator) {
        instance.screenTrackingCoordinator = coordinator;
    }

    public static void injectViewModelFactory(StatementFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
