package com.welronor.cc.modules;

import com.welronor.cc.locator.search.providerlist.ProviderListState;

/**
 * Builds the ProviderListState, the type SearchStoreModule takes as its model.
 */
public abstract class ProviderListModule implements n4.f_2 {
  public static ProviderListState provideProviderList(StoreModule2 component) {
    return n4.e_2.d(component.provideProviderListState());
  }
}
