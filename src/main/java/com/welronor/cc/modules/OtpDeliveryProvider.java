/*
 * Gives static access to StoreModule2.provideOtpDeliveryState, returning the OtpDeliveryState and
 * throwing NullPointerException when the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.otplogin.otplogindelivery.OtpDeliveryState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OtpDeliveryProvider implements Factory<OtpDeliveryState> {
  public static OtpDeliveryState provideOtpDelivery(StoreModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpDeliveryState());
  }
}
