package com.welronor.synchronysdk.cli.requestincrease;

/**
 * Receives the outcome of either credit line increase request, monthly or annual, as a success
 * response or an error response.
 */
public interface CreditLineIncreaseCallback {

    /**
     * Callback triggered when a successful response is received back from the server.
     *
     * @param cliResponse Response from the server triggered by an attempt to increase credit line.
     */
    void onCliResponse(CreditLineIncreaseResponse cliResponse);

    /**
     * Callback triggered if there is any issue processing or completing the request or if the
     * server returns a non-successful status code.
     *
     * @param cliErrorResponse Information about the server response.
     */
    void onCliFailure(CreditLineIncreaseErrorResponse cliErrorResponse);
    
}
