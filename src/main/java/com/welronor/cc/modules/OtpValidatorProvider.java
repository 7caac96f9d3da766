/*
 * Gives static access to StoreModule2.provideOtpValidateState, returning the OtpValidateLoginState
 * and throwing NullPointerException when the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OtpValidatorProvider implements Factory<OtpValidateLoginState> {
  public static OtpValidateLoginState provideOtpValidator(StoreModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpValidateState());
  }
}
