/*
 * Binds the details layout. Either inflate overload inflates R.layout.details_layout, attaches it
 * to the parent if asked, and passes the root to bind. bind looks up twelve children by id in a
 * fixed order and builds the binding through the private constructor. headerLayout is not looked
 * up: it is the root cast to LinearLayout, so headerLayout and getRoot return the same object. A
 * missing id stops the lookups and becomes a NullPointerException naming it, and a view of the
 * wrong type throws ClassCastException where it is assigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class DetailsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ScrollView scrollView;

    private DetailsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull LinearLayout footerLayout, @NonNull TextView footerText,
            @NonNull ZalvoLinToolbar toolbar, @NonNull LinearLayout actionLayout,
            @NonNull TextView actionText, @NonNull TextView hintText, @NonNull ImageView closeImage,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.hintText = hintText;
        this.closeImage = closeImage;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false. The root gets no layout params from a parent,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, and bind needs that root. When a parent is given, it still supplies the root's
        // layout params. Attaching, when requested, is done separately on the next lines.
        View root = inflater.inflate(R.layout.details_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each null lookup breaks out of this block with id naming the missing view. The code
        // after the block turns that id into the error.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, between the first and second lookups. If
            // icon_image is found but the root is not a LinearLayout, this throws
            // ClassCastException before any later id is checked.
            LinearLayout headerLayout = (LinearLayout) rootView;

            id = R.id.body_layout;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.footer_layout_3;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footer_text_2;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.toolbar_4;
            // The view declared under toolbar_4 must be a ZalvoLinToolbar or a subclass, or this
            // assignment throws ClassCastException.
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.scroll_view_3;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which here matches the field
            // order. Several arguments are TextViews or LinearLayouts, so swapping two of the same
            // type still compiles but binds the wrong views.
            return new DetailsLayoutBinding((LinearLayout) rootView, iconImage, headerLayout,
                    bodyLayout, firstText, secondText, footerLayout, footerText, toolbar,
                    actionLayout, actionText, hintText, closeImage, scrollView);
        }
        // Reached only through a break, so id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
