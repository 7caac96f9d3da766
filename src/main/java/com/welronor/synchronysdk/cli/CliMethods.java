package com.welronor.synchronysdk.cli;

import com.welronor.synchronysdk.cli.eligibility.CliEligibilityCallBack;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback;

/**
 * Defines Credit Line Increase methods.
 */

@SuppressWarnings("unused")
public interface CliMethods {

    /**
     * Fetches details related to CLI eligibility for a specific account.
     *
     * @param accountAlias     The account to be used for this request.
     */
    void verifyCliEligibility(String accountAlias);

    /**
     * Fetches details related to CLI eligibility for a specific account.
     *
     * @param cliEligibilityCallback Callback to be executed on success and failure of the request.
     * @param accountAlias           The account to be used for this request.
     */
    void verifyCliEligibility(
            CliEligibilityCallBack cliEligibilityCallback,
            String accountAlias);
    /**
     * Requests a credit line increase with a monthly income; the income is multiplied by 12
     * before being sent.
     *
     * @param cliCallback     Callback to be executed on success and failure of the request.
     * @param accountAlias    The account to be used for this request.
     * @param requestedAmount The desired credit amount.
     * @param annualNetIncome Information about the user's income.
     */
    void creditLineIncreaseMonthly(
            CreditLineIncreaseCallback cliCallback,
            String accountAlias,
            String requestedAmount,
            String annualNetIncome
    );

    /**
     * Requests a credit line increase with an annual income.
     *
     * @param cliCallback     Callback to be executed on success and failure of the request.
     * @param accountAlias    The account to be used for this request.
     * @param requestedAmount The desired credit amount.
     * @param annualNetIncome Information about the user's annual income.
     */
    void creditLineIncreaseAnnual(
            CreditLineIncreaseCallback cliCallback,
            String accountAlias,
            String requestedAmount,
            String annualNetIncome
    );

}
