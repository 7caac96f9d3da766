/*
 * Dagger factory that builds an AccountRepositoryImpl from an AccountRemoteDataSource and an
 * AccountHistoryState, each drawn from its own Provider.
 */
package com.welronor.cc.core.data;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource;

import javax.inject.Provider;

public final class DataRepositoryFactory implements dagger.internal.Factory<AccountRepositoryImpl> {
  private final Provider<AccountRemoteDataSource> dataSourceProvider;

  private final Provider<AccountHistoryState> appProvider;

  public DataRepositoryFactory(Provider<AccountRemoteDataSource> dataSourceProvider,
      Provider<AccountHistoryState> appProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.appProvider = appProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // Each call asks both providers again and constructs a new AccountRepositoryImpl from whatever
    // they return at that moment.
    return newInstance(dataSourceProvider.get(), appProvider.get());
  }

  public static DataRepositoryFactory create(
      Provider<AccountRemoteDataSource> dataSourceProvider,
      Provider<AccountHistoryState> appProvider) {
    return new DataRepositoryFactory(dataSourceProvider, appProvider);
  }

  /**
   * Builds directly from ready values and skips the providers; get delegates here.
   */
  public static AccountRepositoryImpl newInstance(AccountRemoteDataSource dataSource,
      AccountHistoryState app) {
    return new AccountRepositoryImpl(dataSource, app);
  }
}
