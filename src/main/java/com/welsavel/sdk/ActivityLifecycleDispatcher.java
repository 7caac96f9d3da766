/*
 * A process-wide singleton that keeps a set of ActivityLifecycleCallbacksCompat listeners and fans
 * each lifecycle event out to all of them. CallbackRegistry reaches it through get() to add,
 * remove and clear listeners. Every event method first checks CallbackRegistry.useDispatcher, and
 * with that flag set to false the events reach no listener. Delivery loops over a copy of the set
 * taken under its lock.
 */
package com.welsavel.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.welsavel.sdk.ActivityLifecycleCallbackHelper.ActivityLifecycleCallbacksCompat;
import com.welsavel.sdk.ActivityLifecycleCallbackHelper.CallbackRegistry;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class ActivityLifecycleDispatcher implements ActivityLifecycleCallbacksCompat {

	/**
	 * The holder class is loaded only on the first call to get(), so the instance is created
	 * lazily, and JVM class initialization makes that creation thread-safe.
	 */
	private static class InstanceHolder {
		private static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();
	}

	public static ActivityLifecycleDispatcher get() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * As a HashSet, adding the same listener twice keeps one entry, so it gets each event once;
	 * all access locks on this set.
	 */
	private final Set<ActivityLifecycleCallbacksCompat> callbacks = new HashSet<ActivityLifecycleCallbacksCompat>();

	ActivityLifecycleDispatcher() {
		super();
	}

	void addCallback(ActivityLifecycleCallbacksCompat callback) {
		synchronized (callbacks) {
			callbacks.add(callback);
		}
	}

	void removeCallback(ActivityLifecycleCallbacksCompat callback) {
		synchronized (callbacks) {
			callbacks.remove(callback);
		}
	}

	public void clearCallbacks() {
		// Each removal takes the lock on its own, so a listener added by another thread after the
		// snapshot is kept.
		Object[] tmp = snapshotCallbacks();
		if (tmp != null) {
			for (Object o : tmp)
				removeCallback((ActivityLifecycleCallbacksCompat) o);
		}
	}

	/** Copy of the registered callbacks, or null if there are none. */
	private Object[] snapshotCallbacks() {
		synchronized (callbacks) {
			// Returning null when the set is empty lets callers skip delivery with a single null
			// check.
			if (callbacks.size() > 0)
				return callbacks.toArray();
			return null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// useDispatcher is a false constant here, so the method returns without reading the set.
		if (CallbackRegistry.useDispatcher) {
			// The loop runs over the copy outside the lock, so a listener that adds or removes
			// listeners from its handler does not break the iteration.
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityCreated(activity, savedInstanceState);
				}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (CallbackRegistry.useDispatcher) {
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityResumed(activity);
				}
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (CallbackRegistry.useDispatcher) {
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityPaused(activity);
				}
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (CallbackRegistry.useDispatcher) {
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityStarted(activity);
				}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (CallbackRegistry.useDispatcher) {
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityStopped(activity);
				}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		if (CallbackRegistry.useDispatcher) {
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivitySaveInstanceState(activity, outState);
				}
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (CallbackRegistry.useDispatcher) {
			// Same copy-then-deliver pattern as above; a listener removed after the copy is taken
			// still receives this event.
			Object[] a = snapshotCallbacks();
			if (a != null)
				for (Object o : a) {
					ActivityLifecycleCallbacksCompat c = (ActivityLifecycleCallbacksCompat) o;
					c.onActivityDestroyed(activity);
				}
		}
	}

}
