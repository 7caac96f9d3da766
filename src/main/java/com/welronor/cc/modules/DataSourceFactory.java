package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.AccountRepository;
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource;
import com.welronor.cc.core.data.datasources.RemoteDataSource2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link AccountRepository} (statementsRepository), injectable with Dagger.
 */
public final class DataSourceFactory implements Factory<AccountRepository> {
  private final RepositoryModule module;

  private final Provider<RemoteDataSource2> dataSourceProvider;

  public DataSourceFactory(RepositoryModule module,
      Provider<RemoteDataSource2> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * The data source is fetched from its provider on every call, so repositories share it only if
   * that provider is scoped.
   */
  @Override
  public AccountRepository get() {
    return provideDataRepository(module, dataSourceProvider.get());
  }

  public static DataSourceFactory create(RepositoryModule module,
      Provider<RemoteDataSource2> dataSourceProvider) {
    return new DataSourceFactory(module, dataSourceProvider);
  }

  /**
   * Returns whatever provideStatementsRepository builds from the data source; null throws
   * NullPointerException.
   */
  public static AccountRepository provideDataRepository(RepositoryModule instance,
      RemoteDataSource2 dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatementsRepository(dataSource));
  }

  /**
   * The account-servicing data source. The source Provider itself is handed on, not its value. The
   * data source therefore decides when, and how often, the source is resolved.
   */
  public static AccountRemoteDataSource provideDatasource(DataSourceModule instance,
      Provider source, AccountHistoryState config) {
    return (AccountRemoteDataSource) Preconditions.checkNotNullFromProvides(instance.provideAccountServicingDataSource(source, config));
  }
}
