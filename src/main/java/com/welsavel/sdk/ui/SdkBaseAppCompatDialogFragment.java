/*
 * Base for dialog fragments whose show, click, cancel and dismiss events reach the host activity
 * when it implements SdkActivityCallback. Each event carries the dialog, the fragment's tag and
 * id, and the merged arguments. onCreate lays any saved state over a copy of the arguments and
 * then calls onUnmarshalDialogArguments, so a subclass reads its fields once per creation. For
 * cancel and dismiss, a listener set by a caller takes the place of the activity event.
 */
package com.welsavel.sdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.welsavel.sdk.ui.event.SdkUiEvents;

/**
 * Base of the SDK's AppCompat dialogs: arguments merged with the saved state and read back in
 * {@link #onUnmarshalDialogArguments()}; click, show, cancel and dismiss listeners that a subclass
 * may set, the defaults sending the events to the activity's callbacks.
 */
public class SdkBaseAppCompatDialogFragment extends AppCompatDialogFragment {

    /**
     * Null on a fresh creation, so getCompleteDialogArgs falls back to getArguments().
     */
    private Bundle dialogArgs;
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnShowListener onShowListener;
    /**
     * When set, onCancel calls this instead of posting a DialogCancelEvent to the activity.
     */
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * When set, onDismiss calls this instead of posting a DialogDismissEvent.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * A ready listener a subclass can give its dialog's buttons. Clicks go through
     * postDialogClickEvent, so overriding that method changes where they go.
     */
    protected final DialogInterface.OnClickListener defaultDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final SdkUiEvents.DialogClickEvent event = fill(new SdkUiEvents.DialogClickEvent(), dialog);
            // which is the button constant or list index Android passes, for example
            // DialogInterface.BUTTON_POSITIVE.
            event.whichButton = which;
            postDialogClickEvent(event);
        }
    };

    protected final DialogInterface.OnShowListener defaultDialogOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            postDialogShowEvent(fill(new SdkUiEvents.DialogShowEvent(), dialog));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Works on a copy so the fragment's own argument bundle stays unchanged. Saved keys
            // win: arguments title=A with saved title=B give B.
            final Bundle merged = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            merged.putAll(savedInstanceState);
            dialogArgs = merged;
        }
        // Runs on every creation, with or without saved state, after dialogArgs is settled, so the
        // subclass sees the merged values.
        onUnmarshalDialogArguments();
    }

    /** Reads the dialog's fields from {@link #getCompleteDialogArgs()}. */
    protected void onUnmarshalDialogArguments() {
    }

    /** Applies changed arguments to a dialog already shown. */
    protected void updateExistingDialog(Dialog dialog) {
    }

    protected Bundle getCompleteDialogArgs() {
        // May be null when the fragment was never given arguments and has no saved state.
        return dialogArgs != null ? dialogArgs : getArguments();
    }

    public DialogInterface.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        onClickListener = listener;
    }

    public DialogInterface.OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
    }

    public DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The framework's handling runs first; after it, only one of the listener or the activity
        // event is used.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        } else {
            post(fill(new SdkUiEvents.DialogCancelEvent(), dialog));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A cancelled dialog is also dismissed, so a cancel normally reports a dismiss as well.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        } else {
            post(fill(new SdkUiEvents.DialogDismissEvent(), dialog));
        }
    }

    /**
     * Overriding this changes where clicks from the default listener go; the base sends them to
     * the activity.
     */
    protected void postDialogClickEvent(SdkUiEvents.DialogClickEvent event) {
        post(event);
    }

    protected void postDialogShowEvent(SdkUiEvents.DialogShowEvent event) {
        post(event);
    }

    protected SdkActivityCallback getCallbacks() {
        // Null when the fragment is detached or the activity lacks the callback; post then drops
        // the event.
        return getActivity() instanceof SdkActivityCallback ? (SdkActivityCallback) getActivity() : null;
    }

    /**
     * Returns the event with its own type, so callers can still set subclass fields such as
     * whichButton.
     */
    private <E extends SdkUiEvents.BaseDialogUiEvent> E fill(E event, DialogInterface dialog) {
        event.dialog = dialog;
        event.fragmentTag = getTag();
        event.fragmentId = getId();
        // The bundle itself goes to the receiver, not a copy, so changing it changes the dialog's
        // arguments.
        event.intentArgs = getCompleteDialogArgs();
        return event;
    }

    private void post(SdkUiEvents.BaseDialogUiEvent event) {
        final SdkActivityCallback callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onDialogUiClick(event);
        }
    }
}
