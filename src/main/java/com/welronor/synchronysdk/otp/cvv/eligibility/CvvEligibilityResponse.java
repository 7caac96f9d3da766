package com.welronor.synchronysdk.otp.cvv.eligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

public class CvvEligibilityResponse extends BaseSyfResponse {

    @SerializedName( "cvv_flag" )
    @Expose
    private String cvvFlag;

    /**
     * Set the CVV Flag. Takes a "Y" or "N" string.
     *
     * @param cvvFlag     the flag value, "Y" or "N"
     */
    public void setCvvFlag( String cvvFlag ) {
        this.cvvFlag = cvvFlag;
    }

    /**
     * Set the CVV Flag. Takes a boolean value, and will convert to a Y or N string.
     *
     * @param cvvFlag     the flag value as a boolean.
     */
    public void setCvvFlag( boolean cvvFlag ) {
        this.cvvFlag = cvvFlag ? "Y" : "N";
    }

    /**
     * Get the CVV Flag. Returns "Y" or "N" as a boolean value.
     */
    public boolean getCvvFlag( ) {
        // The comparison is case-sensitive. Only exactly "Y" reads as true; "y", "N" or any other
        // string reads as false.
        return "Y".equals( cvvFlag );
    }
}
