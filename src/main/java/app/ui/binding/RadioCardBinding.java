/*
 * Binds the radio_card layout: a CardView root holding a content layout, an action button, four
 * radio buttons, three text labels and a radio group. Both inflate overloads end in bind. bind
 * looks up ten required views under the root in a fixed order and throws on the first one that is
 * absent. The holder then exposes them as final public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class RadioCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout contentRoot;

    /**
     * labelOne to labelThree are bound from the label1 to label3 ids, and optionOne to optionFour
     * from label1_value to label4_value. There are four options but only three labels.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionFour;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final RadioButton optionThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final RadioGroup optionGroup;

    /**
     * The parameter order is the lookup order in bind (contentRoot, button, four options, three
     * labels, group), which differs from the field declaration order.
     */
    private RadioCardBinding(@NonNull CardView rootView, @NonNull LinearLayout contentRoot,
            @NonNull Button actionButton, @NonNull RadioButton optionOne,
            @NonNull RadioButton optionTwo, @NonNull RadioButton optionThree,
            @NonNull RadioButton optionFour, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull RadioGroup optionGroup) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.actionButton = actionButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * This shorthand inflates with no parent, so the root's layout params are not resolved against
     * any parent and the view is not attached.
     */
    @NonNull
    public static RadioCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing attach to false here keeps the parent's layout params but leaves adding the view
        // to the next lines.
        View root = inflater.inflate(R.layout.radio_card, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // Breaking out of this block leaves id at the failed lookup and goes straight to the
        // throw.
        missingId: {
            id = R.id.content_root;
            LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            // actionButton is bound from the confirm_button_2 id.
            id = R.id.confirm_button_2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The four RadioButtons are looked up by label1_value to label4_value in order, so the
            // first missing one, from 1 to 4, is the one reported.
            id = R.id.label1_value;
            RadioButton label1Value = ViewBindings.findChildViewById(rootView, id);
            if (label1Value == null) {
                break missingId;
            }

            id = R.id.label2_value;
            RadioButton label2Value = ViewBindings.findChildViewById(rootView, id);
            if (label2Value == null) {
                break missingId;
            }

            id = R.id.label3_value;
            RadioButton label3Value = ViewBindings.findChildViewById(rootView, id);
            if (label3Value == null) {
                break missingId;
            }

            id = R.id.label4_value;
            RadioButton label4Value = ViewBindings.findChildViewById(rootView, id);
            if (label4Value == null) {
                break missingId;
            }

            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.radio_group_2;
            // optionGroup is found under rootView on its own. bind does not check that the four
            // radio buttons are children of it.
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException after all
            // lookups have passed.
            return new RadioCardBinding((CardView) rootView, contentRoot, actionButton, label1Value,
                    label2Value, label3Value, label4Value, label1, label2, label3, optionGroup);
        }
        // The failed id is turned into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
