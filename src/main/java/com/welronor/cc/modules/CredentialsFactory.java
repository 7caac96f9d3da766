/*
 * provideCredentials returns the AccountLogger from NetworkModule2.provideLogger, and get
 * delegates to it; a null result is rejected with a NullPointerException. CreditClientFactory and
 * its peers take an AccountLogger as their first input.
 */
package com.welronor.cc.modules;

import logging.AccountLogger;

public final class CredentialsFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  public CredentialsFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static CredentialsFactory create(NetworkModule2 module) {
    return new CredentialsFactory(module);
  }

  public static AccountLogger provideCredentials(NetworkModule2 module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLogger());
  }

  @Override
  public AccountLogger get() {
    return provideCredentials(module);
  }
}
