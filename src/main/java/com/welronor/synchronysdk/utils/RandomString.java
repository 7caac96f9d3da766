/*
 * Each call to nextString draws length characters independently from the 62-symbol alphabet
 * through one shared SecureRandom; the no-argument constructor uses 21 characters and lengths
 * below 1 are refused.
 */
package com.welronor.synchronysdk.utils;

import java.security.SecureRandom;

/**
 * Makes random alphanumeric strings, used for session and transaction ids.
 */
public class RandomString {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final int length;

    public RandomString() {
        this(21);
    }

    public RandomString(int length) {
        if (length < 1) {
            throw new IllegalArgumentException("length must be at least 1");
        }
        this.length = length;
    }

    /**
     * Synchronized, so calls on one shared instance run one at a time.
     */
    public synchronized String nextString() {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length()));
        }
        return new String(chars);
    }
}
