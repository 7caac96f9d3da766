/*
 * Produces the Retrofit service interface from a RetrofitModule by resolving the SDK object and
 * passing it to the static provideApiService, which rejects a null result with
 * NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.Syf;
import remote.RetrofitService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<RetrofitService> {
  private final RetrofitModule module;

  private final Provider<Syf> synchronySdkProvider;

  public ApiServiceFactory(RetrofitModule module, Provider<Syf> synchronySdkProvider) {
    this.module = module;
    this.synchronySdkProvider = synchronySdkProvider;
  }

  /**
   * Nothing is kept between calls; every get resolves the SDK provider and asks the module again.
   */
  @Override
  public RetrofitService get() {
    return provideApiService(module, synchronySdkProvider.get());
  }

  public static ApiServiceFactory create(RetrofitModule module,
      Provider<Syf> synchronySdkProvider) {
    return new ApiServiceFactory(module, synchronySdkProvider);
  }

  public static RetrofitService provideApiService(RetrofitModule instance, Syf synchronySdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitService(synchronySdk));
  }
}
