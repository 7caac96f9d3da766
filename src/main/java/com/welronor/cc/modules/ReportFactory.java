package com.welronor.cc.modules;

import timeout.TimeoutManager;

/**
 * Supplies the TimeoutManager returned by AppModule.provideEventLogger. It takes no dependencies
 * and caches nothing.
 */
public final class ReportFactory implements n4.f_2 {
  private final AppModule module;

  public ReportFactory(AppModule module) {
    this.module = module;
  }

  public static ReportFactory create(AppModule module) {
    return new ReportFactory(module);
  }

  public static TimeoutManager provideReport(AppModule module) {
    return n4.e_2.d(module.provideEventLogger());
  }

  @Override
  public TimeoutManager get() {
    return provideReport(module);
  }
}
