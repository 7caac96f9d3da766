/*
 * Gives static access to StoreModule2.provideOtpSoftenerState, returning the OtpLoginSoftenerState
 * and throwing NullPointerException when the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OtpSoftenerProvider implements Factory<OtpLoginSoftenerState> {
  public static OtpLoginSoftenerState provideOtpSoftener(StoreModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpSoftenerState());
  }
}
