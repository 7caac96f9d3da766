/*
 * Wraps the text_label layout, whose root is the TextView itself, so getRoot and text are the same
 * view. inflate creates the layout and passes it to bind, which wraps the root without lookups.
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

public final class TextLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TextLabelBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, a null root is caught only by this explicit check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The root is passed for both fields. A root of any type other than TextView throws
        // ClassCastException.
        return new TextLabelBinding((TextView) rootView, (TextView) rootView);
    }
}
