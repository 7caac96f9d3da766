/*
 * Holds the doctor-and-location form row: two text fields whose focus, text and click events
 * arrive through ButterKnife bindings and are checked here. Each check ends in showError or
 * clearError, which set or clear the TextInputLayout error and then call updateSubmitState, so the
 * ToggleListener hears the form state after every change. isFormValid reads both the field text
 * and the error flags, so the error state set by the handlers is part of validity. The
 * FocusListener is told about the location field at construction and when the locator icon is
 * tapped.
 */
package com.welronor.cc.payment.pmp.providersearch;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welronor.cc.R;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.FocusListener;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.ToggleListener;
import com.welronor.cc.utils.AccessibilityAnnouncer;
import com.welronor.cc.utils.AddressFormatter;

import androidx.core.content.res.ResourcesCompat;

public class PMPDoctorInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.doctor_practice_input_layout)
    TextInputLayout doctorPracticeInputLayout;
    @BindView(R.id.doctor_practice_edit_text)
    TextInputEditText doctorPracticeEditText;
    @BindView(R.id.location_input_layout)
    TextInputLayout locationTextInputLayout;
    @BindView(R.id.location_edit_text)
    TextInputEditText locationEditText;
    @BindView(R.id.location_icon_button)
    ImageView locationIcon;
    private FocusListener focusListener;
    private ToggleListener formStateCallback;

    /**
     * ButterKnife.bind must run first so the fields exist, and both callbacks must be stored
     * before updateSubmitState; with both fields empty the form is invalid, so the ToggleListener
     * first receives true.
     */
    private PMPDoctorInfoViewHolder(View view, FocusListener focusListener, ToggleListener formStateCallback) {
        super(view);
        ButterKnife.bind(this, view);
        this.focusListener = focusListener;
        this.formStateCallback = formStateCallback;
        focusListener.onFocusChanged(locationEditText, false);
        updateSubmitState();
    }

    public static PMPDoctorInfoViewHolder create(ViewGroup parent, FocusListener focusListener, ToggleListener formStateCallback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pmp_doctor_info_item, parent, false);
        return new PMPDoctorInfoViewHolder(view, focusListener, formStateCallback);
    }

    public void bind() {
    }

    /**
     * A null Editable is read as an empty string, so callers never get null.
     */
    String getDoctorPractice() {
        Editable dpEt = doctorPracticeEditText.getText();
        if (null == dpEt) return "";
        return dpEt.toString();
    }

    String getLocation() {
        Editable locEt = locationEditText.getText();
        if (null == locEt) return "";
        return locEt.toString();
    }

    /**
     * A zip here is exactly five characters that StringUtils.isNumeric accepts, such as
     * 92626. Both 9262 and 926261 fail.
     */
    private boolean isValidZip(CharSequence location) {
        return org.apache.commons.lang3.StringUtils.isNumeric(location.toString())
                && location.length() == 5;
    }

    @OnFocusChange(R.id.location_edit_text)
    void onLocationFocusChange(boolean hasFocus) {
        // Only leaving the field while it is empty shows the error; gaining focus, or leaving with
        // text such as Napa, takes the else branch and so also announces the hint and clears any
        // error.
        if (!hasFocus && getLocation().length() == 0) {
            locationEditText.setHint("");
            showError(locationTextInputLayout, itemView.getResources().getString(R.string.location_required_error));
        } else {
            locationEditText.setHint("e.g. Napa, CA or 92626");

            AccessibilityAnnouncer.announce(itemView.getContext(), "e.g. Napa, C.A. or 9 2 6 2 6");
            // A new delegate is set on each pass; it reports the field invalid while the location
            // layout has its error enabled and, when the field is empty, gives the hint as the
            // node text so it is spoken.
            locationEditText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    info.setContentInvalid(locationTextInputLayout.isErrorEnabled());

                    if(locationTextInputLayout.isErrorEnabled())
                    {
                        info.setError("This field cannot be blank");
                    }
                        info.setHintText("City or Zip e.g. Napa, CA or 9 2 6 2 6");

                    EditText locationEditText = (EditText)host;
                    if(locationEditText.getText().length() == 0) info.setText("City or Zip e.g. Napa, CA or 9 2 6 2 6");
                }
            });
            clearError(locationTextInputLayout);
            if (locationEditText.getText() != null) {
                locationEditText.setSelection(locationEditText.getText().length());
            }
        }
    }

    @OnTextChanged(R.id.location_edit_text)
    void onLocationTextChanged(CharSequence location) {
        /** allow a limit of 5 digits for zip based searches **/
        if (isValidZip(location)) {
            // setFilters replaces the whole filter array. Typing 92626 passes isValidZip and
            // installs a five-character limit, so a sixth character is rejected; deleting to 9262
            // fails the check and the else branch drops all filters, so a city name of any length
            // can be typed.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(5);
            locationEditText.setFilters(FilterArray);
        } else {
            if (locationEditText.getFilters().length > 0) {
                locationEditText.setFilters(new InputFilter[]{});
            }
        }
        // Empty text switches the locator icon to its error drawable and shows the required error;
        // any text restores the normal icon and clears the error, so validity follows each
        // keystroke.
        if (location.toString().isEmpty()) {
            locationIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.location_icon_error, itemView.getContext().getTheme()));
            showError(locationTextInputLayout, itemView.getResources().getString(R.string.location_required_error));
        } else {
            locationIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.location_icon, itemView.getContext().getTheme()));
            clearError(locationTextInputLayout);
        }
    }

    @OnClick(R.id.location_icon_button)
    void onLocatorClick() {
        // Passes true, whereas the constructor passes false for the same field.
        focusListener.onFocusChanged(locationEditText, true);
    }

    private void clearError(TextInputLayout textInputLay) {
        // The error flag is turned off before updateSubmitState, because isFormValid reads it.
        textInputLay.setError(null);
        textInputLay.setErrorEnabled(false);
        updateSubmitState();
    }

    private void showError(TextInputLayout layout, String message) {
        // Colour, flag and message are set before updateSubmitState, so isFormValid already sees
        // the error as enabled.
        layout.setErrorTextColor(ColorStateList.valueOf(layout.getResources().getColor(R.color.pmp_input_error)));
        layout.setErrorEnabled(true);
        layout.setError(message);
        updateSubmitState();
    }

    @OnFocusChange(R.id.doctor_practice_edit_text)
    void onNameFocusChange(boolean hasFocus) {
        // Same rule as the location field: only losing focus while empty shows the error, which is
        // also announced for accessibility; any other case clears it.
        if (!hasFocus && getDoctorPractice().length() == 0) {
            showError(doctorPracticeInputLayout, itemView.getResources().getString(R.string.location_required_error));
            AccessibilityAnnouncer.announce(itemView.getContext(), "This is required");
        } else {
            clearError(doctorPracticeInputLayout);
        }
    }

    @OnTextChanged(R.id.doctor_practice_edit_text)
    void onNameTextChanged(CharSequence dpr07practice) {
        // Runs on every edit, so clearing the text shows the error even while the field keeps
        // focus.
        if (dpr07practice.toString().isEmpty()) {
            showError(doctorPracticeInputLayout, itemView.getResources().getString(R.string.location_required_error));
            AccessibilityAnnouncer.announce(itemView.getContext(), "This is required");
        } else {
            clearError(doctorPracticeInputLayout);
        }
    }


    boolean isFormValid() {
        // Valid only when both fields hold text and neither layout shows an error; for example
        // Napa with an empty practice field is invalid.
        return !this.getDoctorPractice().isEmpty() &&
                !this.getLocation().isEmpty() &&
                !doctorPracticeInputLayout.isErrorEnabled() &&
                !locationTextInputLayout.isErrorEnabled();
    }

    private void updateSubmitState() {
        // The argument is the inverse of validity, so the listener receives true while the form is
        // invalid and false once it is valid.
        formStateCallback.onToggle(!isFormValid());
    }
}
