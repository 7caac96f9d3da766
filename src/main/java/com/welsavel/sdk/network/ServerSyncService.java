/*
 * Judges whether the device clock agrees with a server clock by parsing an HTTP-style Date header
 * and comparing it with the current time against a tolerance in seconds. Every read and write of
 * the tolerance and the result happens under the instance lock, which also serializes use of the
 * shared SimpleDateFormat.
 */
package com.welsavel.sdk.network;

import android.text.TextUtils;

import com.welsavel.sdk.WelsavelSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ServerSyncService {
    private static final String TAG = ServerSyncService.class.getSimpleName();
    private static final long DEFAULT_DELTA = 300;

    private final SimpleDateFormat timeHeaderFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    private long timeDelta = DEFAULT_DELTA;
    /**
     * Starts true and keeps its last value until a header parses; a parse failure is only logged.
     */
    private boolean isTimeCorrect = true;

    public boolean isTimeCorrect() {
        synchronized (this) {
            return isTimeCorrect;
        }
    }

    public void updateDelta(long value) {
        synchronized (this) {
            timeDelta = value;
        }
    }

    public void updateTime(String dateHeader) {
        if (TextUtils.isEmpty(dateHeader)) {
            return;
        }

        synchronized (this) {
            try {
                final Date serverTime = timeHeaderFormat.parse(dateHeader);
                final Date phoneTime = new Date();

                final long diffMillis = serverTime.getTime() - phoneTime.getTime();
                // toSeconds truncates toward zero, so with the default 300 a server 300.9 s ahead
                // still counts as correct, while 301 s ahead does not.
                final long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(diffMillis);

                isTimeCorrect = Math.abs(diffSeconds) <= timeDelta;
            } catch (ParseException e) {
                WelsavelSdk.getLogger().e(TAG, e.getMessage(), e);
            }
        }
    }
}
