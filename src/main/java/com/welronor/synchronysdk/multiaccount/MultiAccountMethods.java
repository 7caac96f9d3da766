/*
 * Contract for a multi-account operation that reports its outcome to the passed callback.
 */
package com.welronor.synchronysdk.multiaccount;

public interface MultiAccountMethods {
    void multiAccount(final MultiAcctsCallback clientMultiAcctsCallback);
}
