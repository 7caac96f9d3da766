/*
 * Gson model of a geocoding JSON reply: a status string plus a list of result items, each with
 * address components, a formatted address, a place id, types and a nested geometry location. The
 * geometry and coordinate types are private, so callers reach coordinates only through an item's
 * latitude and longitude accessors. These walk geometry, then location, and guard against either
 * being absent.
 */
package com.welsavel.sdk.network.locationutils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResult {

    @SerializedName("results")
    private List<LocationResultItems> locationResultItems = null;
    @SerializedName("status")
    private String status;

    public List<LocationResultItems> getLocationResultItems() {
        return locationResultItems;
    }

    public String getStatus() {
        return status;
    }

    public void setLocationResultItems(List<LocationResultItems> locationResultItems) {
        this.locationResultItems = locationResultItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Maps the "lat"/"lng" pair under geometry.location; boxed Doubles let an absent coordinate
     * stay null.
     */
    private static class LatLng2 {
        @SerializedName("lat")
        private Double latitude;
        @SerializedName("lng")
        private Double longitude;

        public Double getLatitude2() {
            return latitude;
        }

        public Double getLongitude2() {
            return longitude;
        }

        public void setLatitude2(Double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude2(Double longitude) {
            this.longitude = longitude;
        }
    }

    private static class Geometry {
        @SerializedName("location")
        private LatLng2 location;

        public LatLng2 getLocation() {
            return location;
        }

    }

    public static class AddressComponent {

        /**
         * One entry of "address_components"; types holds the raw string list from the reply.
         */
        @SerializedName("long_name")
        private String longName;
        @SerializedName("short_name")
        private String shortName;
        @SerializedName("types")
        private List<String> types = null;

        public String getLongName() {
            return longName;
        }

        public String getShortName() {
            return shortName;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setLongName(String longName) {
            this.longName = longName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

    }

    public static class LocationResultItems {

        @SerializedName("address_components")
        private List<AddressComponent> addressComponents = null;
        @SerializedName("formatted_address")
        private String formattedAddress;
        /**
         * Has no setter, so only deserialization fills it; the coordinate setters below cannot
         * create it.
         */
        @SerializedName("geometry")
        private Geometry geometry;
        @SerializedName("place_id")
        private String placeId;
        @SerializedName("types")
        private List<String> types = null;

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        /**
         * Returns 0.0 when geometry or its location is missing, but null when a location exists
         * without a "lat" key, so callers can get either value.
         */
        public Double getLatitude() {
            if (geometry != null) {
                if (geometry.getLocation() != null) {
                    return geometry.getLocation().getLatitude2();
                }
            }

            return 0.0;
        }

        /**
         * Same fallback rules as getLatitude, reading the "lng" value.
         */
        public Double getLongitude() {
            if (geometry != null) {
                if (geometry.getLocation() != null) {
                    return geometry.getLocation().getLongitude2();
                }
            }

            return 0.0;
        }

        public String getPlaceId() {
            return placeId;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setAddressComponents(List<AddressComponent> addressComponents) {
            this.addressComponents = addressComponents;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        /**
         * Does nothing when geometry or location is absent, so on an item built without a reply
         * the value is dropped and getLatitude still returns 0.0.
         */
        public void setLatitude(Double lat) {
            if (geometry != null) {
                if (geometry.getLocation() != null) {
                    geometry.getLocation().setLatitude2(lat);
                }
            }
        }

        public void setLongitude(Double longVal) {
            if (geometry != null) {
                if (geometry.getLocation() != null) {
                    geometry.getLocation().setLongitude2(longVal);
                }
            }
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

    }
}
