package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;

/**
 * Needs no providers: each get() calls AppModule.provideSession directly and returns the result as
 * AccountHistoryState.
 */
public final class ConfigFactory implements n4.f_2 {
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
    return (AccountHistoryState) n4.e_2.d(instance.provideSession());
  }
}
