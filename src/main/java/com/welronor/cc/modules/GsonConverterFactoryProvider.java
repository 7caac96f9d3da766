/*
 * Supplies the Gson converter factory from NetworkModule.provideGsonConverterFactory, which takes
 * no inputs. Every get and every provideGsonFactory call asks the module again, and a null result
 * throws NullPointerException.
 */
package com.welronor.cc.modules;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonConverterFactoryProvider implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public GsonConverterFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return provideGsonFactory(module);
  }

  public static GsonConverterFactoryProvider create(NetworkModule module) {
    return new GsonConverterFactoryProvider(module);
  }

  public static GsonConverterFactory provideGsonFactory(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory());
  }
}
