/*
 * Produces an AppDataRepository through RepositoryModule.provideAccountServicingRepository,
 * combining a remote account data source, the account history state and a LoginRepository.
 * Providers are stored at construction and read only in get(), in the order remote source, app
 * state, login repository. An exception from one provider skips those after it. The static
 * provideAppDataRepository lets code that already holds the three values build the repository
 * directly.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.AppDataRepository;
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource;
import com.welronor.newlogin.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreRepositoryFactory implements Factory<AppDataRepository> {
  private final RepositoryModule module;

  private final Provider<AccountRemoteDataSource> remoteDataSourceProvider;

  private final Provider<AccountHistoryState> appStateProvider;

  private final Provider<LoginRepository> loginCredentialsProvider;

  public CoreRepositoryFactory(RepositoryModule module,
      Provider<AccountRemoteDataSource> remoteDataSourceProvider,
      Provider<AccountHistoryState> appStateProvider,
      Provider<LoginRepository> loginCredentialsProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.appStateProvider = appStateProvider;
    this.loginCredentialsProvider = loginCredentialsProvider;
  }

  public static CoreRepositoryFactory create(RepositoryModule module,
      Provider<AccountRemoteDataSource> remoteDataSourceProvider,
      Provider<AccountHistoryState> appStateProvider,
      Provider<LoginRepository> loginCredentialsProvider) {
    return new CoreRepositoryFactory(module, remoteDataSourceProvider, appStateProvider, loginCredentialsProvider);
  }

  public static AppDataRepository provideAppDataRepository(RepositoryModule instance,
      AccountRemoteDataSource remoteDataSource, AccountHistoryState appState,
      LoginRepository loginCredentials) {
    // The module method's name differs from this factory's; a null result from it raises
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountServicingRepository(remoteDataSource, appState, loginCredentials));

  }

  @Override
  public AppDataRepository get() {
    // A new module call happens on every get(), so no repository is kept between calls in this
    // class.
    return provideAppDataRepository(module, remoteDataSourceProvider.get(), appStateProvider.get(), loginCredentialsProvider.get());
  }
}
