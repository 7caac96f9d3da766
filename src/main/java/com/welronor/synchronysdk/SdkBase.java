/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.welronor.synchronysdk;

public abstract class SdkBase {}
