/*
 * Binds R.layout.scroll_toolbar_button_layout: a LinearLayout root with an image, a ScrollView, a
 * ZalvoLinToolbar, a Button and two TextViews. Either inflate overload creates the view tree and
 * passes its root to bind. bind looks up the six children by id in a fixed order and builds the
 * binding through the private constructor. The first missing id is named in a
 * NullPointerException. Five of its ids are the same ones LottieLayoutBinding reads; only the
 * toolbar id differs.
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

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class ScrollToolbarButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    /**
     * The parameters run imageView, scrollView, toolbar, actionButton, textOne, textTwo, unlike
     * the field order. textOne and textTwo share a type, so swapping them still compiles.
     */
    private ScrollToolbarButtonLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull ScrollView scrollView,
            @NonNull ZalvoLinToolbar toolbar, @NonNull Button actionButton,
            @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollToolbarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollToolbarButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate yields the layout's own root, which bind needs. If
        // attachToParent is true and parent is null, the addView call on the next lines fails.
        View root = inflater.inflate(R.layout.scroll_toolbar_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollToolbarButtonLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image_view_8;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.scroll_view_5;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar_10;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.secondary_button_4;
            // actionButton is read from R.id.secondary_button_4. The view under that id must be a
            // Button, or this assignment throws ClassCastException.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.label_one_3;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups succeed. Any other root
            // type throws ClassCastException here.
            return new ScrollToolbarButtonLayoutBinding((LinearLayout) rootView, imageView,
                    scrollView, toolbar, actionButton, textOne, textTwo);
        }
        // id still holds the failed lookup, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
