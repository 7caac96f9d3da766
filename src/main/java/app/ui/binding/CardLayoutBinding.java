/*
 * Binds a card layout whose root is a ConstraintLayout. bind looks up seven child views by
 * resource id in a fixed order and passes them, with the root, to the private constructor, which
 * stores them in final fields. The first id that is not found ends the lookups and becomes a
 * NullPointerException naming that id. A view that is found but has an unexpected type throws
 * ClassCastException where it is assigned. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Binding for a layout with a ConstraintLayout root. footer is bound as a plain View, so a
 * view of any type with its id passes.
 */
public final class CardLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
     */
    private CardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
            @NonNull ImageView icon, @NonNull TextView descriptionText, @NonNull TextView amountText,
            @NonNull TextView dateText, @NonNull ImageView imageTwo,
            @NonNull LinearLayout rowContainer, @NonNull ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.footer = footer;
        this.icon = icon;
        this.descriptionText = descriptionText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.imageTwo = imageTwo;
        this.rowContainer = rowContainer;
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
        // A lookup that returns null breaks out of this labeled block, which skips the return and
        // reaches the throw with id still set to the failed lookup. Only the first missing view in
        // this order is reported, even when later ones are missing too.
        missingId: {
            id = R.id.overlay_view;
            // findChildViewById is generic, so its result is cast to the local's type on
            // assignment. A view with this id but another type throws ClassCastException here
            // instead of the missing-view error.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.image_one;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.text_two;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.text_three;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            // This cast runs only after all seven lookups succeed. A root that holds every id but
            // is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;

            // descriptionText, amountText and dateText share a type, as do icon and imageTwo. Swapping
            // them here still compiles but binds the wrong views.
            return new CardLayoutBinding((ConstraintLayout) rootView, footer, icon,
                    descriptionText, amountText, dateText, imageTwo, rowContainer, innerLayout);
        }
        // getResourceName expands the numeric id to its full package:type/entry name, so a missing
        // overlay_view is named with its id/overlay_view entry in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
