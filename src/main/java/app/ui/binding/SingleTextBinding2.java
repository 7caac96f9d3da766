/*
 * Wraps the single_text_2 layout, whose root is itself the TextView, so getRoot and heading return
 * one view. inflate builds the layout, and bind wraps the root with no lookups.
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

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView heading;

    private SingleTextBinding2(@NonNull TextView rootView, @NonNull TextView heading) {
        this.rootView = rootView;
        this.heading = heading;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // This check is the only null guard, because bind searches for no children.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // The same view fills both root and heading. A root that is not a TextView throws
        // ClassCastException.
        return new SingleTextBinding2((TextView) rootView, (TextView) rootView);
    }
}
