/*
 * Gives typed access to the children of the detail_list layout. inflate creates the layout,
 * attaches it to the parent if asked, and hands the root to bind. bind looks up each required
 * child by ID in a fixed order, remembering the ID being sought; on the first null it throws a
 * NullPointerException naming that ID. The root is cast to LinearLayout partway through the
 * lookups and is stored both as the root and as linearLayout6.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class DetailListBinding
        implements ViewBinding {
    /**
     * Same object as linearLayout6.
     */
    private final LinearLayout rootView;

    /**
     * Holds text_view_3; linearLayout3 and linearLayout4 hold linear_layout_2 and linear_layout2.
     */
    public final TextView textView;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    /**
     * Holds text_view2_2; imageView holds image_view_3.
     */
    public final TextView textView3;
    public final ImageView imageView;
    /**
     * Not a child: bind passes the root itself here.
     */
    public final LinearLayout linearLayout6;
    /**
     * textView5, textView6 and textView7 hold text_view3_3, text_view4_3 and text_view5_2.
     */
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    /**
     * Holds linear_layout4; textView8 and textView9 hold text_view6_2 and text_view7, and
     * linearLayout10 holds linear_layout5.
     */
    public final LinearLayout linearLayout8;
    public final TextView textView8;
    public final TextView textView9;
    public final LinearLayout linearLayout10;

    /**
     * Only bind calls this, once every lookup has returned non-null.
     */
    private DetailListBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView3, ImageView imageView, LinearLayout linearLayout6, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout8, TextView textView8, TextView textView9, LinearLayout linearLayout10) {
        this.rootView = linearLayout;
        this.textView = textView;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.textView3 = textView3;
        this.imageView = imageView;
        this.linearLayout6 = linearLayout6;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.linearLayout8 = linearLayout8;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.linearLayout10 = linearLayout10;
    }

    public static DetailListBinding bind(View view) {
        // Set before each lookup so the throw at the end names the ID whose lookup failed.
        int i2 = R.id.text_view_3;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_3);
        if (textView != null) {
            i2 = R.id.linear_layout_2;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout_2);
            if (linearLayout != null) {
                i2 = R.id.linear_layout2;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout2);
                if (linearLayout2 != null) {
                    i2 = R.id.text_view2_2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2_2);
                    if (textView2 != null) {
                        i2 = R.id.image_view_3;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_3);
                        if (imageView != null) {
                            // The cast comes after the first five lookups, so a root that isn't a
                            // LinearLayout but has those children throws ClassCastException
                            // instead of a missing-ID error for later children.
                            LinearLayout linearLayout3 = (LinearLayout) view;
                            i2 = R.id.text_view3_3;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view3_3);
                            if (textView3 != null) {
                                i2 = R.id.text_view4_3;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view4_3);
                                if (textView4 != null) {
                                    i2 = R.id.text_view5_2;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view5_2);
                                    if (textView5 != null) {
                                        i2 = R.id.linear_layout4;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout4);
                                        if (linearLayout4 != null) {
                                            i2 = R.id.text_view6_2;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view6_2);
                                            if (textView6 != null) {
                                                i2 = R.id.text_view7;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view7);
                                                if (textView7 != null) {
                                                    i2 = R.id.linear_layout5;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout5);
                                                    if (linearLayout5 != null) {
                                                        // linearLayout3 appears twice: once as the root and
                                                        // once as the linearLayout6 field.
                                                        return new DetailListBinding(linearLayout3, textView, linearLayout, linearLayout2, textView2, imageView, linearLayout3, textView3, textView4, textView5, linearLayout4, textView6, textView7, linearLayout5);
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
        // The numeric ID becomes its resource name so the message is readable.
        String str = view.getResources().getResourceName(i2);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        throw nullPointerException;
    }

    /**
     * This is the only inflate overload here, so callers always choose a parent and attach flag.
     */
    public static DetailListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent without attaching lets the root take layout params from it.
        View view = layoutInflater.inflate(R.layout.detail_list, viewGroup, false);
        if (z) {
            // Needs a non-null viewGroup whenever z is true.
            viewGroup.addView(view);
        }
        // Any missing-child exception comes after the optional attach.
        return bind(view);
    }

    @Override
    public final LinearLayout getRoot() {
        // Returns the LinearLayout cast in bind, the same object as linearLayout6.
        return rootView;
    }
}
