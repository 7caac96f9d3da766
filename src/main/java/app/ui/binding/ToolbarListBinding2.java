/*
 * Binds the toolbar_list_2 layout: a ConstraintLayout root with a list, a caption, a toolbar and
 * two toolbar texts. inflate builds the layout and passes it to bind. bind looks up five required
 * views in a fixed order and throws with the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class ToolbarListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final RecyclerView listRecyclerview;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Bound from toolbar_wrapper and typed as a TextView; bind checks only that the view exists
     * under the root.
     */
    @NonNull
    public final TextView toolbarWrapper;

    /**
     * The parameter order follows bind's lookups (list first, then caption, toolbar and the two
     * texts), not the field order.
     */
    private ToolbarListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listRecyclerview, @NonNull TextView caption,
            @NonNull ZalvoLinToolbar toolbar, @NonNull TextView toolbarTitle,
            @NonNull TextView toolbarWrapper) {
        this.rootView = rootView;
        this.listRecyclerview = listRecyclerview;
        this.caption = caption;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarWrapper = toolbarWrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the parent only supplies layout params; attaching happens
        // on the next lines.
        View root = inflater.inflate(R.layout.toolbar_list_2, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The first absent id in this order is reported. If both caption and toolbar_title are
        // missing, caption is named.
        missingId: {
            id = R.id.list_recyclerview;
            RecyclerView listRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (listRecyclerview == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The toolbar is bound from the toolbar_13 id.
            id = R.id.toolbar_13;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_wrapper;
            TextView toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWrapper == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all lookups have passed.
            return new ToolbarListBinding2((ConstraintLayout) rootView, listRecyclerview, caption,
                    toolbar, toolbarTitle, toolbarWrapper);
        }
        // The failed id is resolved to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
