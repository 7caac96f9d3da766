package com.welronor.synchronysdk.cli.eligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

public class CliEligibilityResponse extends BaseSyfResponse {

    /**
     * This is a primitive boolean, so if the server omits is_eligible it stays false and absence
     * reads as not eligible.
     */
    @SerializedName("is_eligible")
    @Expose
    private boolean isEligible;

    /**
     * Gets whether or not the account is eligible.
     *
     * @return Whether or not the account is eligible.
     */
    public boolean getIsEligible() {
        return isEligible;
    }

    /**
     * Sets whether or not the account is eligible.
     *
     * @param isEligible Whether or not the account is eligible.
     */
    public void setIsEligible(boolean isEligible) {
        this.isEligible = isEligible;
    }

}
