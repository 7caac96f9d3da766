/*
 * Supplies the feature-flag repository from RepositoryModule, which needs no other inputs. Both
 * get and the static provideClient ask the module afresh on each call, and a null result throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import featureflags.FeatureFlagRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link FeatureFlagRepository}, injectable with Dagger.
 */
public final class ClientFactory implements Factory<FeatureFlagRepository> {
  private final RepositoryModule module;

  public ClientFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagRepository get() {
    return provideClient(module);
  }

  public static ClientFactory create(RepositoryModule module) {
    return new ClientFactory(module);
  }

  public static FeatureFlagRepository provideClient(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagRepository());
  }
}
