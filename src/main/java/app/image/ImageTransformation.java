/*
 * Turns a fallback drawable resource id into another id, in two variants, with a Context.
 */
package app.image;

import android.content.Context;

public interface ImageTransformation {

    Integer transform(Context context, Integer fallbackResId);

    Integer resolveFallback(Context context, Integer fallbackResId);
}
