package com.welsavel.sdk.network.locationutils;

import com.welsavel.sdk.GpEnvironment;

import java.math.BigDecimal;

public class RoundedLocationBuilder {
    private final GpEnvironment env;

    /**
     * Number of decimal places kept; a negative value truncates to tens and above.
     */
    protected int latLonPrecision = 1;


    public RoundedLocationBuilder(GpEnvironment env) {
        this.env = env;
    }

    public Double getCurrentLat() {
        return env.getSdk().getConfigManager().getCredentialData().getLatitude();
    }

    public Double getCurrentLong() {
        return env.getSdk().getConfigManager().getCredentialData().getLongitude();
    }

    public int getLatLonPrecision() {
        return latLonPrecision;
    }

    /**
     * A null argument falls back to the stored credential latitude. ROUND_DOWN truncates toward
     * zero, e.g. 40.789 becomes 40.7 and -73.96 becomes -73.9 at precision 1.
     * BigDecimal.valueOf(double) uses the shortest decimal form of the double, so 0.3 stays 0.3.
     */
    public Double getRoundedLatitude(Double lat0) {
        if (lat0 == null) {
            lat0 = getCurrentLat();
        }
        final BigDecimal bd = BigDecimal.valueOf(lat0.doubleValue());
        return bd.setScale(latLonPrecision, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Same rules as getRoundedLatitude, with the credential longitude as the fallback.
     */
    public Double getRoundedLongitude(Double lng0) {
        if (lng0 == null) {
            lng0 = getCurrentLong();
        }

        final BigDecimal bd = BigDecimal.valueOf(lng0.doubleValue());
        return bd.setScale(latLonPrecision, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * With precision -1, 47.3 becomes 40.0.
     */
    public void setLatLonPrecision(int precision) {
        this.latLonPrecision = precision;
    }
}
