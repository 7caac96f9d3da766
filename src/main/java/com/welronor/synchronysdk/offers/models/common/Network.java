/*
 * Gson model for a brand's network entry: icon, network type and URL, all plain strings that stay
 * null when absent.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Network {

    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * The JSON key is the single lowercase word networktype, while the Java name is camel case.
     */
    @Expose
    @SerializedName("networktype")
    private String networkType;
    @Expose
    @SerializedName("url")
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
