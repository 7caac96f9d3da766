/*
 * Binds R.layout.lottie_layout, whose root is a LinearLayout holding an animation view, two
 * buttons, labels and a ZalvoLinToolbar. Either inflate overload creates the view tree and passes
 * its root to bind. bind looks up ten children by id in a fixed order and passes them to the
 * private constructor. The first id not found is reported in a NullPointerException, and a found
 * view of another type throws ClassCastException where it is assigned. Five of these ids are the
 * same ones ScrollToolbarButtonLayoutBinding looks up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class LottieLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    /**
     * The parameter order differs from the field order. Two Buttons and three TextViews sit among
     * the parameters, so swapping arguments of the same type compiles but binds the wrong views.
     */
    private LottieLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton,
            @NonNull ImageView imageView, @NonNull LottieAnimationView animationView,
            @NonNull ScrollView scrollView, @NonNull TextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull ZalvoLinToolbar toolbar,
            @NonNull Button secondaryButton, @NonNull TextView labelOne,
            @NonNull TextView labelTwo) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.animationView = animationView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so nothing is attached and the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // requires. Attaching is done on the next lines when asked, and then parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.lottie_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.message_text;
            // primaryButton is found under R.id.message_text. Whatever view has that id must be a
            // Button, or this assignment throws ClassCastException.
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.image_view_8;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.animation_view_2;
            // The view under animation_view_2 must be a LottieAnimationView or a subclass.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.scroll_view_5;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_text_6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_layout_4;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_6;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.secondary_button_4;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.label_one_3;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all ten lookups succeed. A root of any
            // other type throws ClassCastException here.
            return new LottieLayoutBinding((LinearLayout) rootView, primaryButton, imageView,
                    animationView, scrollView, titleText, contentLayout, toolbar, secondaryButton,
                    labelOne, labelTwo);
        }
        // Only reached through a break, so id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
