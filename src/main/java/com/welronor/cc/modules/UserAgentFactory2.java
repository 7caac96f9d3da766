/*
 * Supplies a UserAgentBuilder from NetworkModule.provideUserAgentBuilder, given the Application.
 * get reads the application provider on each call, casts it and passes it through the static
 * provideUserAgent, which rejects null with a NullPointerException. PinnerClientFactory takes a
 * UserAgentBuilder as its fifth input.
 */
package com.welronor.cc.modules;

import android.app.Application;

import com.welronor.synchronysdk.config.networkconfiguration.UserAgentBuilder;

import javax.inject.Provider;

public final class UserAgentFactory2 implements dagger.internal.Factory {
  private final NetworkModule module;

  private final Provider applicationProvider;

  public UserAgentFactory2(NetworkModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static UserAgentFactory2 create(NetworkModule module, Provider applicationProvider) {
    return new UserAgentFactory2(module, applicationProvider);
  }

  public static UserAgentBuilder provideUserAgent(NetworkModule module, Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserAgentBuilder(application));
  }

  @Override
  public UserAgentBuilder get() {
    return provideUserAgent(module, (Application) applicationProvider.get());
  }
}
