/*
 * Loads an ImageRequest into an ImageView; Callback2 reports whether the load succeeded.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void load(Context context, ImageView imageView, ImageRequest request);

    interface Callback2 {
        void onResult(boolean success);
    }
}
