/*
 * Dagger factory that obtains a RemoteDataSource2 from DataSourceModule's
 * provideStatementsDataSource. Like CoreDataSourceFactory, it passes the untyped Provider itself
 * rather than a value from it, so the module controls when, or if, get() is called on that
 * provider; the factory only null-checks what comes back.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.datasources.RemoteDataSource2;

import javax.inject.Provider;

public final class StatementsDataSourceFactory implements dagger.internal.Factory {
  private final DataSourceModule module;

  private final Provider sourceProvider;

  public StatementsDataSourceFactory(DataSourceModule module,
      Provider sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RemoteDataSource2 get() {
    return provideStatementsDataSource(module, sourceProvider);
  }

  public static StatementsDataSourceFactory create(DataSourceModule module,
      Provider sourceProvider) {
    return new StatementsDataSourceFactory(module, sourceProvider);
  }

  public static RemoteDataSource2 provideStatementsDataSource(DataSourceModule instance,
      Provider source) {
    return (RemoteDataSource2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatementsDataSource(source));
  }
}
