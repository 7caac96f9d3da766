/*
 * Gives typed access to the children of the toolbar_panel layout. inflate creates the layout,
 * optionally attaches it, and passes the root to bind. bind finds each required child in a fixed
 * order and casts the root to ConstraintLayout only once all are present; at the first null it
 * throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarPanelBinding
        implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds view2; textView, textView3 and textView4 hold text_view_7, text_view2_4 and
     * text_view3_4.
     */
    public final View view;
    public final TextView textView;
    public final TextView textView3;
    public final TextView textView4;
    /**
     * Holds zalvo_lin_toolbar_3.
     */
    public final ZalvoLinToolbar zalvoLinToolbar;
    /**
     * Holds image_view_9; imageView4 holds image_view2_3.
     */
    public final ImageView imageView;
    public final ImageView imageView4;
    /**
     * Holds the child with ID view3.
     */
    public final View background;

    /**
     * Only bind calls this, after every lookup returned non-null.
     */
    private ToolbarPanelBinding(ConstraintLayout constraintLayout, View view, TextView textView, TextView textView3, TextView textView4, ZalvoLinToolbar zalvoLinToolbar, ImageView imageView, ImageView imageView4, View background) {
        this.rootView = constraintLayout;
        this.view = view;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.zalvoLinToolbar = zalvoLinToolbar;
        this.imageView = imageView;
        this.imageView4 = imageView4;
        this.background = background;
    }

    public static ToolbarPanelBinding bind(View view) {
        // Updated before each lookup so the throw names the ID that came back null.
        int i2 = R.id.view2;
        View view2 = ViewBindings.findChildViewById(view, R.id.view2);
        if (view2 != null) {
            i2 = R.id.text_view_7;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_7);
            if (textView != null) {
                i2 = R.id.text_view2_4;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2_4);
                if (textView2 != null) {
                    i2 = R.id.text_view3_4;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3_4);
                    if (textView3 != null) {
                        i2 = R.id.zalvo_lin_toolbar_3;
                        ZalvoLinToolbar zalvoLinToolbar = (ZalvoLinToolbar) ViewBindings.findChildViewById(view, R.id.zalvo_lin_toolbar_3);
                        if (zalvoLinToolbar != null) {
                            i2 = R.id.image_view_9;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_9);
                            if (imageView != null) {
                                i2 = R.id.image_view2_3;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view2_3);
                                if (imageView2 != null) {
                                    i2 = R.id.view3;
                                    View backgroundView = ViewBindings.findChildViewById(view, R.id.view3);
                                    if (backgroundView != null) {
                                        // The cast happens only here, so a root of another type
                                        // throws ClassCastException after all children were found.
                                        return new ToolbarPanelBinding((ConstraintLayout) view, view2, textView, textView2, textView3, zalvoLinToolbar, imageView, imageView2, backgroundView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name for the message.
        String str = view.getResources().getResourceName(i2);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        throw nullPointerException;
    }

    public static ToolbarPanelBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params only; attaching is done by the addView below.
        View view = layoutInflater.inflate(R.layout.toolbar_panel, viewGroup, false);
        // When z is true, viewGroup must be non-null.
        if (z) {
            viewGroup.addView(view);
        }
        // A missing child throws after the view may already be in the parent.
        return bind(view);
    }

    @Override
    public final ConstraintLayout getRoot() {
        // Returns the ConstraintLayout cast in bind.
        return rootView;
    }
}
