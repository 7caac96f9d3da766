/*
 * Dagger factory that yields a SuspendingRemoteService from DataSourceModule. It hands the module
 * the untyped Provider itself rather than a value taken from it, so any get() on that provider
 * happens inside the module, when and if the module chooses.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.datasources.SuspendingRemoteService;

import javax.inject.Provider;

public final class CoreDataSourceFactory implements dagger.internal.Factory {
  private final DataSourceModule module;

  private final Provider sourceProvider;

  public CoreDataSourceFactory(DataSourceModule module,
      Provider sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SuspendingRemoteService get() {
    // sourceProvider is passed as is; no get() runs here.
    return provideCoreDataSource(module, sourceProvider);
  }

  public static CoreDataSourceFactory create(DataSourceModule module,
      Provider sourceProvider) {
    return new CoreDataSourceFactory(module, sourceProvider);
  }

  public static SuspendingRemoteService provideCoreDataSource(DataSourceModule instance,
      Provider source) {
    return (SuspendingRemoteService) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoreDataSource(source));
  }
}
