package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

/**
 * Binding for a ConstraintLayout root with one required TextView. Only the three-argument inflate
 * exists, so callers must state parent and attachment explicitly.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    private SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // On a miss, the same id is resolved to its resource name so the exception names the
        // absent view.
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.secondary_text);
        if (messageText == null) {
            String resId = rootView.getResources().getResourceName(R.id.secondary_text);
            throw new NullPointerException("Missing required view with ID: ".concat(resId));
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new SingleTextBinding((ConstraintLayout) rootView, messageText);
    }
}
