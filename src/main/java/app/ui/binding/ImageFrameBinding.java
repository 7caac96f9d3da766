package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Binding for a FrameLayout root with one ImageView and a nested FrameLayout, both required. There
 * is no inflate method, so callers pass an inflated view.
 */
public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    private ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
                              @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. If imageView is missing, frameContainer is never looked
        // up and only imageView is reported.
        int id;
        {
            id = R.id.image_view_7;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.frame_container;
                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    return new ImageFrameBinding((FrameLayout) rootView, imageView, frameContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
