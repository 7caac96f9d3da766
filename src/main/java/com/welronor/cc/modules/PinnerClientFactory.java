/*
 * Assembles the HTTP client object through NetworkModule.provideHttpClient from six inputs: a
 * CookieJar, an OkHttp CertificatePinner, an HttpClientBuilder, a RetryPolicy, a UserAgentBuilder
 * and an AccessTokenInterceptor. The constructor and create only keep the providers. On every
 * call, get resolves all six in that order, casts them and passes them to the static
 * providePinnerClient, whose result is typed AnalyticsTracker. A null from the module is rejected
 * with a NullPointerException. CacheFactory, CertificatePinnerFactory, ProviderStoreFactory,
 * UserAgentFactory2 and AccessTokenInterceptorFactory each produce one of these input types.
 */
package com.welronor.cc.modules;

import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.config.networkconfiguration.UserAgentBuilder;

import network.AnalyticsTracker;
import network.CookieJar;
import network.HttpClientBuilder;
import network.RetryPolicy;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

public final class PinnerClientFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final Provider cookieStoreProvider;

  private final Provider certificatePinnerProvider;

  /**
   * This provider must yield an HttpClientBuilder, because get casts its value to that type and
   * passes it third to provideHttpClient.
   */
  private final Provider requestInterceptorProvider;

  private final Provider retryPolicyProvider;

  private final Provider userAgentBuilderProvider;

  private final Provider accessTokenInterceptorProvider;

  public PinnerClientFactory(NetworkModule module, Provider cookieStoreProvider,
      Provider certificatePinnerProvider, Provider requestInterceptorProvider,
      Provider retryPolicyProvider, Provider userAgentBuilderProvider,
      Provider accessTokenInterceptorProvider) {
    this.module = module;
    this.cookieStoreProvider = cookieStoreProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.userAgentBuilderProvider = userAgentBuilderProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  public static PinnerClientFactory create(NetworkModule module, Provider cookieStoreProvider,
      Provider certificatePinnerProvider, Provider requestInterceptorProvider,
      Provider retryPolicyProvider, Provider userAgentBuilderProvider,
      Provider accessTokenInterceptorProvider) {
    return new PinnerClientFactory(module, cookieStoreProvider, certificatePinnerProvider, requestInterceptorProvider, retryPolicyProvider, userAgentBuilderProvider, accessTokenInterceptorProvider);
  }

  public static AnalyticsTracker providePinnerClient(NetworkModule module, CookieJar cookieStore,
      CertificatePinner certificatePinner, HttpClientBuilder httpClientBuilder, RetryPolicy retryPolicy,
      UserAgentBuilder userAgentBuilder, AccessTokenInterceptor accessTokenInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHttpClient(cookieStore, certificatePinner, httpClientBuilder, retryPolicy, userAgentBuilder, accessTokenInterceptor));
  }

  @Override
  public AnalyticsTracker get() {
    // A provider of the wrong type fails here with ClassCastException before the module is called.
    // By then, the providers earlier in the list have already been read.
    return providePinnerClient(module, (CookieJar) cookieStoreProvider.get(), (CertificatePinner) certificatePinnerProvider.get(), (HttpClientBuilder) requestInterceptorProvider.get(), (RetryPolicy) retryPolicyProvider.get(), (UserAgentBuilder) userAgentBuilderProvider.get(), (AccessTokenInterceptor) accessTokenInterceptorProvider.get());
  }
}
