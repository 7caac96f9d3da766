/*
 * A headless retained fragment that watches connectivity broadcasts while its host is resumed and
 * reports connected or not-connected changes to its callbacks. findOrCreateInstance keeps one
 * instance per FragmentManager under a class-name tag. onResume registers the receiver and onPause
 * unregisters it and clears the cached network details, so broadcasts are handled only between
 * those two calls. Each accepted broadcast rewrites the shared fields below and, unless it is a
 * failover, sends a NetworkStatusEvent through getCallbacks().
 */
package com.welsavel.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.ui.event.SdkUiEvents;

import java.util.Iterator;

/**
 * Fragment that encapsulates the specific monitoring attributes of a network-state monitoring fragment.
 */

public class NetworkStatusFragment extends SdkBaseRetainFragment implements SdkFragmentCallback {

    private static final String LOG_TAG = NetworkStatusFragment.class.getSimpleName();

    public enum State {
        UNKNOWN,
        CONNECTED,
        NOT_CONNECTED
    }

    public static class NetworkStatusEvent extends SdkUiEvents {
        public static final String EVENT_NAME = SdkUiEvents.getClassName(NetworkStatusEvent.class);
        public String reason;
        public State networkState;

        @Override
        public String getEventName() {
            return EVENT_NAME;
        }
    }


    private static final String FRAGMENT_TAG = NetworkStatusFragment.class.getName();

    /**
     * Stays UNKNOWN until the first accepted broadcast, and onPause does not reset it, so
     * getCurrentState returns the last known value even while paused.
     */
    private State state = State.UNKNOWN;
    private NetworkInfo activeNetworkInfo;
    private NetworkInfo otherNetworkInfo;
    private String connectionReason;
    private boolean failover;

    /**
     * Set and cleared together with registerReceiver and unregisterReceiver, so the receiver is
     * never registered twice and onReceive can drop broadcasts that arrive after onPause.
     */
    private boolean receiverRegistered;

    public NetworkStatusFragment() {
    }

    public static NetworkStatusFragment findOrCreateInstance(final FragmentManager ff) {
        // The fully qualified class name is the tag, so repeated calls on the same manager find
        // the existing fragment instead of adding another; commit() only schedules the add, so the
        // lookup succeeds once that transaction has run.
        NetworkStatusFragment instance = (NetworkStatusFragment) ff.findFragmentByTag(FRAGMENT_TAG);

        if (instance == null) {
            instance = new NetworkStatusFragment();
            final FragmentTransaction tx = ff.beginTransaction();

            tx.add(instance, FRAGMENT_TAG).commit();
        }

        return instance;
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Anything other than the platform connectivity action, or any delivery after onPause
            // has cleared the flag, is logged and ignored without touching state.
            if (!TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION) || !receiverRegistered) {
                WelsavelSdk.getLogger().w(LOG_TAG,"onReceive() called with " + state.toString() + " and " + intent);
                return;
            }

            Bundle extras = intent.getExtras();
            // Dumps the extras only to the debug log; nothing here affects the computed state.
            if (extras != null && extras.size() > 0) {
                WelsavelSdk.getLogger().d(LOG_TAG,"<<<<<<<<<<<<<\n" + "\n*******************"
                        + " BEGIN INTENT EXTRAS DUMP FOR ACTION (%s)"
                + " *******************\n" + "\n", action);

                Iterator<String> keys = extras.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    WelsavelSdk.getLogger().d(LOG_TAG, String.format("%s: %s=%s", "Bundle Entry", key, extras.get(key)));
                }

                WelsavelSdk.getLogger().d(LOG_TAG,"\n" + "\n*******************"
                                + " END INTENT EXTRAS DUMP FOR ACTION (%s)"
                                + " ******************\n" + "\n>>>>>>>>>>>>>",
                        action);
            }

            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
            // The broadcast's no-connectivity extra wins when present; otherwise the fallback
            // comes from the active network, e.g. a null active network or one neither connected
            // nor connecting gives true and so NOT_CONNECTED.
            final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                    activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting());

            otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
            connectionReason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
            failover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
            // Fields are updated before the failover check, so getCurrentState reflects failover
            // broadcasts even though they are not dispatched.
            state = noConnectivity ? State.NOT_CONNECTED : State.CONNECTED;

            WelsavelSdk.getLogger().d(LOG_TAG,("onReceive(): mNetworkInfo=" + activeNetworkInfo
                    + " mOtherNetworkInfo = " + (otherNetworkInfo == null ? "[none]" : otherNetworkInfo
                    + " noConn=" + noConnectivity) + " mState=" + state.toString()
                    + " mIsFailover=" + Boolean.toString(failover)
                    + (connectionReason != null && connectionReason.length() > 0 ? " mReason=" + connectionReason
                    : "")));

            // Failover broadcasts are not sent to callers; only non-failover transitions reach
            // onNetworkStatusUpdate.
            if (!failover) {
                WelsavelSdk.getLogger().d(LOG_TAG,"Sending back to caller: " + state.toString());
                dispatchNetworkState(state);
            }
        }
    };

    private void dispatchNetworkState(State state) {
        NetworkStatusEvent evt = new NetworkStatusEvent();
        // The reason comes from the most recent broadcast and may be null when the intent carried
        // none.
        evt.reason = connectionReason;
        evt.networkState = state;
        getCallbacks().onNetworkStatusUpdate(evt);
    }

    public State getCurrentState() {
        return state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSignInCompleted(int resultCode, Bundle resultData) {
        // not used
    }

    @Override
    public void onPause() {
        super.onPause();

        if (receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(connectivityReceiver);
            // Clears the per-broadcast details so nothing from before the pause is reported later;
            // state itself is kept.
            connectionReason = null;
            activeNetworkInfo = null;
            otherNetworkInfo = null;
            failover = false;
            WelsavelSdk.getLogger().d(LOG_TAG,"Tore down network status broadcast receiver!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            // Registers both the platform connectivity action and an SDK-specific action, but
            // onReceive processes only the platform one.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("com.welsavel.sdk.intent.action.CONNECTIVITY_ACTION_LOLLIPOP");

            getActivity().registerReceiver(connectivityReceiver, filter);
            receiverRegistered = true;
            WelsavelSdk.getLogger().d(LOG_TAG,"Set up network status broadcast receiver!");
        }
    }

}
