package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

/**
 * Binding for a layout with a ConstraintLayout root that holds a toolbar, a scroll view, title and
 * helper texts, a PIN input field, and confirm and cancel buttons. All of them are required.
 */
public final class PinEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final PinEntryEditText ssnEntry;

    @NonNull
    public final Button cancelButton;

    /**
     * Parameter order must match the call in bind. The three TextViews share a type, as do the two
     * Buttons, so a swap still compiles and binds the wrong view.
     */
    private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                            @NonNull TextView subtitleText, @NonNull ScrollView scrollView,
                            @NonNull ZalvoLinToolbar toolbar, @NonNull Button confirmButton,
                            @NonNull ConstraintLayout container, @NonNull TextView errorText,
                            @NonNull PinEntryEditText ssnEntry, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.container = container;
        this.errorText = errorText;
        this.ssnEntry = ssnEntry;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent may be null only when attachToParent is false, or addView throws a
     * NullPointerException. The root is added by hand so that the inflated root, not parent, goes
     * to bind.
     */
    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinEntryBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the thrown message names the first view that was not
        // found.
        int id;
        {
            id = R.id.title_text_7;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitle_text_3;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.scroll_view_6;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.toolbar_7;
                        ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.confirm_button;
                            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
                            if (confirmButton != null) {
                                id = R.id.container;
                                ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                if (container != null) {
                                    id = R.id.helper_text;
                                    TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                    if (errorText != null) {
                                        id = R.id.pin_input;
                                        PinEntryEditText ssnEntry = ViewBindings.findChildViewById(rootView, id);
                                        if (ssnEntry != null) {
                                            id = R.id.cancel_button_2;
                                            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                                            if (cancelButton != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout root is not a ConstraintLayout. That can
                                                // only happen after every lookup has succeeded.
                                                return new PinEntryBinding((ConstraintLayout) rootView, titleText,
                                                        subtitleText, scrollView, toolbar, confirmButton, container, errorText,
                                                        ssnEntry, cancelButton);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup. getResourceName turns the id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
