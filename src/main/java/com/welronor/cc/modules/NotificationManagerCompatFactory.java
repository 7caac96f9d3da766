/*
 * Dagger factory that derives a NotificationManagerCompat from the Application through
 * NotificationModule; UtilsFactory takes a provider of this type. get() resolves the application
 * anew on every call and routes it through the static provideNotificationManagerCompat, so direct
 * callers and the factory share the same null check.
 */
package com.welronor.cc.modules;

import android.app.Application;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements dagger.internal.Factory {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  public NotificationManagerCompatFactory(NotificationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat(module, applicationProvider.get());
  }

  public static NotificationManagerCompatFactory create(NotificationModule module,
      Provider<Application> applicationProvider) {
    return new NotificationManagerCompatFactory(module, applicationProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(NotificationModule instance,
      Application application) {
    return (NotificationManagerCompat) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationManagerCompat(application));
  }
}
