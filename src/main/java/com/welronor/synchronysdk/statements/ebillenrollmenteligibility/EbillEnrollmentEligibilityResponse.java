package com.welronor.synchronysdk.statements.ebillenrollmenteligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseApigeeResponse;

/** Encapsulates information on if an account is eligible for ebill to be set*/
public class EbillEnrollmentEligibilityResponse  extends BaseApigeeResponse {
    /**
     * Read from the eligible key. If the key is absent, the field stays false, so missing data
     * reads as not eligible.
     */
    @SerializedName("eligible")
    @Expose
    private boolean isEligible;

    public boolean isEligible() {
        return isEligible;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }
}
