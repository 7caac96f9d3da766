package com.welronor.cc.modules;

import com.welronor.cc.welsavel.WelsavelFirebaseFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's provideWelsavelConfig result; each get() calls the module again, and
 * nothing is cached here.
 */
public final class WelsavelServiceFactory implements Factory<WelsavelFirebaseFeature> {
  private final WelsavelModule module;

  public WelsavelServiceFactory(WelsavelModule module) {
    this.module = module;
  }

  public static WelsavelServiceFactory create(WelsavelModule module) {
    return new WelsavelServiceFactory(module);
  }

  /**
   * Static entry point; a null WelsavelFirebaseFeature throws NullPointerException.
   */
  public static WelsavelFirebaseFeature provideWelsavelService(WelsavelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelsavelConfig());
  }

  @Override
  public WelsavelFirebaseFeature get() {
    return provideWelsavelService(module);
  }
}
