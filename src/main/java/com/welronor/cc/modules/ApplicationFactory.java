/*
 * Supplies the Application held by AppModule. get forwards to the static provideApplication, which
 * rejects a null result with a NullPointerException.
 */
package com.welronor.cc.modules;

import android.app.Application;

public final class ApplicationFactory implements dagger.internal.Factory {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplication());
  }

  @Override
  public Application get() {
    // Each get repeats the module call, because the factory keeps no cached instance of its own.
    return provideApplication(module);
  }
}
