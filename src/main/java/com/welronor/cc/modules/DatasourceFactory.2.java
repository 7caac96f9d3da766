package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource;

import javax.inject.Provider;

/**
 * The source Provider itself is handed on, not its value. The data source therefore decides when,
 * and how often, the source is resolved.
 */
public final class DatasourceFactory implements n4.f_2 {
  private final DataSourceModule module;

  private final Provider sourceProvider;

  private final Provider<AccountHistoryState> configProvider;

  public DatasourceFactory(DataSourceModule module,
      Provider sourceProvider,
      Provider<AccountHistoryState> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountRemoteDataSource get() {
    // Only configProvider is resolved here, while sourceProvider stays unresolved.
    return provideDatasource(module, sourceProvider, configProvider.get());
  }

  public static DatasourceFactory create(DataSourceModule module,
      Provider sourceProvider,
      Provider<AccountHistoryState> configProvider) {
    return new DatasourceFactory(module, sourceProvider, configProvider);
  }

  public static AccountRemoteDataSource provideDatasource(DataSourceModule instance,
      Provider source, AccountHistoryState config) {
    return (AccountRemoteDataSource) n4.e_2.d(instance.provideAccountServicingDataSource(source, config));
  }
}
