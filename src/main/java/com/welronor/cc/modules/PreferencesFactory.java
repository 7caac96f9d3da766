/*
 * Dagger factory that yields SharedPreferences from the Application by calling StorageModule's
 * provideSecuredPreferences; DatastoreFactory takes two providers of this type. get() resolves the
 * Application on each call, and the module's result goes through Dagger's null check, so a null
 * preferences object throws rather than being injected.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesFactory implements dagger.internal.Factory {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesFactory(StorageModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, applicationProvider.get());
  }

  public static PreferencesFactory create(StorageModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providePreferences(StorageModule instance,
      Application application) {
    return (SharedPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSecuredPreferences(application));
  }
}
