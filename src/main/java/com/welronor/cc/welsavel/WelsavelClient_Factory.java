/*
 * Supplies WelsavelTokenSync instances for dependency injection. The three providers are stored at
 * construction, and get() reads a value from each and passes them to provideClient. The static
 * create and provideClient build the factory, or a client, without an existing factory instance.
 */
package com.welronor.cc.welsavel;

import android.app.Application;

import com.welsavel.sdk.account.WelsavelAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new WelsavelTokenSync on every get(). No instance is cached here, so any reuse has to
 * come from where this factory is bound.
 */
public final class WelsavelClient_Factory implements Factory<WelsavelTokenSync> {
  private final Provider<Application> applicationProvider;

  private final Provider<WelsavelFirebaseFeature> configProvider;

  private final Provider<WelsavelAccountManager> accountManagerProvider;

  public WelsavelClient_Factory(Provider<Application> applicationProvider,
      Provider<WelsavelFirebaseFeature> configProvider,
      Provider<WelsavelAccountManager> accountManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static WelsavelClient_Factory create(Provider<Application> applicationProvider,
      Provider<WelsavelFirebaseFeature> configProvider,
      Provider<WelsavelAccountManager> accountManagerProvider) {
    return new WelsavelClient_Factory(applicationProvider, configProvider, accountManagerProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build a client without providers.
   */
  public static WelsavelTokenSync provideClient(Application application,
      WelsavelFirebaseFeature config, WelsavelAccountManager accountManager) {
    return new WelsavelTokenSync(application, config, accountManager);
  }

  @Override
  public WelsavelTokenSync get() {
    // Each provider is queried on every call, so whether the application, config and account
    // manager are shared depends on how those providers are bound.
    return provideClient(applicationProvider.get(), configProvider.get(), accountManagerProvider.get());
  }
}
