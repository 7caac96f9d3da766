/*
 * Supplies a RetryPolicy: provideCache returns the result of NetworkModule.provideRetryPolicy, and
 * get delegates to it. A null from the module surfaces as a NullPointerException.
 */
package com.welronor.cc.modules;

import network.RetryPolicy;

public final class CacheFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public CacheFactory(NetworkModule module) {
    this.module = module;
  }

  public static CacheFactory create(NetworkModule module) {
    return new CacheFactory(module);
  }

  public static RetryPolicy provideCache(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetryPolicy());
  }

  @Override
  public RetryPolicy get() {
    return provideCache(module);
  }
}
