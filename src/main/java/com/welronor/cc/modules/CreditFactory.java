/*
 * Builds a FlowRepository by passing a LoggingCreditClient to
 * RepositoryModule.provideCreditAnonRepository. Unlike OffersFactory, which forwards its client
 * Provider, this factory resolves the client before the module is called.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.FlowRepository;
import com.welronor.onering.core.networking.credit.LoggingCreditClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link FlowRepository} (Credit), injectable with Dagger.
 */
public final class CreditFactory implements Factory<FlowRepository> {
  private final RepositoryModule module;

  /**
   * Resolved anew on each get.
   */
  private final Provider<LoggingCreditClient> credentialProvider;

  public CreditFactory(RepositoryModule module,
      Provider<LoggingCreditClient> credentialProvider) {
    this.module = module;
    this.credentialProvider = credentialProvider;
  }

  @Override
  public FlowRepository get() {
    return provideCreditData(module, credentialProvider.get());
  }

  public static CreditFactory create(RepositoryModule module,
      Provider<LoggingCreditClient> credentialProvider) {
    return new CreditFactory(module, credentialProvider);
  }

  /**
   * A null repository from the module throws NullPointerException.
   */
  public static FlowRepository provideCreditData(RepositoryModule instance,
      LoggingCreditClient loggingClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditAnonRepository(loggingClient));
  }
}
