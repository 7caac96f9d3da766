/*
 * Builds CreditClientSettings from the feature flag repository. On every call, get pulls a
 * FeatureFlagRepository from its provider and hands it to NetworkModule2.provideClientSettings
 * through the static method, which rejects a null result.
 */
package com.welronor.cc.modules;

import com.welronor.onering.core.networking.credit.CreditClientSettings;

import featureflags.FeatureFlagRepository;

import javax.inject.Provider;

public final class ClientSettingsFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  /**
   * This is a raw Provider, and get casts its value to FeatureFlagRepository, so a provider of
   * another type fails with ClassCastException only when get runs.
   */
  private final Provider featureFlagRepositoryProvider;

  public ClientSettingsFactory(NetworkModule2 module, Provider featureFlagRepositoryProvider) {
    this.module = module;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  public static ClientSettingsFactory create(NetworkModule2 module,
      Provider featureFlagRepositoryProvider) {
    return new ClientSettingsFactory(module, featureFlagRepositoryProvider);
  }

  public static CreditClientSettings provideClientSettings(NetworkModule2 module,
      FeatureFlagRepository featureFlagRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideClientSettings(featureFlagRepository));
  }

  @Override
  public CreditClientSettings get() {
    return provideClientSettings(module, (FeatureFlagRepository) featureFlagRepositoryProvider.get());
  }
}
