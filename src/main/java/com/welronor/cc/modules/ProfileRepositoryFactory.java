/*
 * Wraps RepositoryModule.provideDataRepository to produce a SuspendingDataService from a
 * SuspendingRemoteService. get() reads the one provider and calls the static provideDataService.
 * That method rejects a null module result with NullPointerException, and no value is kept between
 * calls.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.SuspendingDataService;
import com.welronor.cc.core.data.datasources.SuspendingRemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<SuspendingDataService> {
  private final RepositoryModule module;

  /**
   * This is the only input the module needs, and it is read fresh on every get().
   */
  private final Provider<SuspendingRemoteService> localDataSourceProvider;

  public ProfileRepositoryFactory(RepositoryModule module,
      Provider<SuspendingRemoteService> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static ProfileRepositoryFactory create(RepositoryModule module,
      Provider<SuspendingRemoteService> localDataSourceProvider) {
    return new ProfileRepositoryFactory(module, localDataSourceProvider);
  }

  public static SuspendingDataService provideDataService(RepositoryModule instance,
      SuspendingRemoteService localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataRepository(localDataSource));
  }

  @Override
  public SuspendingDataService get() {
    return provideDataService(module, localDataSourceProvider.get());
  }
}
