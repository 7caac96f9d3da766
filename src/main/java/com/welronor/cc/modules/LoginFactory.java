/*
 * Dagger factory that builds the LoginRepository by passing a Syf from its provider into
 * DataSourceModule's provideOtpLoginRepository. get() resolves the Syf on each call, so whether
 * repositories share one Syf depends on that provider's scope.
 */
package com.welronor.cc.modules;

import com.welronor.newlogin.LoginRepository;
import com.welronor.synchronysdk.Syf;

import javax.inject.Provider;

public final class LoginFactory implements dagger.internal.Factory {
  private final DataSourceModule module;

  private final Provider<Syf> syfProvider;

  public LoginFactory(DataSourceModule module, Provider<Syf> syfProvider) {
    this.module = module;
    this.syfProvider = syfProvider;
  }

  @Override
  public LoginRepository get() {
    return provideLogin(module, syfProvider.get());
  }

  public static LoginFactory create(DataSourceModule module, Provider<Syf> syfProvider) {
    return new LoginFactory(module, syfProvider);
  }

  public static LoginRepository provideLogin(DataSourceModule instance, Syf syf) {
    // A null repository from the module throws here.
    return (LoginRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOtpLoginRepository(syf));
  }
}
