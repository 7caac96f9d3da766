package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;

/**
 * Binding for a LinearLayout holding an icon and a text label. It is created only through bind,
 * from a view the caller has already inflated.
 */
public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView textLabel;

    private IconTextBinding2(@NonNull LinearLayout root, @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout, @NonNull TextView textLabel) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconTextBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast rather than looked up, so id is not updated
            // here. A root that is not a LinearLayout throws ClassCastException at this point,
            // after iconImage was found.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            return new IconTextBinding2((LinearLayout) rootView, iconImage, contentLayout, textLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
