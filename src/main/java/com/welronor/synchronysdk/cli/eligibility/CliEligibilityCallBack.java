/*
 * A pair of callbacks that receive either the eligibility result or its error response.
 */
package com.welronor.synchronysdk.cli.eligibility;

public interface CliEligibilityCallBack {

    void onCliEligibilitySuccess(CliEligibilityResponse cliEligibilityResponse);

    void onCliEligibilityFailure(CliEligibilityErrorResponse cliEligibilityErrorResponse);

}
