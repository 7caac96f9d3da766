/*
 * Supplies a ZalvoLinMessagingService from PushNotificationsModule with no other inputs; get()
 * delegates to the static providePushNotifications, which throws NullPointerException on a null
 * result.
 */
package com.welronor.cc.modules;

import com.welronor.cc.urbanairship.ZalvoLinMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationsFactory implements Factory<ZalvoLinMessagingService> {
  private final PushNotificationsModule module;

  public PushNotificationsFactory(PushNotificationsModule module) {
    this.module = module;
  }

  public static PushNotificationsFactory create(PushNotificationsModule module) {
    return new PushNotificationsFactory(module);
  }

  public static ZalvoLinMessagingService providePushNotifications(PushNotificationsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePushNotifications());
  }

  @Override
  public ZalvoLinMessagingService get() {
    // This class keeps no instance, so one shared service depends on scoping applied outside this
    // factory.
    return providePushNotifications(module);
  }
}
