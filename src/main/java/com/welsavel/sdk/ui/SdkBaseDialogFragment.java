/*
 * Sends every show, click, cancel and dismiss event of a plain DialogFragment to the activity's
 * SdkActivityCallback. It has no listener overrides. onCreate merges saved state over the
 * arguments, and setDialogArguments lets a subclass replace that bundle outright. fill is
 * protected so subclasses can build events of their own.
 */
package com.welsavel.sdk.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.welsavel.sdk.ui.event.SdkUiEvents;

/**
 * Base of the SDK's dialogs: their arguments merged with the saved state, and their show, click,
 * cancel and dismiss events sent to the activity's callbacks.
 */
public class SdkBaseDialogFragment extends DialogFragment {

    /**
     * Null until onCreate merges saved state or a subclass sets it; after that it shadows
     * getArguments().
     */
    private Bundle dialogArgs;

    /**
     * Subclasses attach this to their dialog's buttons; each click goes through
     * postDialogClickEvent.
     */
    protected final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final SdkUiEvents.DialogClickEvent event = new SdkUiEvents.DialogClickEvent();
            event.whichButton = which;
            // whichButton is set before fill, which leaves that field untouched.
            postDialogClickEvent(fill(event, dialog));
        }
    };

    protected final DialogInterface.OnShowListener dialogShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            postDialogShowEvent(fill(new SdkUiEvents.DialogShowEvent(), dialog));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The copy keeps the fragment's argument bundle unchanged; saved keys override
            // arguments of the same name.
            final Bundle merged = getArguments() == null ? new Bundle() : new Bundle(getArguments());
            merged.putAll(savedInstanceState);
            dialogArgs = merged;
        }
    }

    /** The arguments, with any saved state laid over them. */
    protected Bundle getCompleteDialogArgs() {
        return dialogArgs != null ? dialogArgs : getArguments();
    }

    /**
     * Passing null falls back to getArguments(). A bundle set before onCreate is overwritten there
     * when saved state exists.
     */
    protected void setDialogArguments(Bundle args) {
        dialogArgs = args;
    }

    protected <E extends SdkUiEvents.BaseDialogUiEvent> E fill(E event, DialogInterface dialog) {
        event.dialog = dialog;
        event.fragmentTag = getTag();
        event.fragmentId = getId();
        // Shares the live bundle, so a receiver that edits it edits this dialog's arguments.
        event.intentArgs = getCompleteDialogArgs();
        return event;
    }

    /**
     * A subclass can override this to send clicks elsewhere; the base forwards them to the
     * activity.
     */
    protected void postDialogClickEvent(SdkUiEvents.DialogClickEvent event) {
        post(event);
    }

    protected void postDialogShowEvent(SdkUiEvents.DialogShowEvent event) {
        post(event);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // No listener can take this over here; the cancel event always goes to post.
        post(fill(new SdkUiEvents.DialogCancelEvent(), dialog));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        post(fill(new SdkUiEvents.DialogDismissEvent(), dialog));
    }

    protected SdkActivityCallback getCallbacks() {
        return getActivity() instanceof SdkActivityCallback ? (SdkActivityCallback) getActivity() : null;
    }

    /**
     * The event is dropped when the fragment is detached or its activity does not implement
     * SdkActivityCallback.
     */
    private void post(SdkUiEvents.BaseDialogUiEvent event) {
        final SdkActivityCallback callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onDialogUiClick(event);
        }
    }
}
