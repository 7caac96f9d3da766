/*
 * Builds and shows a family of preset alert dialogs that all share one inflated layout. Each show
 * method first calls dismissDialog, then fills a DialogBuilder with icon, title, message, button
 * texts and a DialogListener, and calls show with a type string. The builder inflates the layout,
 * copies the content into its views, hides every view left empty, adjusts margins by type, and
 * returns the AlertDialog. The helper stores that dialog in its one field, so a new dialog from
 * this helper replaces any earlier one. Button taps reach the DialogListener, whose default
 * methods only dismiss, so callers subclass it to react.
 */
package com.welronor.cc.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.welronor.cc.R;
import com.welronor.cc.ViewExtensionsKt;
import com.welronor.cc.summary.StringPairListener;
import com.welronor.synchronysdk.models.common.Status;

import androidx.appcompat.content.res.AppCompatResources;

public class DialogHelper {
    /**
     * The dialog most recently built by this helper, or null after dismissDialog; every show
     * method overwrites it, so the helper tracks one dialog at a time.
     */
    private AlertDialog dialog;

    /**
     * True only when a dialog is held and still on screen; a dialog closed by its own buttons
     * stays in the field but reports false here.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Forwards a dismissal to the listener, passing the helper's current dialog field rather than
     * the DialogInterface it receives; only showDismissibleDialog wires this up.
     */
    private void onDialogDismissed(DialogListener listener, DialogInterface alertDialog) {
        listener.onDismissed(dialog);
    }

