/*
 * Assembles the location-details Store by passing a LocationDetailsState, a Function2 reducer and
 * a Function1 dispatcher array to StoreModule2.provideLocationDetailsStore; a null Store throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.details.locationDetails.LocationDetailsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class StoreProviderA implements Factory<Store> {
  public static Store provideStore(StoreModule2 instance, LocationDetailsState state,
      Function2 reducer, Function1[] dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDetailsStore(state, reducer, dispatcher));
  }
}
