/*
 * Models one store in a locator reply, mapped by Gson from store_* JSON keys, with a nested
 * StoreSupplemental object. Identity rests only on the numeric id, which both equals and hashCode
 * use. Stores with the same id therefore collapse in hash-based collections even when their names,
 * addresses or coordinates differ.
 */
package com.welronor.synchronysdk.gpslocator.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for a GPS store response
 */
public class GPSStore {

    /**
     * A missing store_id leaves this at 0, and all such stores count as equal to each other.
     */
    @SerializedName("store_id")
    @Expose
    private int id;
    @SerializedName("store_name")
    @Expose
    private String name;
    @SerializedName("store_subname")
    @Expose
    private String subname;
    /**
     * Longitude and latitude are kept as strings, and nothing in this class parses or range-checks
     * them.
     */
    @SerializedName("store_longitude")
    @Expose
    private String longitude;
    @SerializedName("store_latitude")
    @Expose
    private String latitude;
    @SerializedName("store_street_addr")
    @Expose
    private String streetAddress;
    @SerializedName("store_street_addr2")
    @Expose
    private String streetAddress2;
    @SerializedName("store_city")
    @Expose
    private String city;
    @SerializedName("store_state")
    @Expose
    private String state;
    @SerializedName("store_country")
    @Expose
    private String country;
    @SerializedName("store_phone")
    @Expose
    private String phone;
    @SerializedName("store_fax")
    @Expose
    private String fax;
    @SerializedName("store_url")
    @Expose
    private String url;
    /**
     * The JSON key must match the server's spelling shown here. Changing it would leave
     * returnPolicy null after parsing.
     */
    @SerializedName("return_ploicy")
    @Expose
    private String returnPolicy;
    @SerializedName("store_message")
    @Expose
    private String storeMessage;
    /**
     * Null when the reply omits store_supplemental, so check it before calling getExtraKeywords.
     */
    @SerializedName("store_supplemental")
    @Expose
    private StoreSupplemental storeSupplemental;
    @SerializedName("store_extid")
    @Expose
    private String extId;
    @SerializedName("store_ext_type")
    @Expose
    private String extType;
    /**
     * Because this is a primitive int, it defaults to 0 when the key is absent.
     */
    @SerializedName("store_retailerid")
    @Expose
    private int retailerId;
    @SerializedName("store_zipcode")
    @Expose
    private String zipcode;

    // Two stores are the same when their ids match
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false. No field other than id
        // takes part in the comparison.
        return o instanceof GPSStore && ((GPSStore) o).getId() == getId();
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getExtId() {
        return extId;
    }

    public String getExtType() {
        return extType;
    }

    public String getFax() {
        return fax;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRetailerId() {
        return retailerId;
    }

    public String getReturnPolicy() {
        return returnPolicy;
    }

    public String getState() {
        return state;
    }

    public String getStoreMessage() {
        return storeMessage;
    }

    public StoreSupplemental getStoreSupplemental() {
        return storeSupplemental;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getSubname() {
        return subname;
    }

    public String getUrl() {
        return url;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which HashSet and HashMap need to
     * find equal stores. For example, two stores with id 42 both hash to 42.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setExtType(String extType) {
        this.extType = extType;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Changing the id of a store already held in a HashSet, or used as a HashMap key, changes its
     * hash and leaves it unreachable there.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRetailerId(int retailerId) {
        this.retailerId = retailerId;
    }

    public void setReturnPolicy(String returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreMessage(String storeMessage) {
        this.storeMessage = storeMessage;
    }

    public void setStoreSupplemental(StoreSupplemental storeSupplemental) {
        this.storeSupplemental = storeSupplemental;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
