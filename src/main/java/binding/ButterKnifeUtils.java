package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookup the hand-written *_ViewBinding classes call; it hands on to ButterKnife's own
 * Utils, which throws naming the field when the view is missing or of another type.
 */
public final class ButterKnifeUtils {
    private ButterKnifeUtils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
