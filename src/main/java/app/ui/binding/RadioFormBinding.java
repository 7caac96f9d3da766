/*
 * Binds the radio_form layout: a LinearLayout root with title texts, option rows holding three
 * radio buttons, an edit field, error and message texts, and submit and cancel buttons. Both
 * inflate overloads build the layout and pass it to bind. bind looks up sixteen required views in
 * a fixed order and throws on the first absent one. Several fields take names that differ from
 * their layout ids, and each such mapping is noted on its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.cc.R;

public final class RadioFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the submit_cancel_button id.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * Bound from conditional_option_rows. bind does not check which option rows it contains.
     */
    @NonNull
    public final LinearLayout conditionalOptionRows;

    @NonNull
    public final EditText editText;

    /**
     * Bound from the error_message id.
     */
    @NonNull
    public final TextView errorText;

    /**
     * Bound from the option_row1 id.
     */
    @NonNull
    public final LinearLayout firstOptionRow;

    @NonNull
    public final LinearLayout footer;

    /**
     * Bound from the message id.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public final RadioButton option1;

    @NonNull
    public final RadioButton option2;

    @NonNull
    public final RadioButton option3;

    /**
     * Bound from the option_label id.
     */
    @NonNull
    public final TextView optionLabelText;

    /**
     * Bound from the option_row2 id.
     */
    @NonNull
    public final LinearLayout secondOptionRow;

    /**
     * Bound from the option_content_type2 id.
     */
    @NonNull
    public final TextView secondTitleText;

    @NonNull
    public final Button submitButton;

    /**
     * Bound from the option_content_type1 id, which is the first lookup in bind.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The parameters follow bind's lookup order, starting with titleText and option1, not the
     * field order. Changing either order means keeping bind's constructor call in step.
     */
    private RadioFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull RadioButton option1, @NonNull LinearLayout firstOptionRow,
            @NonNull Button submitButton, @NonNull Button cancelButton,
            @NonNull EditText editText, @NonNull LinearLayout secondOptionRow,
            @NonNull RadioButton option2, @NonNull RadioButton option3,
            @NonNull TextView secondTitleText, @NonNull LinearLayout footer,
            @NonNull LinearLayout conditionalOptionRows, @NonNull TextView errorText,
            @NonNull TextView messageText, @NonNull TextView optionLabelText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.option1 = option1;
        this.firstOptionRow = firstOptionRow;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.editText = editText;
        this.secondOptionRow = secondOptionRow;
        this.option2 = option2;
        this.option3 = option3;
        this.secondTitleText = secondTitleText;
        this.footer = footer;
        this.conditionalOptionRows = conditionalOptionRows;
        this.errorText = errorText;
        this.messageText = messageText;
        this.optionLabelText = optionLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This shorthand passes a null parent and no attach, so the inflated root is left detached.
     */
    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater only uses parent for layout params; the next
        // lines attach by hand.
        View root = inflater.inflate(R.layout.radio_form, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The first absent view in the order below is the one reported. If both footer and message
        // are missing, footer is named, because it is looked up first.
        missingId: {
            id = R.id.option_content_type1;
            TextView optionContentType1 = ViewBindings.findChildViewById(rootView, id);
            if (optionContentType1 == null) {
                break missingId;
            }

            id = R.id.option1;
            RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option_row1;
            LinearLayout optionRow1 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow1 == null) {
                break missingId;
            }

            id = R.id.submit_button_2;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.submit_cancel_button;
            Button submitCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (submitCancelButton == null) {
                break missingId;
            }

            // The edit field uses the edit_text_2 id.
            id = R.id.edit_text_2;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.option_row2;
            LinearLayout optionRow2 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow2 == null) {
                break missingId;
            }

            // option2 and option3 are looked up separately after option_row2. bind does not check
            // which row each radio button sits in.
            id = R.id.option2;
            RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.option3;
            RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.option_content_type2;
            TextView optionContentType2 = ViewBindings.findChildViewById(rootView, id);
            if (optionContentType2 == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.conditional_option_rows;
            LinearLayout conditionalOptionRows = ViewBindings.findChildViewById(rootView, id);
            if (conditionalOptionRows == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.option_label;
            TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
            if (optionLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this throws ClassCastException even after all
            // sixteen lookups have passed.
            return new RadioFormBinding((LinearLayout) rootView, optionContentType1, option1,
                    optionRow1, submitButton, submitCancelButton, editText, optionRow2, option2,
                    option3, optionContentType2, footer, conditionalOptionRows, errorMessage, message,
                    optionLabel);
        }
        // The failed lookup's id is resolved to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
