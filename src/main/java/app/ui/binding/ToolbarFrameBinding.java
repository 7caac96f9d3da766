/*
 * Gives typed access to the toolbar_frame layout: inflate creates it, optionally attaches it to a
 * parent, and passes the root to bind. bind casts the root to LinearLayout, then finds view2_2,
 * the toolbar and frame_layout in order, nesting a DetailDialogBinding over view2_2, and throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFrameBinding
        implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final LinearLayout frameRoot;
    /**
     * Binding built by DetailDialogBinding.bind over the child view2_2.
     */
    public final DetailDialogBinding toolbarInclude;
    public final ZalvoLinToolbar toolbar;
    public final FrameLayout frameContainer;

    private ToolbarFrameBinding(LinearLayout linearLayout, LinearLayout frameRoot, DetailDialogBinding toolbarInclude, ZalvoLinToolbar toolbar, FrameLayout frameContainer) {
        this.rootView = linearLayout;
        this.frameRoot = frameRoot;
        this.toolbarInclude = toolbarInclude;
        this.toolbar = toolbar;
        this.frameContainer = frameContainer;
    }

    public static ToolbarFrameBinding bind(View view) {
        int i2 = R.id.view2_2;
        // The cast comes before any lookup, so a non-LinearLayout root fails with
        // ClassCastException even if children are missing.
        LinearLayout linearLayout = (LinearLayout) view;
        View view2 = ViewBindings.findChildViewById(view, R.id.view2_2);
        if (view2 != null) {
            // Runs only once view2_2 is found; its result is kept as toolbarInclude.
            DetailDialogBinding detailDialogBinding = DetailDialogBinding.bind(view2);
            i2 = R.id.zalvo_lin_toolbar_2;
            ZalvoLinToolbar zalvoLinToolbar = (ZalvoLinToolbar) ViewBindings.findChildViewById(view, R.id.zalvo_lin_toolbar_2);
            if (zalvoLinToolbar != null) {
                i2 = R.id.frame_layout;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_layout);
                if (frameContainer != null) {
                    return new ToolbarFrameBinding(linearLayout, linearLayout, detailDialogBinding, zalvoLinToolbar, frameContainer);
                }
            }
        }
        // Names the ID that i2 held when its lookup returned null.
        String str = view.getResources().getResourceName(i2);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        throw nullPointerException;
    }

    public static ToolbarFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.toolbar_frame, viewGroup, false);
        // viewGroup must be non-null when z is true.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
