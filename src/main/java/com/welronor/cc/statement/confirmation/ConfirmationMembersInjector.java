package com.welronor.cc.statement.confirmation;

import androidx.lifecycle.g0_2;

import dagger.MembersInjector;

/**
 * Used by injection to set the fragment's viewModelFactory. It only assigns the given value.
 */
public abstract class ConfirmationMembersInjector implements MembersInjector<StatementEnrollmentConfirmationFragment> {

    public static void injectViewModelFactory(StatementEnrollmentConfirmationFragment instance,
                                              g0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
