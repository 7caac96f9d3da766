/*
 * Holds one analytics key and value, which Gson writes as analytics_key and analytics_value. Both
 * fields start as empty strings. The two-argument constructor and both setters replace null with
 * "", so values set through these paths are never null.
 */
package com.welronor.synchronysdk.analytics.service.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * AnalyticsField represents a single, key-value analytics attribute pair.
 */
public class AnalyticsField {
    @SerializedName("analytics_key")
    @Expose
    private String analyticsKey = "";

    @SerializedName("analytics_value")
    @Expose
    private String analyticsValue = "";

    /**
     * Leaves both fields at "", the state Gson starts from when it uses this constructor.
     */
    public AnalyticsField() {
    }

    public AnalyticsField(final String analyticsKey, final String analyticsValue) {
        // Example: new AnalyticsField(null, "x") stores "" as the key and "x" as the value.
        this.analyticsKey = null == analyticsKey ? "" : analyticsKey;
        this.analyticsValue = null == analyticsValue ? "" : analyticsValue;
    }

    public String getAnalyticsKey() {
        return this.analyticsKey;
    }

    public String getAnalyticsValue() {
        return this.analyticsValue;
    }

    public void setAnalyticsKey(final String analyticsKey) {
        this.analyticsKey = null == analyticsKey ? "" : analyticsKey;
    }

    public void setAnalyticsValue(final String analyticsValue) {
        this.analyticsValue = null == analyticsValue ? "" : analyticsValue;
    }
}
