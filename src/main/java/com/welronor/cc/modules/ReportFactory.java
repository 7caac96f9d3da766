/*
 * Supplies a TimeoutManager from AppModule.provideEventLogger. provideReport and get pass the
 * value straight through, and a null from the module raises a NullPointerException rather than
 * reaching callers.
 */
package com.welronor.cc.modules;

import timeout.TimeoutManager;

public final class ReportFactory implements dagger.internal.Factory {
  private final AppModule module;

  public ReportFactory(AppModule module) {
    this.module = module;
  }

  public static ReportFactory create(AppModule module) {
    return new ReportFactory(module);
  }

  public static TimeoutManager provideReport(AppModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventLogger());
  }

  @Override
  public TimeoutManager get() {
    return provideReport(module);
  }
}
