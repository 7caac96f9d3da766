/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

public abstract class CvvEligibilityBase {
}
