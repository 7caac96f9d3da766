/*
 * Builds the search tabs Store by forwarding initial state, reducer and middleware array to
 * StoreModule2's provideSearchTabsStore, then rejecting a null Store.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.search.tabs.SearchTabsState;
import com.welronor.synchronysdk.architecture.Store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class TabsStoreModule implements dagger.internal.Factory {
  public static Store provideTabsStore(StoreModule2 module, SearchTabsState state, Function2 reducer,
      Function1[] middleware) {
    return (Store) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchTabsStore(state, reducer, middleware));
  }
}
