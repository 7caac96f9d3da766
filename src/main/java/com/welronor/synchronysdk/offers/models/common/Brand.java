/*
 * Gson model for an offer's brand: four strings plus a nested Network object.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Brand {

    @Expose
    @SerializedName("alt-text")
    private String altText;
    @Expose
    @SerializedName("brand-status")
    private String brandStatus;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key Network is capitalized, unlike the lowercase keys beside it. Gson matches keys
     * by exact case, so a lowercase network key would leave this null.
     */
    @Expose
    @SerializedName("Network")
    private Network network;

    public String getAltText() {
        return altText;
    }

    public String getBrandStatus() {
        return brandStatus;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Network getNetwork() {
        return network;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setBrandStatus(String brandStatus) {
        this.brandStatus = brandStatus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
