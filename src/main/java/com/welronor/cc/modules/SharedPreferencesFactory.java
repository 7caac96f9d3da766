/*
 * Gets the default SharedPreferences for the Application by calling
 * StorageModule.provideDefaultPreferences, pulling the application from its provider on each
 * get(). The static provideSharedPreferences rejects a null result with NullPointerException. No
 * instance is cached in this class.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores references; the application is not read until get().
   */
  public SharedPreferencesFactory(StorageModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static SharedPreferencesFactory create(StorageModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(StorageModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences(application));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }
}
