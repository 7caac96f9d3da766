/*
 * Holds two int constants; the private constructor stops any instance from being made.
 */
package com.skydoves.balloon;

public final class C_2 {
  public static final int a = 2131558443;

  public static final int b = 2131558444;

  private C_2() {
  }
}
