package com.welronor.cc.modules;

import com.welronor.cc.locator.search.providerlist.ProviderListState;
import com.welronor.synchronysdk.architecture.Store;

import com.welronor.synchronysdk.architecture.Reducer;

/**
 * Builds the provider list Store from its state and reducer. Unlike PaymentStoreModule, no
 * middleware is passed.
 */
public abstract class SearchStoreModule implements n4.f_2 {
  public static Store provideSearchStore(StoreModule2 component,
      ProviderListState model, Reducer reducer) {
    return n4.e_2.d(component.provideProviderListStore(model, reducer));
  }
}
