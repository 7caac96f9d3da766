/*
 * Supplies a SessionHolder from AppModule.provideStepUpManager, fed with the AccountHistoryState
 * session. get reads the session provider on each call and passes it through the static
 * provideStepUp, which throws a NullPointerException on null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.stepup.SessionHolder;

import javax.inject.Provider;

public final class StepUpFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final Provider accountHistoryStateProvider;

  public StepUpFactory(AppModule module, Provider accountHistoryStateProvider) {
    this.module = module;
    this.accountHistoryStateProvider = accountHistoryStateProvider;
  }

  public static StepUpFactory create(AppModule module, Provider accountHistoryStateProvider) {
    return new StepUpFactory(module, accountHistoryStateProvider);
  }

  public static SessionHolder provideStepUp(AppModule module, AccountHistoryState session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStepUpManager(session));
  }

  @Override
  public SessionHolder get() {
    // The cast fails with ClassCastException if the provider yields another type.
    return provideStepUp(module, (AccountHistoryState) accountHistoryStateProvider.get());
  }
}
