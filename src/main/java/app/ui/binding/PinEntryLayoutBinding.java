/*
 * Binds the PIN entry layout: a LinearLayout root holding a PinEntryEditText, a ZalvoLinToolbar, a
 * title and four labels. Either inflate overload inflates R.layout.pin_entry_layout and passes the
 * root to bind. bind looks up nine children by id in a fixed order and builds the binding through
 * the private constructor. The first missing id is named in a NullPointerException, and a view
 * found with the wrong type throws ClassCastException on assignment. No field here aliases the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class PinEntryLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * The view under pin_entry_2 must be a PinEntryEditText or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final PinEntryEditText cvvEntry;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ZalvoLinToolbar toolbar;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * The parameter order matches the field order. titleText and the four TextView labels sit side
     * by side, so swapped arguments would compile and bind the wrong labels.
     */
    private PinEntryLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout containerLayout,
            @NonNull PinEntryEditText cvvEntry, @NonNull TextView titleText,
            @NonNull ZalvoLinToolbar toolbar, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.cvvEntry = cvvEntry;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root for bind. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.pin_entry_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinEntryLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if both
        // title_text_8 and label_four_3 are missing, only title_text_8 is reported.
        missingId: {
            id = R.id.content_layout_6;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.container_layout_2;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.pin_entry_2;
            PinEntryEditText cvvEntry = ViewBindings.findChildViewById(rootView, id);
            if (cvvEntry == null) {
                break missingId;
            }

            id = R.id.title_text_8;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar_8;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.label_one_4;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two_3;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three_3;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four_3;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            return new PinEntryLayoutBinding((LinearLayout) rootView, contentLayout,
                    containerLayout, cvvEntry, titleText, toolbar, labelOne, labelTwo, labelThree,
                    labelFour);
        }
        // getResourceName expands the id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