    /**
     * Error icon with title, message and two buttons; what each button does is up to the listener,
     * and the base DialogListener only dismisses.
     */
    public void showErrorDialogWithTitle(Context context, DialogListener listener) {
        dismissDialog();

        // dismissDialog has just set the field to null, so isDialogShowing is false here and the
        // new dialog is always built; the same holds in every show method below.
        if (!isDialogShowing()) {
            // Type ERROR makes applyMargins give the icon a top margin of 30, the title side
            // margins of 64 and top 25, and the message margins 10, 15, 10, 33, all through
            // toPixels.
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_icon))
                    .setTitle(context.getString(R.string.error_information_title))
                    .setMessage(context.getString(R.string.errorting_information_title_msg))
                    .setPrimaryButtonText(context.getString(R.string.try_again))
                    .setSecondaryButtonText(context.getString(R.string.cancel))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * Single-button error dialog: with no secondary text set, hideEmptyViews hides the secondary
     * button and gives the primary button margins of toPixels 38, 25, 38, 30.
     */
    public void showErrorDialogWithMessage(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_icon))
                    .setTitle(context.getString(R.string.error_information_title))
                    .setMessage(context.getString(R.string.error_information_message))
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * Same single-button ERROR layout as showErrorDialogWithMessage; only the title and message
     * resources differ.
     */
    public void showErrorDialogWithHeading(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_icon))
                    .setTitle(context.getString(R.string.credit_limit_error_title))
                    .setMessage(context.getString(R.string.credit_limit_error_message))
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * The caller's paymentPlanName becomes the message; if it is a spanned CharSequence rather
     * than a String, show enables link movement so its clickable spans respond.
     */
    public void showUnsuccessfulPmpPayment(Context context, CharSequence paymentPlanName, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            // UNSUCCESSFUL_PMP_PAYMENT sizes the icon to 64 by 46 with top margin 56 and sets
            // message margins 35, 33, 35, 35.
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.unsuccessful_payment_icon))
                    .setTitle(context.getString(R.string.unsuccessful_pmp_payment_title))
                    .setMessage(paymentPlanName)
                    .setPrimaryButtonText(context.getString(R.string.contact_cc))
                    .setSecondaryButtonText(context.getString(R.string.ok))
                    .setListener(listener)
                    .show("UNSUCCESSFUL_PMP_PAYMENT");
        }
    }

    /**
     * No title is set, so the title view is hidden; the SpannableString message gets
     * LinkMovementMethod because it is not a plain String.
     */
    public void showReviewSubmitPayment(Context context, DialogListener listener, SpannableString titleString) {
        dismissDialog();

        if (!isDialogShowing()) {
            // REVIEW_SUBMIT_PAYMENT matches no case in applyMargins, so the views keep the margins
            // from the inflated layout.
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.purchase_icon))
                    .setMessage(titleString)
                    .setPrimaryButtonText(context.getString(R.string.submit_payment))
                    .setSecondaryButtonText(context.getString(R.string.cancel))
                    .setListener(listener)
                    .show("REVIEW_SUBMIT_PAYMENT");
        }
    }

    /**
     * Uses the end icon instead of the start icon, so the start icon view is hidden; the default
     * listener only dismisses on tap.
     */
    public void showSecurityCodeHelp(Context context) {
        dismissDialog();

        if (!isDialogShowing()) {
            // SECURITY_CODE_HELP gives the end icon a top margin of toPixels(28) and leaves the
            // other views as inflated.
            dialog = new DialogBuilder(context)
                    .setTitle(context.getString(R.string.what_is_a_cvv))
                    .setIconEnd(context.getDrawable(R.drawable.cvv))
                    .setMessage(context.getString(R.string.cvv_definition))
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(createDialogListener())
                    .show("SECURITY_CODE_HELP");
        }
    }

    /**
     * The message parameter becomes the title and text becomes the body message; a null or empty
     * title hides the title view, because TextView.setText(null) shows an empty string.
     */
    public void showErrorDialog(Context context, DialogListener listener, String message, String text) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_icon))
                    .setTitle(message)
                    .setMessage(text)
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * icons picks the transparent phone drawable when true; it is a boxed Boolean, so passing null
     * throws a NullPointerException on unboxing.
     */
    public void showAccountServicingDialog(Context context, DialogListener listener, CharSequence doubleCharText, Boolean icons) {
        dismissDialog();

        if (!isDialogShowing()) {
            // ACCOUNT_SERVICING sets end icon top margin 38, title side margins 48 with top 25,
            // and message margins 10, 15, 10, 33.
            dialog = new DialogBuilder(context)
                    .setIconEnd(context.getDrawable(icons ? R.drawable.phone_transparent : R.drawable.phone))
                    .setTitle(context.getString(R.string.account_servicing_title))
                    .setMessage(doubleCharText)
                    .setPrimaryButtonText(context.getString(R.string.call_number))
                    .setSecondaryButtonText(context.getString(R.string.cancel))
                    .setListener(listener)
                    .show("ACCOUNT_SERVICING");
        }
    }

    /**
     * Closes the held dialog if it is still on screen and clears the field in every case, so
     * calling it with nothing open only resets the field and the next show starts fresh.
     */
    public void dismissDialog() {
        if (dialog != null && isDialogShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The int code becomes its decimal string, for example 503 becomes "503", and
     * AppUtils.getErrorMessage turns that into the message; the default listener just dismisses on
     * OK.
     */
    public void showErrorCodeDialog(Context context, int errorCode) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(AppUtils.getErrorMessage(String.valueOf(errorCode), context))
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(createDialogListener())
                    .show("ERROR");
        }
    }

    /**
     * Same as showErrorCodeDialog, except the caller's listener handles the OK tap.
     */
    public void showErrorCodeDialogWithListener(Context context, DialogListener listener, int errorCode) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(AppUtils.getErrorMessage(String.valueOf(errorCode), context))
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * Fixed message with one OK button and the caller's listener; no title, so that view is
     * hidden.
     */
    public void showErrorMessageDialog(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(context.getString(R.string.app_not_online))
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * The message comes from the Status's response code through AppUtils.getErrorMessage; status
     * must be non-null or getResponseCode throws a NullPointerException.
     */
    public void showStatusErrorDialog(Context context, Status status) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(AppUtils.getErrorMessage(status.getResponseCode(), context))
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(createDialogListener())
                    .show("ERROR");
        }
    }

    /**
     * Same as showStatusErrorDialog, with the caller's listener in place of the default one.
     */
    public void showStatusErrorDialogWithListener(Context context, Status status, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(AppUtils.getErrorMessage(status.getResponseCode(), context))
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * Returns a fresh base listener whose button methods only dismiss the dialog and whose
     * onDismissed does nothing; used where the caller gives no listener.
     */
    public DialogListener createDialogListener() {
        return new DialogListener();
    }

    /**
     * Clears the start icon explicitly and shows the caller's drawable as the end icon; GOT_IT
     * sets start icon top margin 30 and title margins 64, 30, 64, 15.
     */
    public void showGotItDialog(Context context, DialogListener listener, String message, Drawable icon, String text) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(null)
                    .setTitle(message)
                    .setIconEnd(icon)
                    .setMessage(text)
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("GOT_IT");
        }
    }

    /**
     * quantity is passed twice to getQuantityString: first to choose the plural form, then as the
     * format argument, so with 3 the English "other" form is chosen and 3 is written into it.
     */
    public void showQuantityDialog(Context context, int quantity) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_red_x))
                    .setTitle(context.getString(R.string.can_not_remove_billing_account))
                    .setMessage(context.getResources().getQuantityString(R.plurals.final_txt_ab_ar_and_three_other, quantity, quantity))
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(createDialogListener())
                    .show("GOT_IT");
        }
    }

    /**
     * Message and one button only, so icon and title views are hidden; the empty type string
     * matches no applyMargins case and the inflated margins stay.
     */
    public void showEmptyDialog(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setMessage(context.getString(R.string.email_empty))
                    .setPrimaryButtonText(context.getString(R.string.ok_dismiss))
                    .setListener(listener)
                    .show("");
        }
    }

    /**
     * The title is upper-cased with the device's default locale; cancel_payment serves as both the
     * upper-cased title and the primary label.
     */
    public void showCancelPaymentDialog(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            // CANCEL_PAYMENT sizes the icon to 60 by 52 with top margin 50 and sets message
            // margins 25, 35, 25, 62.
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_hourglass_icon))
                    .setTitle(context.getString(R.string.cancel_payment).toUpperCase())
                    .setMessage(context.getString(R.string.cancel_payment_confirm_message))
                    .setPrimaryButtonText(context.getString(R.string.cancel_payment))
                    .setSecondaryButtonText(context.getString(R.string.keep_payment))
                    .setListener(listener)
                    .show("CANCEL_PAYMENT");
        }
    }

    /**
     * Same button labels as showCancelPaymentDialog; CANCEL_PAYMENT_FAILED matches no applyMargins
     * case, so only the layout's own margins apply.
     */
    public void showCancelPaymentFailedDialog(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_icon))
                    .setTitle(context.getString(R.string.cancel_payment_failed_title).toUpperCase())
                    .setMessage(context.getString(R.string.cancel_payment_failed_message))
                    .setPrimaryButtonText(context.getString(R.string.cancel_payment))
                    .setSecondaryButtonText(context.getString(R.string.keep_payment))
                    .setListener(listener)
                    .show("CANCEL_PAYMENT_FAILED");
        }
    }

    /**
     * DEFAULT type leaves all margins as inflated; the listener decides what the cancel and keep
     * buttons do.
     */
    public void showDefaultDialog(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(context.getString(R.string.unexpected_problem))
                    .setPrimaryButtonText(context.getString(R.string.cancel_payment))
                    .setSecondaryButtonText(context.getString(R.string.keep_payment))
                    .setListener(listener)
                    .show("DEFAULT");
        }
    }

    /**
     * AppUtils.createLinkText builds the message from message, linkText and clickableSpan; if its
     * result is not a plain String, show turns on LinkMovementMethod, which a ClickableSpan needs
     * to receive taps.
     */
    public void showCustomerSupportDialog(Context context, DialogListener listener, String message, String title, String linkText, ClickableSpan clickableSpan) {
        dismissDialog();
        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setTitle(title)
                    .setMessage(AppUtils.createLinkText(context, message, linkText, clickableSpan))
                    .setPrimaryButtonText(context.getString(R.string.contact_cc))
                    .setSecondaryButtonText(context.getString(R.string.final_cus_button))
                    .setListener(listener).show("CUSTOMER_SUPPORT");
        }
    }

    /**
     * Single-button ERROR dialog whose title and message come from the app_down resources.
     */
    public void showErrorDialogWithSupport(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_icon))
                    .setTitle(context.getString(R.string.app_down_error_title))
                    .setMessage(context.getString(R.string.app_down_error_message))
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * No message is set, so the message view is hidden; appVersionText goes to the link view as
     * HTML whose taps reach stringPairListener, and the link parameter becomes the primary
     * button's label.
     */
    public void showGotItDialogWithCallback(Context context, DialogListener listener, String title, String appVersionText, String link, StringPairListener stringPairListener) {
        dismissDialog();
        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setTitle(title)
                    .setLinkText(appVersionText)
                    .setLinkHandler(stringPairListener)
                    .setPrimaryButtonText(link)
                    .setListener(listener)
                    .show("GOT_IT");
        }
    }

    /**
     * The only dialog here with body text, shown in the additional-text view, and with a dismiss
     * listener on the dialog.
     */
    public void showDismissibleDialog(Context context, DialogListener listener) {
        dismissDialog();
        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.phone_space))
                    .setTitle(context.getString(R.string.dialog_dismiss_title))
                    .setMessage(context.getString(R.string.dialog_dismiss_question))
                    .setBody(context.getString(R.string.dialog_dismiss_note))
                    .setPrimaryButtonText(context.getString(R.string.dialog_dismiss_yes))
                    .setSecondaryButtonText(context.getString(R.string.no_text))
                    .setListener(listener)
                    .show("DEFAULT");

            // Attached after show returns because the AlertDialog exists only then; on dismissal
            // it calls listener.onDismissed through onDialogDismissed.
            dialog.setOnDismissListener(dialogInterface -> {
                DialogHelper.this.onDialogDismissed(listener, dialogInterface);
            });
        }
    }

    /**
     * Caller's text as the only message, one OK button and the caller's listener; no title view.
     */
    public void showErrorDialogWithText(Context context, DialogListener listener, String text) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(text)
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(listener)
                    .show("ERROR");
        }
    }

    /**
     * Same as showErrorDialogWithText, but with the default listener, so OK only dismisses.
     */
    public void showErrorDialogWithStringMessage(Context context, String text) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(text)
                    .setPrimaryButtonText(context.getString(R.string.ok))
                    .setListener(createDialogListener())
                    .show("ERROR");
        }
    }

    /**
     * DEFAULT type keeps layout margins; the listener decides what the settings and logout buttons
     * do.
     */
    public void showDefaultDialogWithButtons(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(context.getString(R.string.could_not_be_processed))
                    .setPrimaryButtonText(context.getString(R.string.navigation_setting))
                    .setSecondaryButtonText(context.getString(R.string.nav_logout))
                    .setListener(listener)
                    .show("DEFAULT");
        }
    }

    /**
     * GOT_IT with two buttons; since the secondary text is set, the primary button keeps its
     * layout margins.
     */
    public void showGotItDialogWithButtons(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(AppCompatResources.getDrawable(context, R.drawable.error_red_x))
                    .setTitle(context.getString(R.string.biometric_fingerID_failed_title))
                    .setMessage(context.getString(R.string.biometric_fingerID_failed_message_first))
                    .setPrimaryButtonText(context.getString(R.string.retry_button_title))
                    .setSecondaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("GOT_IT");
        }
    }

    /**
     * Start error icon plus the caller's end icon; the message may be a spanned CharSequence, in
     * which case link movement is enabled.
     */
    public void showGotItDialogWithIcon(Context context, DialogListener listener, String title, Drawable iconEnd, CharSequence message) {
        dismissDialog();
        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setTitle(title)
                    .setIconEnd(iconEnd)
                    .setMessage(message)
                    .setPrimaryButtonText(context.getString(R.string.got_it))
                    .setListener(listener)
                    .show("GOT_IT");
        }
    }

    /**
     * DEFAULT type, so no margin changes; the listener handles the primary and cancel buttons.
     */
    public void showDefaultDialogWithTwoButtons(Context context, DialogListener listener) {
        dismissDialog();

        if (!isDialogShowing()) {
            dialog = new DialogBuilder(context)
                    .setIcon(context.getDrawable(R.drawable.error_red_x))
                    .setMessage(context.getString(R.string.synchrony_pay_onboarding_dialog_message))
                    .setPrimaryButtonText(context.getString(R.string.synchrony_pay_onboarding_dialog_button_primary))
                    .setSecondaryButtonText(context.getString(R.string.cancel))
                    .setListener(listener)
                    .show("DEFAULT");
        }
    }

    /**
     * Callback set for a dialog's buttons and dismissal; a subclass that overrides a button method
     * without calling super must dismiss the dialog itself, because the dialog is not cancelable.
     */
    public static class DialogListener {
        public void onPrimaryClicked(AlertDialog alertDialog) {
            // The null and showing checks let this run after the dialog is already gone without
            // throwing.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        public void onSecondaryClicked(AlertDialog alertDialog) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        /**
         * Does nothing by default; it is reached only from showDismissibleDialog's dismiss
         * listener.
         */
        public void onDismissed(AlertDialog alertDialog) {
        }
    }

    /**
     * Collects content through chained setters, then show inflates shared_dialog_layout, copies
     * the content into its views and builds a non-cancelable AlertDialog. show overwrites the view
     * and dialog fields, and the button handlers read the dialog field at tap time, so a builder
     * holds one dialog at a time.
     */
    public static class DialogBuilder {
        private Context context;
        private DialogListener listener;
        /**
         * View references are filled by show from the inflated layout and are null until then, so
         * hideEmptyViews and applyMargins must only run after the lookups.
         */
        private ImageView closeButton;
        private ImageView iconView;
        private TextView titleView;
        private ImageView iconEndView;
        private TextView messageView;
        private TextView footerView;
        private Button primaryButton;
        private Button secondaryButton;
        private TextView bodyView;
        /**
         * Assigned in show before the dialog is displayed; the button and close handlers pass or
         * dismiss this instance.
         */
        private AlertDialog dialog;
        /**
         * Stays false unless set; when false, hideEmptyViews hides the close button.
         */
        private boolean showCloseButton;
        /**
         * Content fields filled by the setters; any left null ends up as an empty view that
         * hideEmptyViews hides.
         */
        private Drawable icon;
        private Drawable iconEnd;
        private String title;
        /**
         * Kept as a CharSequence so spanned text keeps its spans; show checks whether it is a
         * plain String.
         */
        private CharSequence message;
        private CharSequence body;
        private String footerText;
        private String primaryButtonText;
        private String secondaryButtonText;
        private TextView linkView;
        /**
         * HTML source for the link view, rendered by applyLinkText; null leaves the link view
         * empty.
         */
        private String linkText;
        private StringPairListener linkHandler;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * With no link text it only sets link movement and leaves the view empty, so
         * hideEmptyViews hides it. Otherwise the text is rendered as HTML, with a click callback
         * that forwards the link text and clicked URL when a handler is present, or without one
         * when it is not.
         */
        private void applyLinkText(TextView textView, String linkText, StringPairListener stringPairListener) {
            if (linkText == null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }

            if (stringPairListener != null) {
                ViewExtensionsKt.setHtmlTextWithLinkClick(textView, linkText, (urlText, clickedUrl) -> {
                    stringPairListener.onResult(urlText, clickedUrl);
                    // Returns null because the Kotlin function type requires a return value.
                    return null;
                });
            } else {
                ViewExtensionsKt.setHtmlText(textView, linkText);
            }
        }

        /**
         * listener must be set before a tap, or this throws a NullPointerException; it receives
         * the dialog built in show.
         */
        private void onPrimaryClicked(View view) {
            listener.onPrimaryClicked(dialog);
        }

        private void onSecondaryClicked(View view) {
            listener.onSecondaryClicked(dialog);
        }

        /**
         * Dismisses directly and bypasses the listener.
         */
        private void onCloseClicked(View view) {
            dialog.dismiss();
        }

        /**
         * Steps run in a fixed order: inflate, find views, fill content, hide empty views, apply
         * per-type margins, then create and show. dialogType must be non-null, because
         * applyMargins switches on it and a switch on a null String throws.
         */
        public AlertDialog show(String dialogType) {
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.shared_dialog_layout, null, false);

            ButterKnife.bind(inflatedView);
            closeButton = inflatedView.findViewById(R.id.closeButton);
            iconView = inflatedView.findViewById(R.id.dialogIcon);
            titleView = inflatedView.findViewById(R.id.dialogTitle);
            iconEndView = inflatedView.findViewById(R.id.dialogEndIcon);
            messageView = inflatedView.findViewById(R.id.dialogMessage);
            footerView = inflatedView.findViewById(R.id.footerText);
            primaryButton = inflatedView.findViewById(R.id.dialogPositiveButton);
            secondaryButton = inflatedView.findViewById(R.id.dialogNegativeButton);
            bodyView = inflatedView.findViewById(R.id.dialogAdditionalText);
            linkView = inflatedView.findViewById(R.id.dialogLinkText);

            // A null drawable or text leaves the view empty; TextView.setText(null) shows an empty
            // string, which hideEmptyViews detects later.
            iconView.setImageDrawable(icon);
            titleView.setText(title);
            iconEndView.setImageDrawable(iconEnd);
            messageView.setText(message);
            applyLinkText(linkView, linkText, linkHandler);

            // Plain Strings carry no spans, so only other CharSequences such as SpannableString
            // get LinkMovementMethod, which lets their ClickableSpans receive taps.
            if (!(message instanceof String)) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            footerView.setText(footerText);
            primaryButton.setText(primaryButtonText);
            secondaryButton.setText(secondaryButtonText);
            bodyView.setText(body);
            // These handlers read the dialog field when tapped, which is assigned below before the
            // dialog is shown, so they reach the right instance.
            primaryButton.setOnClickListener(this::onPrimaryClicked);
            secondaryButton.setOnClickListener(this::onSecondaryClicked);

            // hideEmptyViews must follow the setText calls because it decides from the views'
            // current text and drawables; applyMargins then adjusts only the views that remain.
            hideEmptyViews();
            applyMargins(dialogType);
            // Not cancelable: back presses and outside taps do not close it, so it closes only
            // through a dismiss call such as the default button handlers.
            dialog = new AlertDialog.Builder(context)
                    .setView(inflatedView)
                    .setCancelable(false)
                    .create();
            // Makes the window background transparent, so the inflated layout draws its own
            // background; getWindow returns a window once create has run.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set after create because onCloseClicked dismisses the dialog field.
            closeButton.setOnClickListener(this::onCloseClicked);
            dialog.show();

            return dialog;
        }

        public DialogBuilder setListener(DialogListener dialogListener) {
            this.listener = dialogListener;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Judges each view from what it actually shows, a null drawable or empty text, rather than
         * from the builder fields, and sets it to GONE so it takes no space.
         */
        void hideEmptyViews() {
            if (!showCloseButton) {
                closeButton.setVisibility(View.GONE);
            }
            if (iconView.getDrawable() == null) {
                iconView.setVisibility(View.GONE);
            }
            if (titleView.getText().toString().isEmpty()) {
                titleView.setVisibility(View.GONE);
            }
            if (iconEndView.getDrawable() == null) {
                iconEndView.setVisibility(View.GONE);
            }
            if (messageView.getText().toString().isEmpty()) {
                messageView.setVisibility(View.GONE);
            }
            if (footerView.getText().toString().isEmpty()) {
                footerView.setVisibility(View.GONE);
            }
            if (primaryButton.getText().toString().isEmpty()) {
                primaryButton.setVisibility(View.GONE);
            }
            if (bodyView.getText().toString().isEmpty()) {
                bodyView.setVisibility(View.GONE);
            }
            if (linkView.getText().toString().isEmpty()) {
                linkView.setVisibility(View.GONE);
            }
            // Without a secondary button the primary gets margins of toPixels 38, 25, 38, 30; the
            // cast requires its parent to be a LinearLayout.
            if (secondaryButton.getText().toString().isEmpty()) {
                secondaryButton.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) primaryButton.getLayoutParams()).setMargins(
                        ViewExtensionsKt.toPixels(38), ViewExtensionsKt.toPixels(25), 
                        ViewExtensionsKt.toPixels(38), ViewExtensionsKt.toPixels(30));
            }
        }

        public DialogBuilder setLinkText(String sfText) {
            this.linkText = sfText;
            return this;
        }

        public DialogBuilder setLinkHandler(StringPairListener stringPairListener) {
            this.linkHandler = stringPairListener;
            return this;
        }

        public DialogBuilder setPrimaryButtonText(String text) {
            this.primaryButtonText = text;
            return this;
        }

        public DialogBuilder setSecondaryButtonText(String text) {
            this.secondaryButtonText = text;
            return this;
        }

        public DialogBuilder setIconEnd(Drawable drawable) {
            this.iconEnd = drawable;
            return this;
        }

        // Adjusts view margins and sizes for the given dialog type.
        void applyMargins(String dialogType) {
            // Each cast requires the view to sit directly in a LinearLayout, or a
            // ClassCastException is thrown.
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            LinearLayout.LayoutParams iconEndParams = (LinearLayout.LayoutParams) iconEndView.getLayoutParams();

            // Sizes used by several cases are converted once; one-off values are converted inline
            // in their case.
            int toPixels10 = ViewExtensionsKt.toPixels(10);
            int toPixels15 = ViewExtensionsKt.toPixels(15);
            int toPixels25 = ViewExtensionsKt.toPixels(25);
            int toPixels30 = ViewExtensionsKt.toPixels(30);
            int toPixels33 = ViewExtensionsKt.toPixels(33);
            int toPixels35 = ViewExtensionsKt.toPixels(35);
            int toPixels48 = ViewExtensionsKt.toPixels(48);
            int toPixels50 = ViewExtensionsKt.toPixels(50);
            int toPixels56 = ViewExtensionsKt.toPixels(56);
            int toPixels59 = ViewExtensionsKt.toPixels(59);
            int toPixels64 = ViewExtensionsKt.toPixels(64);

            // Types not listed, such as DEFAULT, CANCEL_PAYMENT_FAILED or the empty string, fall
            // to default and keep the layout's margins.
            switch (dialogType) {
                // Icon top 30; message 10, 15, 10, 33; title sides 64 with top 25 and no bottom
                // margin.
                case "ERROR":
                    iconParams.setMargins(0, toPixels30, 0, 0);
                    messageParams.setMargins(toPixels10, toPixels15, toPixels10, toPixels33);
                    titleParams.setMargins(toPixels64, toPixels25, toPixels64, 0);
                    titleView.setLayoutParams(titleParams);
                    iconView.setLayoutParams(iconParams);
                    messageView.setLayoutParams(messageParams);
                    return;
                // Icon top 30; title sides 64, top 30, bottom 15, leaving the message as inflated.
                case "GOT_IT":
                    iconParams.setMargins(0, toPixels30, 0, 0);
                    titleParams.setMargins(toPixels64, toPixels30, toPixels64, toPixels15);
                    iconView.setLayoutParams(iconParams);
                    titleView.setLayoutParams(titleParams);
                    return;
                // Message gets 35 on each side and 59 above and below; no other view changes.
                case "SUBMIT_PAYMENT":
                    messageParams.setMargins(toPixels35, toPixels59, toPixels35, toPixels59);
                    messageView.setLayoutParams(messageParams);
                    return;
                // Icon is resized to 64 by 37 with top margin 56, and the message gets 25 on the
                // sides and 35 above and below.
                case "UNSUCCESSFUL_PAYMENT":
                    iconParams.setMargins(0, toPixels56, 0, 0);
                    iconParams.width = toPixels64;
                    iconParams.height = ViewExtensionsKt.toPixels(37);
                    messageParams.setMargins(toPixels25, toPixels35, toPixels25, toPixels35);
                    iconView.setLayoutParams(iconParams);
                    messageView.setLayoutParams(messageParams);
                    return;
                // Only the end icon moves, with a top margin of 28.
                case "SECURITY_CODE_HELP":
                    iconEndParams.setMargins(0, ViewExtensionsKt.toPixels(28), 0, 0);
                    iconEndView.setLayoutParams(iconEndParams);
                    return;
                // Icon is resized to 60 by 52 with top margin 50; message margins are 25, 35, 25,
                // 62.
                case "CANCEL_PAYMENT":
                    iconParams.setMargins(0, toPixels50, 0, 0);
                    iconParams.width = ViewExtensionsKt.toPixels(60);
                    iconParams.height = ViewExtensionsKt.toPixels(52);
                    messageParams.setMargins(toPixels25, toPixels35, toPixels25, ViewExtensionsKt.toPixels(62));
                    return;
                // End icon top 38, title sides 48 with top 25, message 10, 15, 10, 33.
                case "ACCOUNT_SERVICING":
                    iconEndParams.setMargins(0, ViewExtensionsKt.toPixels(38), 0, 0);
                    titleParams.setMargins(toPixels48, toPixels25, toPixels48, 0);
                    messageParams.setMargins(toPixels10, toPixels15, toPixels10, toPixels33);
                    return;
                // Icon top 30 and title sides 64 with top 30, leaving the message margins as
                // inflated.
                case "CUSTOMER_SUPPORT":
                    iconParams.setMargins(0, toPixels30, 0, 0);
                    titleParams.setMargins(toPixels64, toPixels30, toPixels64, 0);
                    iconView.setLayoutParams(iconParams);
                    titleView.setLayoutParams(titleParams);
                    return;
                // Icon is resized to 64 by 46 with top margin 56; message margins are 35, 33, 35,
                // 35.
                case "UNSUCCESSFUL_PMP_PAYMENT":
                    iconParams.setMargins(0, toPixels56, 0, 0);
                    iconParams.width = toPixels64;
                    iconParams.height = ViewExtensionsKt.toPixels(46);
                    messageParams.setMargins(toPixels35, ViewExtensionsKt.toPixels(33), toPixels35, toPixels35);
                    iconView.setLayoutParams(iconParams);
                    messageView.setLayoutParams(messageParams);
                    return;
                default:
                    return;
            }
        }

        /**
         * Text for the additional-text view below the message; left unset, that view is hidden.
         */
        public DialogBuilder setBody(CharSequence text) {
            this.body = text;
            return this;
        }
    }
}
