/*
 * Gives static access to StoreModule2.provideOnlineDetailsState, returning the
 * ProviderDetailsState and throwing NullPointerException when the module yields null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.details.online.ProviderDetailsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OnlineDetailsProvider implements Factory<ProviderDetailsState> {
  public static ProviderDetailsState provideOnlineDetails(StoreModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineDetailsState());
  }
}
