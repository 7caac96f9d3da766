/*
 * Binds a LinearLayout root holding a TextView and a Button. bind finds both by id and passes
 * them, with the root, to the private constructor. The caller must inflate the layout. A missing
 * id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class TextButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView messageText;

    /**
     * Takes messageText before actionButton, the reverse of the field order.
     */
    private TextButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.title_2;
            // messageText is read from R.id.title_2. If that view is missing, the button lookup is
            // skipped and title_2 is the id reported.
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.action_button_4;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root cast runs only after both views are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new TextButtonLayoutBinding((LinearLayout) rootView, messageText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
