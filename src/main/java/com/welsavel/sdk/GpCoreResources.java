package com.welsavel.sdk;

public final class GpCoreResources {

    @SuppressWarnings("unused")
    public static final class BuildConfig {

        /**
         * The full name of the library, group and artifact.
         */
        public static final String LIBRARY_NAME = "com.welsavel.sdk:sdk-android-core";

        public static final int VERSION_CODE = 1;

        public static final String VERSION_NAME = "5.3.1-SNAPSHOT";

        public static final String BUILD_ID = "XXXX";

        public static final String BUILD_GIT_HASH = "XXXX";
    }
    // Raw resources of the core SDK.
    public static final class raw {
        public static int welsavel_sdk_default_gdk_config = R.raw.welsavel_sdk_default_gdk_config;
    }
}
