/*
 * get forwards to the static provideProviderStore on each call, which asks the stored
 * NetworkModule for the cookie jar and throws a NullPointerException instead of returning null.
 * create is a plain wrapper around the constructor.
 */
package com.welronor.cc.modules;

import network.CookieJar;

/**
 * Supplies the CookieJar from NetworkModule.provideCookieJar. PinnerClientFactory takes a
 * CookieJar as its first dependency.
 */
public final class ProviderStoreFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public ProviderStoreFactory(NetworkModule module) {
    this.module = module;
  }

  public static ProviderStoreFactory create(NetworkModule module) {
    return new ProviderStoreFactory(module);
  }

  public static CookieJar provideProviderStore(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCookieJar());
  }

  @Override
  public CookieJar get() {
    return provideProviderStore(module);
  }
}
