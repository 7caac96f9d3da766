package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with a ConstraintLayout root. overlayView is bound as a plain View, so a
 * view of any type with its id passes.
 */
public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    private CardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
            @NonNull ImageView imageOne, @NonNull TextView textOne, @NonNull TextView textTwo,
            @NonNull TextView textThree, @NonNull ImageView imageTwo,
            @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.imageOne = imageOne;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in this order, and the first missing view is the one named in the exception.
        missingId: {
            id = 2131361935;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = 2131361939;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131361940;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131361941;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131361942;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131361943;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = 2131362238;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // innerLayout is the root itself, cast rather than looked up, so innerLayout and
            // getRoot() return the same object.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;

            // textOne, textTwo and textThree share a type, as do imageOne and imageTwo. Swapping
            // them here still compiles but binds the wrong views.
            return new CardLayoutBinding((ConstraintLayout) rootView, overlayView, imageOne,
                    textOne, textTwo, textThree, imageTwo, contentLayout, innerLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
