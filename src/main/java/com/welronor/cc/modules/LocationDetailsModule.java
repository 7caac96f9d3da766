/*
 * Fetches the location details state from StoreModule2, which takes no inputs here, and fails fast
 * if it is null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.locator.details.locationDetails.LocationDetailsState;

public abstract class LocationDetailsModule implements dagger.internal.Factory {
  public static LocationDetailsState provideLocationDetails(StoreModule2 module) {
    return (LocationDetailsState) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationDetailsState());
  }
}
