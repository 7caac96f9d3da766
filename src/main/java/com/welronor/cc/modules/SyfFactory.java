/*
 * Dagger factory that obtains the Syf instance from the Application through SdkModule;
 * LoginFactory takes a provider of this type. Each get() resolves the Application and delegates to
 * provideSyf, which throws a NullPointerException if the module returns null.
 */
package com.welronor.cc.modules;

import android.app.Application;

import com.welronor.synchronysdk.Syf;

import javax.inject.Provider;

public final class SyfFactory implements dagger.internal.Factory {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SyfFactory(SdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Syf get() {
    return provideSyf(module, applicationProvider.get());
  }

  public static SyfFactory create(SdkModule module,
      Provider<Application> applicationProvider) {
    return new SyfFactory(module, applicationProvider);
  }

  public static Syf provideSyf(SdkModule instance, Application application) {
    return (Syf) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyf(application));
  }
}
