/*
 * Supplies the HttpClientBuilder from NetworkModule.provideHttpClientBuilder, the builder later
 * handed to the AnalyticsTracker constructor. Each call asks the module again, and a null result
 * throws NullPointerException.
 */
package com.welronor.cc.modules;

import network.HttpClientBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientBuilderFactory implements Factory<HttpClientBuilder> {
  private final NetworkModule module;

  public HttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpClientBuilder get() {
    return provideHttpClientBuilderInstance(module);
  }

  public static HttpClientBuilderFactory create(NetworkModule module) {
    return new HttpClientBuilderFactory(module);
  }

  public static HttpClientBuilder provideHttpClientBuilderInstance(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientBuilder());
  }
}
