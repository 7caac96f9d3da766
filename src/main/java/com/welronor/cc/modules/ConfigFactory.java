/*
 * Dagger factory that obtains an AccountHistoryState from AppModule's provideSession; get() and
 * the static provideConfig share one path, so the null check runs whichever entry point is used.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;

public final class ConfigFactory implements dagger.internal.Factory {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountHistoryState get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(AppModule module) {
    return new ConfigFactory(module);
  }

  public static AccountHistoryState provideConfig(AppModule instance) {
    return (AccountHistoryState) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSession());
  }
}
