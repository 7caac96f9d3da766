/*
 * Holds only a static provider, which hands a ProviderListState model and a Function2 reducer to
 * StoreModule2.provideProviderListStore and rejects a null Store with a NullPointerException.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.search.providerlist.ProviderListState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function2;

public abstract class SearchStoreModule implements dagger.internal.Factory {
  public static Store provideSearchStore(StoreModule2 component,
      ProviderListState model, Function2 reducer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideProviderListStore(model, reducer));
  }
}
