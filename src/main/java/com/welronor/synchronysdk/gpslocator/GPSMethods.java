/*
 * Declares the car and home location lookups. Each one takes a GPSLocatorCallback and reports its
 * outcome through it instead of returning a value.
 */
package com.welronor.synchronysdk.gpslocator;

import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback;

public interface GPSMethods {

    void getCarLocations(GPSLocatorCallback gpsLocatorCallback, String filter, String latitude, String longitude, String query);

    void getUserQueryHomeLocations(GPSLocatorCallback gpsLocatorCallback, String latitude, String longitude, String query);

    void getHomeLocations(GPSLocatorCallback gpsLocatorCallback, String filter, String latitude, String longitude, String query);

    /**
     * Here longitude comes before latitude, unlike getCarLocations. The filtered and all-location
     * methods share this swapped order, so each call must follow its own signature.
     */
    void getAllCarLocations(GPSLocatorCallback gpsLocatorCallback, String longitude, String latitude);

    void  getFilteredHomeLocations(GPSLocatorCallback gpsLocatorCallback,String filter, String longitude, String latitude);

    void getAllHomeLocations(GPSLocatorCallback gpsLocatorCallback, String longitude, String latitude);

    void getFilteredCarLocations(GPSLocatorCallback gpsLocatorCallback, String filter, String longitude, String latitude);

    void getUserQueryCarLocations(GPSLocatorCallback gpsLocatorCallback, String filter, String latitude, String longitude);
}
