/*
 * Holds shared constants: the UTF-8 charset and three developer key strings, named for home, UAT
 * home and car care.
 */
package com.welronor.synchronysdk.gpslocator;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class GPSLocatorUtils {

    public static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;

    public static final String homeDevKey = "HOME_DEV_KEY_PLACEHOLDER";

    public static final String uatHomeDevKey = "UAT_HOME_DEV_KEY_PLACEHOLDER";

    public static final String carCareDevKey = "CAR_CARE_DEV_KEY_PLACEHOLDER";
}
