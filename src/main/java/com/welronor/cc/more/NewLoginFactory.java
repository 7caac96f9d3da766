/*
 * Dagger factory that builds an AppSettingsViewModel from a LoginService2. get asks the provider
 * for a service on every call and passes it to newInstance, so each get returns a new view model.
 * create and newInstance let other code build the factory, or build the model directly without a
 * Provider.
 */
package com.welronor.cc.more;

import com.welronor.newlogin.LoginService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewLoginFactory implements Factory<AppSettingsViewModel> {
  private final Provider<LoginService2> loginServiceProvider;

  public NewLoginFactory(Provider<LoginService2> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public AppSettingsViewModel get() {
    return newInstance(loginServiceProvider.get());
  }

  public static NewLoginFactory create(Provider<LoginService2> loginServiceProvider) {
    return new NewLoginFactory(loginServiceProvider);
  }

  public static AppSettingsViewModel newInstance(LoginService2 loginService) {
    return new AppSettingsViewModel(loginService);
  }
}
