/*
 * Restricts device-info values to three strings through @StringDef, so lint checks any argument
 * marked with this annotation; each value matches its constant name.
 */
package com.welronor.synchronysdk.constants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({DeviceInfoValues.MATCH,
        DeviceInfoValues.NO_MATCH,
        DeviceInfoValues.NONE_REGISTERED,
})

public @interface DeviceInfoValues  {
    String MATCH = "MATCH";
    String NO_MATCH = "NO_MATCH";
    String NONE_REGISTERED = "NONE_REGISTERED";
}
