/*
 * Builds a FeedbackTracker by handing a feature-flag repository and a datastore to
 * RepositoryModule.provideSettingsRepository. get resolves both providers on every call and passes
 * the values to the static provideCoreData, which throws NullPointerException if the module
 * returns null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.cc.persistence.Datastore;

import featureflags.FeatureFlagRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link FeedbackTracker}, injectable with Dagger.
 */
public final class CoreDataFactory implements Factory<FeedbackTracker> {
  private final RepositoryModule module;

  /**
   * Resolved before the datastore, matching the argument order of the module method.
   */
  private final Provider<FeatureFlagRepository> clientProvider;

  private final Provider<Datastore> datastoreProvider;

  public CoreDataFactory(RepositoryModule module,
      Provider<FeatureFlagRepository> clientProvider,
      Provider<Datastore> datastoreProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.datastoreProvider = datastoreProvider;
  }

  /**
   * There is no caching here, so a second get asks the module for another tracker.
   */
  @Override
  public FeedbackTracker get() {
    return provideCoreData(module, clientProvider.get(), datastoreProvider.get());
  }

  public static CoreDataFactory create(RepositoryModule module,
      Provider<FeatureFlagRepository> clientProvider, Provider<Datastore> datastoreProvider) {
    return new CoreDataFactory(module, clientProvider, datastoreProvider);
  }

  public static FeedbackTracker provideCoreData(RepositoryModule instance,
      FeatureFlagRepository featureFlagRepository, Datastore datastore) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(featureFlagRepository, datastore));
  }
}
