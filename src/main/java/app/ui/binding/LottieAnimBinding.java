package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welronor.cc.R;

/**
 * Binding whose root is also exposed as contentContainer. The other four views are required
 * children. There is no inflate method, so the caller supplies an inflated view.
 */
public final class LottieAnimBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageButton closeButton;

    private LottieAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer,
                              @NonNull LinearLayout progressContainer, @NonNull TextView statusText,
                              @NonNull LottieAnimationView animationView, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.progressContainer = progressContainer;
        this.statusText = statusText;
        this.animationView = animationView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieAnimBinding bind(@NonNull View rootView) {
        int id;
        {
            // The root is taken by cast rather than lookup, because findChildViewById searches
            // below it. This cast runs first, so a root of the wrong type throws
            // ClassCastException before any lookup.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer != null) {
                id = R.id.status_text;
                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                if (statusText != null) {
                    id = R.id.animation_view;
                    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
                    if (animationView != null) {
                        id = R.id.close_button;
                        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                        if (closeButton != null) {
                            return new LottieAnimBinding((ConstraintLayout) rootView, contentContainer, progressContainer,
                                    statusText, animationView, closeButton);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. id then holds the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
