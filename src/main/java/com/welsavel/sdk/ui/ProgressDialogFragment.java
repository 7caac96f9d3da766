package com.welsavel.sdk.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

/**
 * {@link androidx.fragment.app.DialogFragment} instance that displays an indeterminate progress view through
 * a {@link ProgressDialog}.
 *
 */

public class ProgressDialogFragment extends SdkBaseDialogFragment {

    public static final String THEME_ID = "themeId";
    public static final String MESSAGE = "message";

    /** Theme to use as base for the underlying progress dialog. */
    protected int mThemeId;

    /** Message to use for the underlying progress dialog. */
    protected String mMessage;

    /**
     * Creates a new ProgressDialogFragment.
     *
     * @param message The message to display in the underlying progress dialog
     *
     * @return new ProgressDialogFragment
     */
    public static ProgressDialogFragment newInstance(final String message) {
        // A themeId of 0 means no theme override, because getThemedContext only wraps IDs at or
        // above 0x1000000.
        return newInstance(message, 0);
    }

    /**
     * Creates a new ProgressDialogFragment.
     *
     * @param message The message to display in the underlying progress dialog
     * @param themeId The theme ID to use as the base for the underlying progress dialog
     *
     * @return new ProgressDialogFragment
     */
    public static ProgressDialogFragment newInstance(final String message, final int themeId) {
        final ProgressDialogFragment frag = new ProgressDialogFragment();
        // Message and theme travel as fragment arguments so they survive recreation of the
        // fragment.
        frag.setArguments(createBaseArguments(message, themeId));
        return frag;
    }

    /**
     * Utility function to create the Bundle to be set as the underlying {@link Dialog} fragment's
     * arguments.
     *
     * @param message The message to display in the underlying progress dialog
     * @param themeId The theme ID to use as the base for the underlying progress dialog
     *
     * @return Bundle containing the relevant view parameters
     */
    protected static Bundle createBaseArguments(final String message, final int themeId) {
        final Bundle args = new Bundle();
        args.putInt(THEME_ID, themeId);
        args.putString(MESSAGE, message);
        return args;
    }

    /**
     * Utility function to return a {@link ProgressDialog} instance to be used as the underlying
     * {@link Dialog} fragment.  Subclasses can override this function to vary the look of the
     * instance(s) as desired.
     *
     * @return ProgressDialog instance
     */
    protected ProgressDialog getProgressDialog() {
        final ProgressDialog progressDialog =
                new ProgressDialog(getThemedContext());
        progressDialog.setIndeterminate(true);
        // The dialog can be dismissed with Back, but touches outside it are ignored.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(mMessage);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnShowListener(dialogShowListener);

        return progressDialog;
    }

    /**
     * Utility function to return a {@link android.view.ContextThemeWrapper ContextThemeWrapper} instance when
     * a preferred theme ID has been set; otherwise the default underlying {@link android.app.Activity} is used.
     *
     * @return ContextThemeWrapper for use when instantiating this instance's progress dialog.
     */
    protected final ContextThemeWrapper getThemedContext() {
        // Values below 0x1000000, including the default 0, use the activity unwrapped. Larger
        // values wrap it with that theme.
        return (mThemeId >= 0x1000000) ?
                new ContextThemeWrapper(this.getActivity(), mThemeId) :
                this.getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the theme falls back to 0 (plain activity context) and the message to
        // null.
        mThemeId = (getCompleteDialogArgs() != null ? getCompleteDialogArgs().getInt(THEME_ID) : 0);
        mMessage = (getCompleteDialogArgs() != null ? getCompleteDialogArgs().getString(MESSAGE) : null);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // A subclass override may return null; that null is passed straight back as the dialog.
        final ProgressDialog progressDialog = getProgressDialog();
        if (progressDialog != null) {
            return progressDialog;
        }

        return null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outData) {

        // Written under the same keys used for the creation arguments.
        outData.putInt(THEME_ID, mThemeId);
        outData.putString(MESSAGE, mMessage);

        super.onSaveInstanceState(outData);
    }
}
