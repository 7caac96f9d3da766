/*
 * Builds the DeepLinkRouter through SessionStoreModule.provideSessionStore from a Context, the
 * account history state and the screen analytics. get resolves the three providers in that order
 * on every call and delegates to the static provideSession. That method throws
 * NullPointerException when the module returns null. The field names do not match the types they
 * hold, so go by the Provider types when rewiring.
 */
package com.welronor.cc.modules;

import android.content.Context;

import com.welronor.cc.AccountHistoryState;
import zalvolin.analytics.ScreenAnalytics;
import deeplinks.DeepLinkRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of {@link DeepLinkRouter}, injectable with Dagger.
 */
public final class UserAgentFactory implements Factory<DeepLinkRouter> {
  private final SessionStoreModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the AccountHistoryState provider.
   */
  private final Provider<AccountHistoryState> userProvider;

  /**
   * Holds the ScreenAnalytics provider.
   */
  private final Provider<ScreenAnalytics> settingsProvider;

  public UserAgentFactory(SessionStoreModule module, Provider<Context> contextProvider,
      Provider<AccountHistoryState> userProvider, Provider<ScreenAnalytics> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Nothing is cached; each call builds another router through the module.
   */
  @Override
  public DeepLinkRouter get() {
    return provideSession(module, contextProvider.get(), userProvider.get(), settingsProvider
        .get());
  }

  public static UserAgentFactory create(SessionStoreModule module,
      Provider<Context> contextProvider, Provider<AccountHistoryState> userProvider,
      Provider<ScreenAnalytics> settingsProvider) {
    return new UserAgentFactory(module, contextProvider, userProvider, settingsProvider);
  }

  public static DeepLinkRouter provideSession(SessionStoreModule instance, Context context,
      AccountHistoryState accountHistoryState, ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStore(context, accountHistoryState, screenAnalytics));
  }
}
