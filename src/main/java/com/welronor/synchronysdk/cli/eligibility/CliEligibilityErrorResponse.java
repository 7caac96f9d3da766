package com.welronor.synchronysdk.cli.eligibility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CliEligibilityErrorResponse extends BaseSyfResponse {

    /**
     * An error response can still carry is_eligible. If the key is missing, the value stays false,
     * the Java default for boolean.
     */
    @SerializedName("is_eligible")
    @Expose
    private boolean isEligible;

    /**
     * Package-private, so only code in this package builds eligibility error responses.
     */
    CliEligibilityErrorResponse() {}

    CliEligibilityErrorResponse(Status status) {
        super(status);
    }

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
