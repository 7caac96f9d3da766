/*
 * Gives typed access to the children of icon_text_layout after it has been inflated into a parent.
 * inflate rejects a null parent, inflates the layout into it and binds the parent itself, so the
 * parent becomes the root. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first ID whose lookup returns null.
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

public final class IconTextBinding
        implements ViewBinding {
    /**
     * Typed View because bind stores whatever view it receives without a cast.
     */
    private final View rootView;

    /**
     * Holds image_view_6; textView holds text_view_4.
     */
    public final ImageView imageView;
    public final TextView textView;
    /**
     * Holds image_view2_2; linearLayout and textView4 hold linear_layout_3 and text_view2_3.
     */
    public final ImageView imageView3;
    public final LinearLayout linearLayout;
    public final TextView textView4;

    private IconTextBinding(View view, ImageView imageView, TextView textView, ImageView imageView3, LinearLayout linearLayout, TextView textView4) {
        this.rootView = view;
        this.imageView = imageView;
        this.textView = textView;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.textView4 = textView4;
    }

    public static IconTextBinding bind(View view) {
        // Set before each lookup so the failure path names the missing ID.
        int i2 = R.id.image_view_6;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_6);
        if (imageView != null) {
            i2 = R.id.text_view_4;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_4);
            if (textView != null) {
                i2 = R.id.image_view2_2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view2_2);
                if (imageView2 != null) {
                    i2 = R.id.linear_layout_3;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout_3);
                    if (linearLayout != null) {
                        i2 = R.id.text_view2_3;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_view2_3);
                        if (textView2 != null) {
                            // No cast is needed because the root field is typed View.
                            return new IconTextBinding(view, imageView, textView, imageView2, linearLayout, textView2);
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

    // The layout is inflated straight into the parent, which then serves as the root.
    public static IconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent fails here with the message parent, before anything is inflated.
        if (viewGroup == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            throw nullPointerException;
        }
        layoutInflater.inflate(R.layout.icon_text_layout, viewGroup);
        // bind searches the whole parent, so its existing children are searched along with the new
        // ones.
        return bind(viewGroup);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
