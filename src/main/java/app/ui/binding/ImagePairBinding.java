/*
 * Binds the image_pair layout, whose RelativeLayout root also serves as the content root, and two
 * required images found under it. inflate builds the layout and passes the root to bind. bind
 * casts the root first and then looks up the images in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentRoot;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    /**
     * rootView and contentRoot arrive as the same object from bind, so both fields hold one view.
     */
    private ImagePairBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRoot,
            @NonNull ImageView image1, @NonNull ImageView image2) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.image1 = image1;
        this.image2 = image2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id is checked.
            RelativeLayout contentRoot = (RelativeLayout) rootView;

            // The images use the image1_2 and image2_2 ids, so this layout's image1 and image2
            // fields map to those entries, not to image1 and image2.
            id = R.id.image1_2;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2_2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            // The root is cast a second time here; it is the same object as contentRoot.
            return new ImagePairBinding((RelativeLayout) rootView, contentRoot, image1, image2);
        }
        // Only image1_2 or image2_2 can reach this line, because contentRoot needs no lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
