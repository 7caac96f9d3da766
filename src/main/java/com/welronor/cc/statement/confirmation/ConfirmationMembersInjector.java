/*
 * Gives Dagger a static hook that stores a ViewModelProvider.Factory directly into the
 * viewModelFactory field of a StatementEnrollmentConfirmationFragment.
 */
package com.welronor.cc.statement.confirmation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ConfirmationMembersInjector implements MembersInjector<StatementEnrollmentConfirmationFragment> {

    public static void injectViewModelFactory(StatementEnrollmentConfirmationFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
