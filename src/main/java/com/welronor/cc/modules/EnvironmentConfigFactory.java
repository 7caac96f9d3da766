/*
 * Supplies ApiEndpoints from NetworkModule.provideEnvironmentConfig. get calls the static provider
 * each time, and a null from the module becomes a NullPointerException instead of a null endpoint
 * set.
 */
package com.welronor.cc.modules;

import app.providersearch.ApiEndpoints;

public final class EnvironmentConfigFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public EnvironmentConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static EnvironmentConfigFactory create(NetworkModule module) {
    return new EnvironmentConfigFactory(module);
  }

  public static ApiEndpoints provideEnvironmentConfig(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEnvironmentConfig());
  }

  @Override
  public ApiEndpoints get() {
    return provideEnvironmentConfig(module);
  }
}
