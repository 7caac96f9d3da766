/*
 * Holds the offers payload as a list of maps, each mapping string keys to an Offer, with a plain
 * getter and setter.
 */
package com.welronor.synchronysdk.offers.models.responses;

import com.welronor.synchronysdk.offers.models.common.Offer;

import java.util.List;
import java.util.Map;

public class OffersResponse {
    List<Map<String, Offer>> response;

    public List<Map<String, Offer>> getResponse( ) {
        return response;
    }

    public void setResponse( List<Map<String, Offer>> response ) {
        this.response = response;
    }
}
