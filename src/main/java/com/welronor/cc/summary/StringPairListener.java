/*
 * Callback that delivers two non-null strings together in one onResult call.
 */
package com.welronor.cc.summary;

import androidx.annotation.NonNull;

public interface StringPairListener {
    void onResult(@NonNull String one, @NonNull String two);
}
