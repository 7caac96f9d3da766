/*
 * Binds a list layout with a LinearLayout root. bind finds four children by id, takes
 * contentLayout as the root itself, and passes everything to the private constructor. There is no
 * inflate method, so the caller supplies an already-inflated view. A missing id ends in a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters run titleText, imageView, contentLayout, subtitleText, recyclerView, which
     * differs from the field order. Callers must follow this order, and swapping the two TextViews
     * would still compile.
     */
    private ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
            @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The first null lookup breaks out with id still set, so the reported id is the earliest
        // missing one in this order.
        missingId: {
            id = R.id.title_text_5;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.image_view_7;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // contentLayout and rootView are the same object. If the two lookups above succeed but
            // the root is not a LinearLayout, this cast throws ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.subtitle_text_2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.recycler_view_2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ListLayoutBinding((LinearLayout) rootView, titleText, imageView,
                    contentLayout, subtitleText, recyclerView);
        }
        // Reached only by a break. The message is the fixed prefix followed by the full resource
        // name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
