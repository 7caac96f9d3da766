/*
 * Stateless static helpers for text checks and joining, closing without throwing, opening this
 * app's settings screen, storing doubles in SharedPreferences and testing whether the process is
 * in the foreground.
 */
package com.welsavel.sdk.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.welsavel.sdk.WelsavelSdk;

import java.io.Closeable;
import java.util.Arrays;

/**
 * Small helpers shared by the SDK.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(String separator, Iterable<?> items) {
        final StringBuilder out = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator goes only between items, never before the first. A null items
                // value gives an empty string, and a null item is written as "null".
                if (out.length() > 0) {
                    out.append(separator);
                }
                out.append(item);
            }
        }
        return out.toString();
    }

    public static String join(String separator, Object[] items) {
        // Arrays.asList wraps the array so both overloads share one loop.
        return join(separator, items == null ? null : Arrays.asList(items));
    }

    /** Closes, logging a failure with the message instead of throwing it. */
    public static void closeQuietlyOrLogException(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            WelsavelSdk.getLogger().e("SdkUtils", message, e);
        }
    }

    /** Opens the system settings screen of this app. */
    public static void openSettingsScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // The package: URI carrying this app's package name points the details screen at this app.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Stores a double without losing precision (as its long bits). */
    public static SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        // The raw bits fill the long, so the value must be read back with Double.longBitsToDouble
        // on getLong for the same key.
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    /** True unless this process is in the foreground. */
    public static boolean appIsBackgrounded() {
        final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // A visible but unfocused process also counts as foreground here.
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
