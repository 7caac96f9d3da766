package com.welronor.cc.modules;

import network.CookieStore;

/**
 * Supplies the CookieStore from NetworkModule.provideCookieJar. PinnerClientFactory takes a
 * CookieStore as its first dependency.
 */
public final class ProviderStoreFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public ProviderStoreFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProviderStoreFactory create(NetworkModule module) {
    return new ProviderStoreFactory(module);
  }

  public static CookieStore provideProviderStore(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCookieJar());
  }

  @Override
  public CookieStore get() {
    return provideProviderStore(module);
  }
}
