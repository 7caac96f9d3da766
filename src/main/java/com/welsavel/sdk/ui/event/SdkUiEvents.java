/*
 * Defines event objects for UI clicks, fragment and activity messages, and dialog lifecycle steps.
 * Each one carries public mutable fields that the sender fills in directly. Every concrete class
 * takes its name from its own simple class name via getClassName and returns it from getEventName,
 * so a receiver can branch on that string. Click and message events share a fragment id, tag,
 * extra data and a Bundle from BaseUiClickEvent. Dialog events share the same fields plus a
 * DialogInterface from BaseDialogUiEvent, and report a numeric kind through getUiEventType.
 */
package com.welsavel.sdk.ui.event;

import android.content.DialogInterface;
import android.os.Bundle;

public abstract class SdkUiEvents {

    /**
     * A null class yields an empty string instead of throwing.
     */
    public static final String getClassName(Class<?> clazz){
        return (clazz != null) ? clazz.getSimpleName():"";
    }

    /**
     * Each subclass returns its own static EVENT_NAME. Static fields are hidden, not overridden,
     * so a subclass that skipped this override would report its parent's name.
     */
    public abstract String getEventName();


    public static class BaseUiClickEvent extends SdkUiEvents {

        /**
         * Resolves to "BaseUiClickEvent". Each subclass declares a field of the same name that
         * hides this one.
         */
        public static final String EVENT_NAME = getClassName(BaseUiClickEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        public int fragmentId;
        public String fragmentTag;
        public Object miscData;
        public Bundle intentArgs;

    }
    public static class ViewClickEvent extends BaseUiClickEvent {

        public static final String EVENT_NAME = getClassName(ViewClickEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        public int viewId;
    }
    /**
     * The String fields start as "" rather than null, so they can be read without a null check;
     * the int ids start at 0.
     */
    public static class FragmentMessageEvent extends BaseUiClickEvent {
        public static final String EVENT_NAME = getClassName(FragmentMessageEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        public String senderActivity = "";
        public String recipientFragTag = "";
        public int recipientFragId;
    }

    public static class InterFragmentMessageEvent extends BaseUiClickEvent {
        public static final String EVENT_NAME = getClassName(InterFragmentMessageEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        public String senderFragTag = "";
        public String recipientFragTag = "";
        public int senderFragId;
        public int recipientFragId;
    }
    public static class LocalActivityEvent extends BaseUiClickEvent {
        public static final String EVENT_NAME = getClassName(LocalActivityEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        public String senderFragTag = "";
        public int senderFragId;
    }

    /**
     * Being abstract, this class is never instantiated itself; each concrete dialog subclass below
     * pairs its name with one UI_EVENT_TYPE constant.
     */
    public static abstract class BaseDialogUiEvent extends SdkUiEvents {

        public static final String EVENT_NAME = getClassName(BaseDialogUiEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }

        /**
         * The kinds are distinct powers of two (show 2, cancel 4, dismiss 8, click 16), so each
         * occupies its own bit and kinds can be OR-ed into one mask, e.g. 2 | 8 = 10.
         */
        public final static int UI_EVENT_TYPE_SHOW = 2;
        public final static int UI_EVENT_TYPE_CANCEL = 4;
        public final static int UI_EVENT_TYPE_DISMISS = 8;
        public final static int UI_EVENT_TYPE_VIEW_CLICK = 16;

        public abstract int getUiEventType();


        public String fragmentTag;
        public int fragmentId;
        public Bundle intentArgs;
        public DialogInterface dialog;
        public Object miscData;
    }

    public static class DialogClickEvent extends BaseDialogUiEvent {

        public static final String EVENT_NAME = getClassName(DialogClickEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public int getUiEventType() { return UI_EVENT_TYPE_VIEW_CLICK; }

        /**
         * Holds whatever button value the poster sets; it is 0 if left unset.
         */
        public int whichButton;

    }
    public static class DialogCancelEvent extends BaseDialogUiEvent {

        public static final String EVENT_NAME = getClassName(DialogCancelEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public int getUiEventType() { return UI_EVENT_TYPE_CANCEL; }

    }
    public static class DialogDismissEvent extends BaseDialogUiEvent {

        public static final String EVENT_NAME = getClassName(DialogDismissEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public int getUiEventType() { return UI_EVENT_TYPE_DISMISS; }

    }
    public static class DialogShowEvent extends BaseDialogUiEvent {

        public static final String EVENT_NAME = getClassName(DialogShowEvent.class);
        @Override
        public String getEventName() { return EVENT_NAME; }
        @Override
        public int getUiEventType() { return UI_EVENT_TYPE_SHOW; }

    }

}
