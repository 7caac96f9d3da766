/*
 * Wraps the text_view layout, whose root is the only view and a TextView, so getRoot and text
 * return the same object. inflate creates the layout, and bind wraps the root directly.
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

public final class TextViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TextViewBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so this explicit check is what rejects a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // One view fills both fields. A root that is not a TextView throws ClassCastException.
        return new TextViewBinding((TextView) rootView, (TextView) rootView);
    }
}
