/*
 * Binds a layout whose root is a NestedScrollView. bind finds an image and two TextViews by id and
 * stores the root under both rootView and scrollView. There is no inflate method, so the caller
 * inflates the layout. A missing id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ScrollLayoutBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView image;

    /**
     * Same object as rootView: both refer to the NestedScrollView passed to bind.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView noStatementsMessage;

    private ScrollLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image,
            @NonNull NestedScrollView scrollView, @NonNull TextView title,
            @NonNull TextView noStatementsMessage) {
        this.rootView = rootView;
        this.image = image;
        this.scrollView = scrollView;
        this.title = title;
        this.noStatementsMessage = noStatementsMessage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image_2;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Cast after image_2 is found. A root of another type throws ClassCastException here,
            // before title_4 or subtitle_2 are checked.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.title_4;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            // noStatementsMessage is read from R.id.subtitle_2. The field and id names differ, so
            // edits to the layout must track this field by its id.
            TextView noStatementsMessage = ViewBindings.findChildViewById(rootView, id);
            if (noStatementsMessage == null) {
                break missingId;
            }

            return new ScrollLayoutBinding((NestedScrollView) rootView, image, scrollView, title,
                    noStatementsMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
