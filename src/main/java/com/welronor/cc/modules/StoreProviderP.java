/*
 * Assembles the OTP delivery Store by passing an OtpDeliveryState, a Function2 reducer and a
 * Function1 dispatcher array to StoreModule2.provideOtpDeliveryStore; a null Store throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.otplogin.otplogindelivery.OtpDeliveryState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class StoreProviderP implements Factory<Store> {
  public static Store provideStore(StoreModule2 instance, OtpDeliveryState state, Function2 reducer,
      Function1[] dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpDeliveryStore(state, reducer, dispatcher));
  }
}
