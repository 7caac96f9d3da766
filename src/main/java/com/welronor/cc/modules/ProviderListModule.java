/*
 * Holds only a static provider, which takes no inputs, returns
 * StoreModule2.provideProviderListState and throws a NullPointerException on null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.search.providerlist.ProviderListState;

public abstract class ProviderListModule implements dagger.internal.Factory {
  public static ProviderListState provideProviderList(StoreModule2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideProviderListState());
  }
}
