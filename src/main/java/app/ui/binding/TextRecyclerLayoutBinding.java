/*
 * Binds a ConstraintLayout root with a title TextView and a RecyclerView. bind finds both by id
 * and stores the root twice, as rootView and containerLayout. There is no inflate method, so
 * callers pass an inflated view. A missing id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class TextRecyclerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order is rootView, titleText, containerLayout, recyclerView. rootView and
     * containerLayout receive the same object from bind.
     */
    private TextRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ConstraintLayout containerLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRecyclerLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.title_text_10;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs after title_text_10 is found. A root that is not a ConstraintLayout
            // throws ClassCastException here, before recycler_view_2 is checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.recycler_view_2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new TextRecyclerLayoutBinding((ConstraintLayout) rootView, titleText,
                    containerLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
