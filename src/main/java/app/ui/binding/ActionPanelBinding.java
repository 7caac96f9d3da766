/*
 * Gives typed access to the children of the action_panel layout. inflate builds the layout,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up each required
 * child by ID in a fixed order and, once all are present, builds the binding with the root cast to
 * LinearLayout. If any lookup returns null it stops there and throws a NullPointerException that
 * names that ID's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding
        implements ViewBinding {
    /**
     * The inflated root, also returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Holds the child with ID view2.
     */
    public final View view;
    /**
     * textView through textView6 hold text_view and text_view3 to text_view6 by matching number.
     */
    public final TextView textView;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final ZalvoLinToolbar zalvoLinToolbar;
    public final ImageView imageView;
    /**
     * Holds image_view2, not image_view4; imageView5 and imageView6 likewise hold image_view3 and
     * image_view4.
     */
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    /**
     * Holds the child with ID view3.
     */
    public final View view10;
    public final Button button;

    /**
     * Called only from bind, after every child lookup has returned non-null.
     */
    private ActionPanelBinding(LinearLayout linearLayout, View view, TextView textView, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ZalvoLinToolbar zalvoLinToolbar, ImageView imageView, ImageView imageView4, ImageView imageView5, ImageView imageView6, View view10, Button button) {
        this.rootView = linearLayout;
        this.view = view;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.zalvoLinToolbar = zalvoLinToolbar;
        this.imageView = imageView;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.view10 = view10;
        this.button = button;
    }

    public static ActionPanelBinding bind(View view) {
        // i2 is set to each ID before its lookup, so when a check fails it still holds the ID that
        // was missing.
        int i2 = R.id.view2;
        // findChildViewById searches the descendants of the given root, not the root itself.
        View view2 = ViewBindings.findChildViewById(view, R.id.view2);
        if (view2 != null) {
            i2 = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (textView != null) {
                i2 = R.id.text_view3;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3);
                if (textView3 != null) {
                    i2 = R.id.text_view4;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view4);
                    if (textView4 != null) {
                        i2 = R.id.text_view5;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view5);
                        if (textView5 != null) {
                            i2 = R.id.text_view6;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view6);
                            if (textView6 != null) {
                                i2 = R.id.zalvo_lin_toolbar;
                                ZalvoLinToolbar zalvoLinToolbar = (ZalvoLinToolbar) ViewBindings.findChildViewById(view, R.id.zalvo_lin_toolbar);
                                if (zalvoLinToolbar != null) {
                                    i2 = R.id.image_view;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
                                    if (imageView != null) {
                                        i2 = R.id.image_view2;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view2);
                                        if (imageView2 != null) {
                                            i2 = R.id.image_view3;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view3);
                                            if (imageView3 != null) {
                                                i2 = R.id.image_view4;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view4);
                                                if (imageView4 != null) {
                                                    i2 = R.id.view3;
                                                    View view3 = ViewBindings.findChildViewById(view, R.id.view3);
                                                    if (view3 != null) {
                                                        i2 = R.id.button;
                                                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
                                                        if (button != null) {
                                                            // The root is cast only here, so a root that isn't a
                                                            // LinearLayout throws ClassCastException after all
                                                            // children were found.
                                                            return new ActionPanelBinding((LinearLayout) view, view2, textView, textView3, textView4, textView5, textView6, zalvoLinToolbar, imageView, imageView2, imageView3, imageView4, view3, button);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name rather than a number.
        String str = view.getResources().getResourceName(i2);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        throw nullPointerException;
    }

    public static ActionPanelBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ActionPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed but not attached to, so the inflater can build the root's layout
        // params from it; attaching happens separately below.
        View view = layoutInflater.inflate(R.layout.action_panel, viewGroup, false);
        // viewGroup must be non-null when z is true, since addView is called on it.
        if (z) {
            viewGroup.addView(view);
        }
        // bind runs after the optional attach, so a missing child throws with the view already
        // added to the parent.
        return bind(view);
    }

    @Override
    public final LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from the inflated view.
        return rootView;
    }
}
