/*
 * Supplies the AccessTokenInterceptor by delegating to
 * NetworkModule.provideAccessTokenInterceptor. create builds a factory bound to one module, and
 * get calls the static provider with that module.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;

public final class AccessTokenInterceptorFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public AccessTokenInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static AccessTokenInterceptorFactory create(NetworkModule module) {
    return new AccessTokenInterceptorFactory(module);
  }

  public static AccessTokenInterceptor provideAccessTokenInterceptor(NetworkModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null interceptor.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccessTokenInterceptor());
  }

  @Override
  public AccessTokenInterceptor get() {
    return provideAccessTokenInterceptor(module);
  }
}
