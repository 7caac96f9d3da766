/*
 * Creates the search tabs state from a Datastore, the type DatastoreFactory builds, via
 * StoreModule2, throwing if the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.search.tabs.SearchTabsState;
import com.welronor.cc.persistence.Datastore;

public abstract class TabsRepositoryModule implements dagger.internal.Factory {
  public static SearchTabsState provideTabsRepository(StoreModule2 module, Datastore store) {
    return (SearchTabsState) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchTabsState(store));
  }
}
