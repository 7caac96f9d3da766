/*
 * Holds the latitude, longitude, filter and query for a location lookup. The filter is stored as a
 * one-element JSON array string instead of the raw value, and latitude, longitude and query are
 * kept as given.
 */
package com.welronor.synchronysdk.gpslocator.services;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GPSLocationRequest {

    private String latitude;
    private String longitude;
    private String filter;
    private String query;


    public GPSLocationRequest(final String lat,
                        final String longi,
                        final String filters,
                        final String q) {

        this.latitude = lat;
        this.longitude = longi;
        // For filters "cat_gas" the stored filter becomes ["cat_gas"]. Gson serializes a null
        // filter as [null].
        List<String> filterList = new ArrayList<>();
        filterList.add(filters);
        this.filter = new Gson().toJson(filterList.toArray());
        this.query = q;
    }


    public String getFilter() {
        return filter;
    }



    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }


    public String getQuery() {
        return query;

    }



    /**
     * Wraps the new value the same way as the constructor, so getFilter always returns a JSON
     * array string.
     */
    public void setFilter(String filter) {
        List<String> filterList = new ArrayList<>();
        filterList.add(filter);
        this.filter = new Gson().toJson(filterList.toArray());
    }



    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }




    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }



    public void setQuery(String query) {
        this.query = query;
    }



}
