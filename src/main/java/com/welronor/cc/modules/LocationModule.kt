/*
 * Dagger module that builds Android location helpers from the Application context: a Geocoder and
 * a FusedLocationProviderClient, each created once as a singleton.
 */
package com.welronor.cc.modules

import android.app.Application
import android.location.Geocoder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocationModule {
    @Provides
    @Singleton
    fun provideGeocoder(app: Application): Geocoder {
        // No Locale is passed, so this Geocoder uses the device's default locale.
        return Geocoder(app)
    }

    @Provides
    @Singleton
    fun provideFusedLocationClient(app: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(app)
    }
}
