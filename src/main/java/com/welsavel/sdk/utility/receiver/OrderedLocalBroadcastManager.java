/*
 * Delivers intents to registered receivers within the process, on the main thread, without going
 * through the system. registerReceiver indexes each filter under every action it lists. The send
 * methods match an intent against the entries for its action, queue a PendingBroadcast with the
 * matches, and post a single handler message. deliverPending then drains the queue and calls
 * onReceive. Ordered broadcasts go from highest filter priority down and stop at the first
 * receiver that marks the broadcast consumed. Both maps and the pending queue are guarded by the
 * receiverFilters monitor.
 */
package com.welsavel.sdk.utility.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welsavel.sdk.WelsavelSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

public class OrderedLocalBroadcastManager
{
    private static final String TAG = "OrderedLBM";

    private static final Object lock = new Object();
    private static OrderedLocalBroadcastManager instance;

    /**
     * Lazily creates the single shared instance under a static lock. It keeps the application
     * context, so the singleton never holds on to the caller's Activity.
     */
    public static OrderedLocalBroadcastManager getInstance(Context context)
    {
        synchronized(lock)
        {
            if(instance == null) instance = new OrderedLocalBroadcastManager(context.getApplicationContext());

            return instance;
        }
    }

    private final Context context;
    private final Handler handler;

    /**
     * Maps each receiver to every filter it registered. unregisterReceiver uses it to find the
     * actions to clean up. Its monitor is also the lock for actionReceivers and pendingBroadcasts.
     */
    private final HashMap<OrderedLocalBroadcastReceiver, ArrayList<IntentFilter>> receiverFilters = new HashMap<OrderedLocalBroadcastReceiver, ArrayList<IntentFilter>>();
    /**
     * Maps an action string to the entries that listen for it, in registration order. A send only
     * looks up the intent's exact action here.
     */
    private final HashMap<String, ArrayList<ReceiverFilter>> actionReceivers = new HashMap<String, ArrayList<ReceiverFilter>>();

    /**
     * Broadcasts that have been matched but not yet delivered. They are appended by
     * matchAndEnqueue and drained in order by deliverPending.
     */
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<PendingBroadcast>();
    private static final int MSG_EXECUTE_PENDING_BROADCASTS = 0x1;

    /**
     * Holds the manager only weakly; if the manager has been collected, the drain message is
     * dropped.
     */
    static class DispatchHandler extends Handler
    {
        final WeakReference<OrderedLocalBroadcastManager> managerRef;

