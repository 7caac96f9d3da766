/*
 * Dagger factory that turns the Application into a Context through AppModule. Each get() call
 * pulls a value from the application provider and runs it through provideContext, which can also
 * be called directly with an Application in hand.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // A null Context from the module throws here instead of being injected.
    return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
