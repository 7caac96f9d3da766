/*
 * Builds CreditClientSettings via NetworkModule2.provideSyncClientSettings from the feature flag
 * repository. ClientSettingsFactory yields the same type but calls provideClientSettings instead.
 * On every call, get reads the repository provider, casts it and passes it through the static
 * method, which rejects a null result with a NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.onering.core.networking.credit.CreditClientSettings;

import featureflags.FeatureFlagRepository;

import javax.inject.Provider;

public final class SyncClientSettingsFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  private final Provider featureFlagRepositoryProvider;

  public SyncClientSettingsFactory(NetworkModule2 module, Provider featureFlagRepositoryProvider) {
    this.module = module;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  public static SyncClientSettingsFactory create(NetworkModule2 module,
      Provider featureFlagRepositoryProvider) {
    return new SyncClientSettingsFactory(module, featureFlagRepositoryProvider);
  }

  public static CreditClientSettings provideSyncClientSettings(NetworkModule2 module,
      FeatureFlagRepository featureFlagRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSyncClientSettings(featureFlagRepository));
  }

  @Override
  public CreditClientSettings get() {
    // A provider of another type fails here with ClassCastException.
    return provideSyncClientSettings(module, (FeatureFlagRepository) featureFlagRepositoryProvider.get());
  }
}
