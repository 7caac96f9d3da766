/*
 * Dagger factory that obtains the platform NotificationManager from the Application via
 * NotificationModule; UtilsFactory takes a provider of this type as its first notification input.
 * Each get() resolves the Application and passes it to provideNotificationManager, whose null
 * check turns a missing manager into a NullPointerException at injection time.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.app.NotificationManager;

import javax.inject.Provider;

public final class NotificationManagerFactory implements dagger.internal.Factory {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  public NotificationManagerFactory(NotificationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, applicationProvider.get());
  }

  public static NotificationManagerFactory create(NotificationModule module,
      Provider<Application> applicationProvider) {
    return new NotificationManagerFactory(module, applicationProvider);
  }

  public static NotificationManager provideNotificationManager(NotificationModule instance,
      Application application) {
    return (NotificationManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(application));
  }
}
