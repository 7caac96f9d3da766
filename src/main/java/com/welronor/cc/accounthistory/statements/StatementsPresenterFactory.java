/*
 * Builds StatementViewModel objects for Dagger from three providers. create and the constructor
 * only store the providers; the work happens in get, which asks each provider for a value and
 * hands the three, in order, to newInstance, which calls the view model constructor.
 */
package com.welronor.cc.accounthistory.statements;

import com.welronor.cc.core.data.AccountRepository;
import com.welronor.cc.core.data.AppDataRepository;
import com.welronor.cc.core.data.FlowRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StatementsPresenterFactory implements Factory<StatementViewModel> {
    private final Provider<AccountRepository> repositoryProvider;
    private final Provider<AppDataRepository> accountProvider;
    private final Provider<FlowRepository> datastoreProvider;

    public StatementsPresenterFactory(Provider<AccountRepository> repositoryProvider,
            Provider<AppDataRepository> accountProvider,
            Provider<FlowRepository> datastoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.datastoreProvider = datastoreProvider;
    }

    @Override
    public StatementViewModel get() {
        // Nothing is cached here, so each call builds a new view model, whatever the providers
        // return.
        return newInstance(repositoryProvider.get(), accountProvider.get(), datastoreProvider.get());
    }

    public static StatementsPresenterFactory create(Provider<AccountRepository> repositoryProvider,
            Provider<AppDataRepository> accountProvider, Provider<FlowRepository> datastoreProvider) {
        return new StatementsPresenterFactory(repositoryProvider, accountProvider, datastoreProvider);
    }

    public static StatementViewModel newInstance(AccountRepository mRepository,
            AppDataRepository mAccountRepository, FlowRepository mFinanceRepository) {
        // Argument order must match the constructor: AccountRepository, then AppDataRepository,
        // then FlowRepository.
        return new StatementViewModel(mRepository, mAccountRepository, mFinanceRepository);
    }
}
