package com.welronor.cc.modules;

import com.welronor.cc.locator.details.locationDetails.LocationDetailsState;

public abstract class LocationDetailsModule implements n4.f_2 {
  /**
   * The location details state needs no inputs beyond the module.
   */
  public static LocationDetailsState provideLocationDetails(StoreModule2 module) {
    return (LocationDetailsState) n4.e_2.d(module.provideLocationDetailsState());
  }
}
