/*
 * Adds a consume flag to BroadcastReceiver. OrderedLocalBroadcastManager reads it after each
 * ordered onReceive and stops delivery once it is set. The flag stays set until
 * clearConsumeBroadcast is called.
 */
package com.welsavel.sdk.utility.receiver;

import android.content.BroadcastReceiver;

public abstract class OrderedLocalBroadcastReceiver extends BroadcastReceiver
{
    protected boolean mConsumeBroadcast;

    public final void consumeBroadcast()
    {
        this.mConsumeBroadcast = true;
    }

    public final void clearConsumeBroadcast()
    {
        this.mConsumeBroadcast = false;
    }

    public final boolean isBroadcastConsumed()
    {
        return this.mConsumeBroadcast;
    }
}
