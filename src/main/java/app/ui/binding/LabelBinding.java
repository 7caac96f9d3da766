/*
 * Wraps the label layout, whose root is the single TextView, so getRoot and text return the same
 * view. inflate creates the layout, and bind wraps the root directly.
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

public final class LabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private LabelBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        // No child lookup runs, so this check alone turns a null root into an exception that names
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The root is passed as both root and text. A root that is not a TextView throws
        // ClassCastException.
        return new LabelBinding((TextView) rootView, (TextView) rootView);
    }
}
