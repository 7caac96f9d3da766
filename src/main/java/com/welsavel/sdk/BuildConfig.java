package com.welsavel.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welsavel.sdk";
  public static final String LIBRARY_NAME = "com.welsavel.sdk:sdk-android-core";
  public static final String VERSION_NAME = "5.3.1-SNAPSHOT";
  public static final int VERSION_CODE = 1;
  public static final String BUILD_ID = "XXXX";
  public static final String BUILD_GIT_HASH = "XXXX";
  public static final String BUILD_TYPE = "release";
}
