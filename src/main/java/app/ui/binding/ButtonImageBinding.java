/*
 * Binds the button_image layout to typed fields. inflate builds the layout and passes its root to
 * bind. bind looks up four required children by id and keeps them, with the root, in an immutable
 * holder. The lookups run in a fixed order and stop at the first view that is absent, and the
 * exception then names that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView title;

    /**
     * The argument order (button, title, image, secondaryText) follows bind's lookup order, not
     * the order the fields are declared in. bind is the only caller, and it passes only views it
     * has already checked for null.
     */
    private ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull TextView title, @NonNull ImageView image, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.image = image;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params from
        // parent without adding the view; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.button_image, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // A break out of this labelled block skips the constructor and falls through to the throw,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.button_2;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.title_2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // If the given root is not a ConstraintLayout, this cast throws ClassCastException
            // instead of the missing-view message.
            return new ButtonImageBinding((ConstraintLayout) rootView, button, title, image,
                    secondaryText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a failed title
        // lookup, for example, reports the title_2 entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
