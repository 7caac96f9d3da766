/*
 * Obtains a LoginService2 from RepositoryModule.provideLoginManager, giving it a TokenCreditClient
 * and an AbstractClosableCreditClient drawn from two providers. Construction only stores
 * references. get() pulls the token client first, then the closable client, and passes both to the
 * static provideNewLoginService. That method turns a null module result into a
 * NullPointerException, and nothing is cached, so each get() calls the module anew.
 */
package com.welronor.cc.modules;

import com.welronor.newlogin.LoginService2;
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient;
import com.welronor.onering.core.networking.credit.TokenCreditClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewLoginServiceFactory implements Factory<LoginService2> {
  private final RepositoryModule module;

  private final Provider<TokenCreditClient> creditSessionProvider;

  /**
   * Supplies the module's second argument; the two providers have different types, so passing them
   * in swapped order would not compile.
   */
  private final Provider<AbstractClosableCreditClient> creditConfigProvider;

  public NewLoginServiceFactory(RepositoryModule module,
      Provider<TokenCreditClient> creditSessionProvider,
      Provider<AbstractClosableCreditClient> creditConfigProvider) {
    this.module = module;
    this.creditSessionProvider = creditSessionProvider;
    this.creditConfigProvider = creditConfigProvider;
  }

  public static NewLoginServiceFactory create(RepositoryModule module,
      Provider<TokenCreditClient> creditSessionProvider,
      Provider<AbstractClosableCreditClient> creditConfigProvider) {
    return new NewLoginServiceFactory(module, creditSessionProvider, creditConfigProvider);
  }

  public static LoginService2 provideNewLoginService(RepositoryModule instance,
      TokenCreditClient creditSession, AbstractClosableCreditClient creditConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(creditSession, creditConfig));
  }

  @Override
  public LoginService2 get() {
    return provideNewLoginService(module, creditSessionProvider.get(), creditConfigProvider.get());
  }
}
