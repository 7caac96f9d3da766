/*
 * Groups the category filter values used by the locator calls as string constants. The annotation
 * is kept only in source and is discarded at compile time.
 */
package com.welronor.synchronysdk.gpslocator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GPSLocatorFilters {

    String HOME_NO_FILTER = "";
    String GAS = "cat_gas";
    String AUTO_PARTS = "cat_autoparts";
    String CAR_CARE = "cat_carcare";
    String FAVORITE ="favorite";
    String IN_NETWORK="cat_innetwork";
    String OUT_NETWORK="cat_outofnetwork";
}
