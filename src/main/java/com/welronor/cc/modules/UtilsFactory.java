/*
 * Dagger factory that assembles the NotificationHelper from a NotificationManager, a
 * NotificationManagerCompat and the Application through NotificationModule. The first two inputs
 * are the types NotificationManagerFactory and NotificationManagerCompatFactory produce, and
 * SessionFactory takes a provider of the helper, so this sits between the notification services
 * and the scheduler. get() resolves all three providers on each call and passes them in
 * constructor order.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

import com.welronor.cc.utils.NotificationHelper;

import javax.inject.Provider;

public final class UtilsFactory implements dagger.internal.Factory {
  private final NotificationModule module;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationManagerCompat> compatProvider;

  private final Provider<Application> applicationProvider;

  public UtilsFactory(NotificationModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationManagerCompat> compatProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.compatProvider = compatProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationHelper get() {
    return provideUtils(module, notificationManagerProvider.get(), compatProvider.get(), applicationProvider.get());
  }

  public static UtilsFactory create(NotificationModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationManagerCompat> compatProvider,
      Provider<Application> applicationProvider) {
    return new UtilsFactory(module, notificationManagerProvider, compatProvider, applicationProvider);
  }

  public static NotificationHelper provideUtils(NotificationModule instance,
      NotificationManager notificationManager, NotificationManagerCompat compat,
      Application application) {
    // The module receives the managers and the Application positionally; the null check turns a
    // null helper into a NullPointerException before any consumer sees it.
    return (NotificationHelper) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper(notificationManager, compat, application));
  }
}
