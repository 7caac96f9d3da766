/*
 * Declares the request for a card's digital card details, given its id, with the result going to
 * the callback.
 */
package com.welronor.synchronysdk.digitalcard;

public interface DigitalCardMethods {
    void digitalCard(DigitalCardCallback cb, String cardId);
}