        DispatchHandler(Looper looper, OrderedLocalBroadcastManager manager)
        {
            super(looper);
            managerRef = new WeakReference<OrderedLocalBroadcastManager>(manager);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // One message drains every queued broadcast, so several sends made before it runs are
            // delivered together.
            switch(msg.what)
            {
                case MSG_EXECUTE_PENDING_BROADCASTS:
                    final OrderedLocalBroadcastManager mgr = managerRef.get();

                    if(mgr != null) mgr.deliverPending();

                    return;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    private OrderedLocalBroadcastManager(Context context)
    {
        this.context = context;
        // The handler is bound to the main looper, so queued broadcasts always reach onReceive on
        // the main thread, whatever thread sent them.
        handler = new DispatchHandler(context.getMainLooper(), this);
    }

    public void registerReceiver(OrderedLocalBroadcastReceiver receiver, IntentFilter filter)
    {
        synchronized(receiverFilters)
        {
            // One entry object is shared by all actions of this filter. Registering the same
            // receiver and filter twice creates two separate entries, and the receiver is then
            // delivered to once per entry. A filter with no actions is recorded but can never
            // match.
            final ReceiverFilter entry = new ReceiverFilter(filter, receiver);
            ArrayList<IntentFilter> filters = receiverFilters.get(receiver);

            if(filters == null)
            {
                filters = new ArrayList<IntentFilter>(1);
                receiverFilters.put(receiver, filters);
            }

            filters.add(filter);

            for(int i = 0; i < filter.countActions(); i++)
            {
                final String action = filter.getAction(i);
                ArrayList<ReceiverFilter> actEntries = actionReceivers.get(action);

                if(actEntries == null)
                {
                    actEntries = new ArrayList<ReceiverFilter>(1);
                    actionReceivers.put(action, actEntries);
                }

                actEntries.add(entry);
            }
        }
    }

    private static class ReceiverFilter
    {
        final IntentFilter filter;
        final OrderedLocalBroadcastReceiver receiver;
        /**
         * Set while an entry has been collected in the current matching pass, and reset before
         * that pass returns.
         */
        boolean queued;

        ReceiverFilter(IntentFilter filter, OrderedLocalBroadcastReceiver receiver)
        {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder(128);

            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            builder.append("}");

            return builder.toString();
        }
    }

    /**
     * Returns true only if at least one registered filter matched and a broadcast was queued. An
     * intent whose action has no listeners returns false without queuing anything.
     */
    private boolean matchAndEnqueue(Intent intent, boolean ordered)
    {
        synchronized(receiverFilters)
        {
            final String action = intent.getAction();
            final String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;

            if(debug) WelsavelSdk.getLogger().v(TAG, "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);

            ArrayList<ReceiverFilter> actEntries = actionReceivers.get(intent.getAction());

            if(actEntries != null)
            {
                if(debug) WelsavelSdk.getLogger().v(TAG, "Action list: " + actEntries);

                ArrayList<ReceiverFilter> receivers = null;

                for(int i = 0; i < actEntries.size(); i++)
                {
                    ReceiverFilter filterEntry = actEntries.get(i);

                    if(debug) WelsavelSdk.getLogger().v(TAG, "Matching against filter " + filterEntry.filter);

                    // Prevents the same entry from being added to one broadcast twice.
                    if(filterEntry.queued)
                    {
                        if(debug) WelsavelSdk.getLogger().v(TAG, "  Filter's target already added");

                        continue;
                    }

                    // IntentFilter.match returns a non-negative match category on success and a
                    // negative NO_MATCH_* code otherwise.
                    final int match = filterEntry.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");

                    if(match >= 0)
                    {
                        if(debug) WelsavelSdk.getLogger().v(TAG, "  Filter matched!  match=0x" + Integer.toHexString(match));

                        if(receivers == null) receivers = new ArrayList<ReceiverFilter>();

                        receivers.add(filterEntry);

                        filterEntry.queued = true;
                    }
                    else
                    {
                        if(debug)
                        {
                            String reason;

                            switch(match)
                            {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;

                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;

                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;

                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;

                                default:
                                    reason = "unknown reason";
                                    break;
                            }

                            WelsavelSdk.getLogger().v(TAG, "  Filter did not match: " + reason);
                        }
                    }
                }

                if(receivers != null)
                {
                    // The flags are cleared right after the match, so the next send starts with
                    // every entry unmarked.
                    for(int i = 0; i < receivers.size(); i++) receivers.get(i).queued = false;

                    pendingBroadcasts.add(new PendingBroadcast(intent, receivers, ordered));

                    // A message is posted only when none is pending; one drain already picks up
                    // everything in the queue.
                    if(!handler.hasMessages(MSG_EXECUTE_PENDING_BROADCASTS)) handler.sendEmptyMessage(MSG_EXECUTE_PENDING_BROADCASTS);

                    return true;
                }
            }

            return false;
        }
    }

    public boolean sendBroadcast(Intent intent)
    {
        return matchAndEnqueue(intent, false);
    }

    public boolean sendOrderedBroadcast(Intent intent)
    {
        return matchAndEnqueue(intent, true);
    }

    /**
     * Delivers on the calling thread before returning. It drains every pending broadcast,
     * including ones queued earlier by other sends. The posted handler message later finds the
     * queue empty and does nothing.
     */
    public void sendBroadcastSync(Intent intent)
    {
        if(sendBroadcast(intent))
        {
            deliverPending();
        }
    }

    /**
     * Does nothing for a receiver that was never registered. Broadcasts already queued keep their
     * own receiver lists and still reach it.
     */
    public void unregisterReceiver(OrderedLocalBroadcastReceiver receiver)
    {
        synchronized(receiverFilters)
        {
            final ArrayList<IntentFilter> filters = receiverFilters.remove(receiver);

            if(filters == null) return;

            for(int i = 0; i < filters.size(); i++)
            {
                IntentFilter filter = filters.get(i);

                for(int j = 0; j < filter.countActions(); j++)
                {
                    String action = filter.getAction(j);
                    ArrayList<ReceiverFilter> actEntries = actionReceivers.get(action);

                    if(actEntries != null)
                    {
                        for(int k = 0; k < actEntries.size(); k++)
                        {
                            if(actEntries.get(k).receiver == receiver)
                            {
                                actEntries.remove(k);
                                // Steps back one index because remove shifted the next entry into
                                // slot k.
                                k--;
                            }
                        }

                        // Drops empty lists so later sends find no list for the action and return
                        // false.
                        if(actEntries.size() <= 0) actionReceivers.remove(action);
                    }
                }
            }
        }
    }

    /**
     * A snapshot of the receivers matched at send time; registrations made after the send do not
     * change it.
     */
    private static class PendingBroadcast
    {
        final Intent intent;
        final ArrayList<ReceiverFilter> receivers;
        final boolean ordered;

        PendingBroadcast(Intent intent, ArrayList<ReceiverFilter> receivers, boolean ordered)
        {
            this.intent = intent;
            this.receivers = receivers;
            this.ordered = ordered;
        }
    }

    /**
     * The loop repeats until the queue is empty, so broadcasts sent from inside onReceive are
     * delivered in the same call.
     */
    private void deliverPending()
    {
        while(true)
        {
            final PendingBroadcast[] broadcasts;
            int count;

            // The queue is copied and cleared under the lock, and receivers are then called
            // outside it. Other threads can therefore register or send while callbacks run.
            synchronized(receiverFilters)
            {
                count = pendingBroadcasts.size();

                if(count <= 0) return;

                broadcasts = new PendingBroadcast[count];

                pendingBroadcasts.toArray(broadcasts);
                pendingBroadcasts.clear();
            }

            for(int i = 0; i < count; i++)
            {
                PendingBroadcast pending = broadcasts[i];

                if(pending.ordered)
                {
                    ReceiverFilter[] filters = new ReceiverFilter[pending.receivers.size()];

                    pending.receivers.toArray(filters);
                    // Sorts by ascending priority, and the loop below walks from the end. For
                    // priorities 0, 10 and 5, the sorted order is 0, 5, 10, and delivery goes 10,
                    // 5, 0. Arrays.sort on objects is stable, so for equal priorities, with A
                    // registered before B, the sorted order is A, B and delivery is B then A.
                    Arrays.sort(filters, new PriorityComparator());

                    // Highest priority first; stop once a receiver consumes the broadcast
                    for(int j = filters.length; j > 0; j--)
                    {
                        final ReceiverFilter entry = filters[j - 1];
                        final OrderedLocalBroadcastReceiver r = entry.receiver;

                        r.onReceive(context, pending.intent);

                        // The flag is read as the receiver left it. A flag still set from an
                        // earlier broadcast also ends delivery here.
                        if(r.isBroadcastConsumed()) break;
                    }
                }
                else
                {
                    // Unordered broadcasts reach every matched receiver in registration order. The
                    // consume flag is ignored.
                    for(int j = 0; j < pending.receivers.size(); j++)
                    {
                        final ReceiverFilter entry = pending.receivers.get(j);

                        entry.receiver.onReceive(context, pending.intent);
                    }
                }
            }
        }
    }

    /**
     * Orders entries by ascending IntentFilter priority.
     */
    private static class PriorityComparator implements Comparator
    {
        public int comparePriority(ReceiverFilter o1, ReceiverFilter o2)
        {
            return o1.filter.getPriority() - o2.filter.getPriority();
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            return comparePriority((ReceiverFilter)o1, (ReceiverFilter)o2);
        }
    }
}
