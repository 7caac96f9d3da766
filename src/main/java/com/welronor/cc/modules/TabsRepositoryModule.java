package com.welronor.cc.modules;

import com.welronor.cc.locator.search.tabs.SearchTabsState;
import com.welronor.cc.persistence.Datastore;

public abstract class TabsRepositoryModule implements n4.f_2 {
  /**
   * The search tabs state is built from the Datastore passed in here.
   */
  public static SearchTabsState provideTabsRepository(StoreModule2 module, Datastore store) {
    return (SearchTabsState) n4.e_2.d(module.provideSearchTabsState(store));
  }
}
