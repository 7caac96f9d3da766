/*
 * Supplies an AirshipEventFactory from AirshipModule.provideAirshipEventFactory with no extra
 * inputs; this is the type AlertsControllerFactory takes as its second provider. get() delegates
 * to the static method, which throws NullPointerException on a null result.
 */
package com.welronor.cc.modules;

import app.component.AirshipEventFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<AirshipEventFactory> {
  private final AirshipModule module;

  public SessionManagerFactory(AirshipModule module) {
    this.module = module;
  }

  public static SessionManagerFactory create(AirshipModule module) {
    return new SessionManagerFactory(module);
  }

  public static AirshipEventFactory provideSessionManager(AirshipModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipEventFactory());
  }

  @Override
  public AirshipEventFactory get() {
    return provideSessionManager(module);
  }
}
