/*
 * Builds a TransactionRepository through RepositoryModule.provideClientRepository. get resolves
 * the account history state at once but forwards the TokenCreditClient provider unresolved, so the
 * repository decides when, and how often, the client is obtained. The static provideOffers serves
 * both get and direct callers.
 */
package com.welronor.cc.modules;

import com.welronor.onering.core.networking.credit.TokenCreditClient;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.TransactionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link TransactionRepository}, injectable with Dagger.
 */
public final class OffersFactory implements Factory<TransactionRepository> {
  private final RepositoryModule module;

  private final Provider<AccountHistoryState> userProvider;

  /**
   * Never resolved by this factory; it is only passed on.
   */
  private final Provider<TokenCreditClient> contextProvider;

  public OffersFactory(RepositoryModule module, Provider<AccountHistoryState> userProvider,
      Provider<TokenCreditClient> contextProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the state again and builds another repository through the module.
   */
  @Override
  public TransactionRepository get() {
    return provideOffers(module, userProvider.get(), contextProvider);
  }

  public static OffersFactory create(RepositoryModule module,
      Provider<AccountHistoryState> userProvider, Provider<TokenCreditClient> contextProvider) {
    return new OffersFactory(module, userProvider, contextProvider);
  }

  /**
   * Expects the Provider itself, not a resolved client. A null result throws
   * NullPointerException.
   */
  public static TransactionRepository provideOffers(RepositoryModule instance,
      AccountHistoryState accountHistoryState, Provider<TokenCreditClient> context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientRepository(accountHistoryState, context));
  }
}
