/*
 * Builds the DynamicUrlManager from an Android Context and the AccountHistoryState session via
 * AppModule.provideAppPreferences. get resolves the context provider, then the session provider,
 * casts both and passes them through the static method, which throws a NullPointerException if the
 * module returns null.
 */
package com.welronor.cc.modules;

import android.content.Context;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.utils.DynamicUrlManager;

import javax.inject.Provider;

public final class DynamicUrlManagerFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final Provider contextProvider;

  private final Provider accountHistoryStateProvider;

  public DynamicUrlManagerFactory(AppModule module, Provider contextProvider,
      Provider accountHistoryStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountHistoryStateProvider = accountHistoryStateProvider;
  }

  public static DynamicUrlManagerFactory create(AppModule module, Provider contextProvider,
      Provider accountHistoryStateProvider) {
    return new DynamicUrlManagerFactory(module, contextProvider, accountHistoryStateProvider);
  }

  public static DynamicUrlManager provideDynamicUrlManager(AppModule module, Context context,
      AccountHistoryState session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppPreferences(context, session));
  }

  @Override
  public DynamicUrlManager get() {
    // Both providers are read on every get, because the factory holds no instance of its own. A
    // provider of the wrong type fails with ClassCastException.
    return provideDynamicUrlManager(module, (Context) contextProvider.get(), (AccountHistoryState) accountHistoryStateProvider.get());
  }
}
