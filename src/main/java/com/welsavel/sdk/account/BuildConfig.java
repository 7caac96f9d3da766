package com.welsavel.sdk.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.welsavel.sdk.account";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_NAME = "com.welsavel.sdk:sdk-android-account";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.3.1-SNAPSHOT";
}
