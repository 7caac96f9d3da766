package com.welronor.synchronysdk.promopurchases;

/**
 * The result is delivered only through the callback. The request sends the user name without an
 * account alias.
 */
public interface PromoPurchaseMethods {

    /**
     * Get associated promotional purchases with this account.
     *
     * @param callback Callback receiving the promotional purchases response or error
     * @param userName     The user's login id
     */
    void getPromotionalPurchases(PromoSummaryCallback callback, String userName);

}
