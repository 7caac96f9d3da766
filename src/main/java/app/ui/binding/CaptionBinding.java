/*
 * Wraps the caption layout, whose root is the single TextView itself, so getRoot and the text
 * field return the same view. inflate creates the layout, and bind wraps it without any child
 * lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welronor.cc.R;

public final class CaptionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private CaptionBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaptionBinding bind(@NonNull View rootView) {
        // bind does no child lookups that could fail, so this explicit check is the only thing
        // that rejects a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The same view is passed twice. A root that is not a TextView throws ClassCastException.
        return new CaptionBinding((TextView) rootView, (TextView) rootView);
    }
}
