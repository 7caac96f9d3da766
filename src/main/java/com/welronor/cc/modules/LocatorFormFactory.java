/*
 * Builds the provider-search controller through NetworkModule.provideSearchForm from a
 * SolidService and a ProviderSearchClient. get resolves both providers each time and delegates to
 * the static provideLocatorForm, which throws NullPointerException on a null controller. In
 * NetworkModule each of the two inputs is itself built around a SolidApi and screen analytics.
 */
package com.welronor.cc.modules;

import app.providersearch.ProviderSearchClient;
import app.providersearch.SolidService;
import com.welronor.cc.locator.search.form.ProviderSearchController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link ProviderSearchController}, injectable with Dagger.
 */
public final class LocatorFormFactory implements Factory<ProviderSearchController> {
  private final NetworkModule module;

  private final Provider<SolidService> solidServiceProvider;

  /**
   * Resolved after the service, because Java evaluates arguments left to right; if the service
   * provider throws, the client is never requested.
   */
  private final Provider<ProviderSearchClient> searchClientProvider;

  public LocatorFormFactory(NetworkModule module, Provider<SolidService> solidServiceProvider,
      Provider<ProviderSearchClient> searchClientProvider) {
    this.module = module;
    this.solidServiceProvider = solidServiceProvider;
    this.searchClientProvider = searchClientProvider;
  }

  /**
   * Nothing is cached here; each get resolves both providers and builds another controller through
   * the module.
   */
  @Override
  public ProviderSearchController get() {
    return provideLocatorForm(module, solidServiceProvider.get(), searchClientProvider.get());
  }

  public static LocatorFormFactory create(NetworkModule module,
      Provider<SolidService> solidServiceProvider,
      Provider<ProviderSearchClient> searchClientProvider) {
    return new LocatorFormFactory(module, solidServiceProvider, searchClientProvider);
  }

  public static ProviderSearchController provideLocatorForm(NetworkModule instance,
      SolidService solidService, ProviderSearchClient providerSearchClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchForm(solidService, providerSearchClient));
  }
}
