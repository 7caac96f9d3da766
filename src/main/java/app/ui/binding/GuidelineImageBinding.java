package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * Binds a ConstraintLayout root with a title, two guidelines and two images. The container field
 * and getRoot return the same view object.
 */
public final class GuidelineImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ImageView startImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView endImage;

    private GuidelineImageBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
            @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
            @NonNull ImageView startImage, @NonNull ConstraintLayout container,
            @NonNull ImageView endImage) {
        this.root = root;
        this.titleText = titleText;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.startImage = startImage;
        this.container = container;
        this.endImage = endImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static GuidelineImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attaching, so that bind receives the layout's own root instead
        // of the parent that inflate would return.
        View root = inflater.inflate(R.layout.guideline_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidelineImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.leftGuideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.rightGuideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.startImage;
            ImageView startImage = ViewBindings.findChildViewById(rootView, id);
            if (startImage == null) {
                break missingId;
            }

            // container is not looked up: it is the root itself, so id is not updated here. If
            // rootView is not a ConstraintLayout, this cast throws ClassCastException before
            // endImage is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.endImage;
            ImageView endImage = ViewBindings.findChildViewById(rootView, id);
            if (endImage == null) {
                break missingId;
            }

            return new GuidelineImageBinding((ConstraintLayout) rootView, titleText, leftGuideline,
                    rightGuideline, startImage, container, endImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
