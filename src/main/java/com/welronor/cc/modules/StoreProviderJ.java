/*
 * Assembles the online-details Store from a ProviderDetailsState and a Function2 reducer only,
 * with no dispatcher array, via StoreModule2.provideOnlineDetailsStore; a null Store throws
 * NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.details.online.ProviderDetailsState;
import com.welronor.synchronysdk.architecture.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function2;

public abstract class StoreProviderJ implements Factory<Store> {
  public static Store provideStore(StoreModule2 instance, ProviderDetailsState state,
      Function2 reducer) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineDetailsStore(state, reducer));
  }
}
