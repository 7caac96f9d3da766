package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public final class FormBinding3 implements ViewBinding {
    private final LinearLayout root;

    public final EditText accountNumber;

    public final TextView accountNumberHeader;

    public final TextView forgotUsernameAccError;

    public final TextView securityCodeHeader;

    public final TextView securityError;

    public final TextView ssnHeader;

    public final EditText securityCode;

    public final TextView lastFourError;

    public final LinearLayout formContainer;

    public final ImageView logoImage;

    public final EditText lastFourSsn;

    public final TextView dobHeader;

    public final ZalvoLinToolbar toolbar;

    public final TextView dobError;

    public final EditText zipInput;

    public final LinearLayout zipContainer;

    public final EditText addressInput;

    public final LinearLayout cityContainer;

    public final EditText dobField;

    public final TextView cityLabel;

    public final Button submitButton;

    public final LinearLayout buttonContainer;

    public final TextView linkLabel;

    public final TextView infoLabel;

    public final LinearLayout listContainer;

    public final Button cancelButton;

    /**
     * Private, so bind is its only caller. Arguments must follow the field order. Many share a
     * type (TextView, EditText, LinearLayout), so swapping two of them still compiles but silently
     * binds the wrong view to a field.
     */
    private FormBinding3(LinearLayout root, EditText accountNumber, TextView accountNumberHeader,
            TextView forgotUsernameAccError, TextView securityCodeHeader, TextView securityError, TextView ssnHeader,
            EditText securityCode, TextView lastFourError, LinearLayout formContainer,
            ImageView logoImage, EditText lastFourSsn, TextView dobHeader, ZalvoLinToolbar toolbar,
            TextView dobError, EditText zipInput, LinearLayout zipContainer, EditText addressInput,
            LinearLayout cityContainer, EditText dobField, TextView cityLabel, Button submitButton,
            LinearLayout buttonContainer, TextView linkLabel, TextView infoLabel,
            LinearLayout listContainer, Button cancelButton) {
        this.root = root;
        this.accountNumber = accountNumber;
        this.accountNumberHeader = accountNumberHeader;
        this.forgotUsernameAccError = forgotUsernameAccError;
        this.securityCodeHeader = securityCodeHeader;
        this.securityError = securityError;
        this.ssnHeader = ssnHeader;
        this.securityCode = securityCode;
        this.lastFourError = lastFourError;
        this.formContainer = formContainer;
        this.logoImage = logoImage;
        this.lastFourSsn = lastFourSsn;
        this.dobHeader = dobHeader;
        this.toolbar = toolbar;
        this.dobError = dobError;
        this.zipInput = zipInput;
        this.zipContainer = zipContainer;
        this.addressInput = addressInput;
        this.cityContainer = cityContainer;
        this.dobField = dobField;
        this.cityLabel = cityLabel;
        this.submitButton = submitButton;
        this.buttonContainer = buttonContainer;
        this.linkLabel = linkLabel;
        this.infoLabel = infoLabel;
        this.listContainer = listContainer;
        this.cancelButton = cancelButton;
    }

    /**
     * The outermost view of the layout. This is the view to pass to setContentView or return from
     * onCreateView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static FormBinding3 inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static FormBinding3 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is always false here even when attaching. When LayoutInflater attaches, it
        // returns the parent, but bind needs the layout's own root. Passing the parent still lets
        // it supply layout params for the root.
        final View root = inflater.inflate(R.layout.form_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding3 bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A view that is found falls through to the next lookup. The first null jumps past the
        // return to the throw below, so only the first missing id in this order is reported.
        missingId: {
            id = R.id.emailInput;
            EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView accountNumberHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountNumberHeader == null) {
                break missingId;
            }

            id = R.id.subtitleLabel;
            TextView forgotUsernameAccError = ViewBindings.findChildViewById(rootView, id);
            if (forgotUsernameAccError == null) {
                break missingId;
            }

            id = R.id.helperLabel;
            TextView securityCodeHeader = ViewBindings.findChildViewById(rootView, id);
            if (securityCodeHeader == null) {
                break missingId;
            }

            id = R.id.errorLabel;
            TextView securityError = ViewBindings.findChildViewById(rootView, id);
            if (securityError == null) {
                break missingId;
            }

            id = R.id.hintLabel;
            TextView ssnHeader = ViewBindings.findChildViewById(rootView, id);
            if (ssnHeader == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            EditText securityCode = ViewBindings.findChildViewById(rootView, id);
            if (securityCode == null) {
                break missingId;
            }

            id = R.id.footerLabel;
            TextView lastFourError = ViewBindings.findChildViewById(rootView, id);
            if (lastFourError == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText lastFourSsn = ViewBindings.findChildViewById(rootView, id);
            if (lastFourSsn == null) {
                break missingId;
            }

            id = R.id.phoneLabel;
            TextView dobHeader = ViewBindings.findChildViewById(rootView, id);
            if (dobHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ZalvoLinToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.stateLabel;
            TextView dobError = ViewBindings.findChildViewById(rootView, id);
            if (dobError == null) {
                break missingId;
            }

            id = R.id.zipInput;
            EditText zipInput = ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = R.id.zipContainer;
            LinearLayout zipContainer = ViewBindings.findChildViewById(rootView, id);
            if (zipContainer == null) {
                break missingId;
            }

            id = R.id.addressInput;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.cityContainer;
            LinearLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
            if (cityContainer == null) {
                break missingId;
            }

            id = R.id.cityInput;
            EditText dobField = ViewBindings.findChildViewById(rootView, id);
            if (dobField == null) {
                break missingId;
            }

            id = R.id.cityLabel;
            TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
            if (cityLabel == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.linkLabel;
            TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkLabel == null) {
                break missingId;
            }

            id = R.id.infoLabel;
            TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = R.id.listContainer;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass. A root of another type with every
            // child present therefore fails here with ClassCastException, not with the
            // missing-view message.
            return new FormBinding3((LinearLayout) rootView, accountNumber, accountNumberHeader, forgotUsernameAccError,
                    securityCodeHeader, securityError, ssnHeader, securityCode, lastFourError, formContainer,
                    logoImage, lastFourSsn, dobHeader, toolbar, dobError, zipInput, zipContainer,
                    addressInput, cityContainer, dobField, cityLabel, submitButton, buttonContainer,
                    linkLabel, infoLabel, listContainer, cancelButton);
        }
        // id still holds the lookup that failed. getResourceName turns it into the
        // package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
