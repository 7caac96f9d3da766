package com.welronor.cc.modules;

import network.RetryPolicy;

/**
 * Supplies the RetryPolicy from NetworkModule.provideRetryPolicy. PinnerClientFactory passes it to
 * the HTTP client.
 */
public final class CacheFactory implements n4.f_2 {
  private final NetworkModule module;

  public CacheFactory(NetworkModule module) {
    this.module = module;
  }

  public static CacheFactory create(NetworkModule module) {
    return new CacheFactory(module);
  }

  public static RetryPolicy provideCache(NetworkModule module) {
    return n4.e_2.d(module.provideRetryPolicy());
  }

  @Override
  public RetryPolicy get() {
    return provideCache(module);
  }
}
