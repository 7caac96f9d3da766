/*
 * Declares a Dagger provider that builds a new ZalvoLinMessagingService, marked @Singleton so a
 * component with that scope keeps a single instance.
 */
package com.welronor.cc.modules;

import com.welronor.cc.urbanairship.ZalvoLinMessagingService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PushNotificationsModule {

  @Singleton
  @Provides
  public ZalvoLinMessagingService providePushNotifications() {
    return new ZalvoLinMessagingService();
  }
}
