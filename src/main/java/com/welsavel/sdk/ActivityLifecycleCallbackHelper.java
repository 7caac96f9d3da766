package com.welsavel.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Helps provide callbacks to your Activity lifecycle. Built around the
 * {@link Application.ActivityLifecycleCallbacks}.
 */
@Deprecated
public class ActivityLifecycleCallbackHelper {
	
	/**
	 * A compatibility version of the Activities Lifecycle Callbacks.
	 * {@link android.app.Application#registerActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks)}
	 */
	public interface ActivityLifecycleCallbacksCompat {
		/**
		 * Called when an activity is created. Similar to
		 * {@link android.app.Activity#onCreate(android.os.Bundle)}
		 * 
		 * @param activity
		 *            The activity that was created
		 * @param savedInstanceState
		 *            The saved instance state, if provided by
		 *            {@link android.app.Activity#onCreate(android.os.Bundle)}
		 */
		public void onActivityCreated(Activity activity, Bundle savedInstanceState);

		/**
		 * Called when an activity is resumed. Similar to
		 * {@link android.app.Activity#onResume()}
		 * 
		 * @param activity
		 *            The activity that was resumed
		 */
		public void onActivityResumed(Activity activity);

		/**
		 * Called when an activity is paused. Similar to
		 * {@link android.app.Activity#onPause()}
		 * 
		 * @param activity
		 *            The activity that was paused
		 */
		public void onActivityPaused(Activity activity);

		/**
		 * Called when an activity is started. Similar to
		 * {@link android.app.Activity#onStart()}
		 * 
		 * @param activity
		 *            The activity that was started
		 */
		public void onActivityStarted(Activity activity);

		/**
		 * Called when an activity is stopped. Similar to
		 * {@link android.app.Activity#onStop()}
		 * 
		 * @param activity
		 *            The activity that was stopped
		 */
		public void onActivityStopped(Activity activity);

		/**
		 * Called when an activity saves its instance state. Similar to
		 * {@link android.app.Activity#onSaveInstanceState(android.os.Bundle)}
		 * 
		 * @param activity
		 *            The activity saving its state
		 * @param outState
		 *            The bundle that will be given to
		 *            {@link android.app.Activity#onCreate(android.os.Bundle)}
		 *            for recreating the state
		 */
		public void onActivitySaveInstanceState(Activity activity, Bundle outState);

		/**
		 * Called when an activity is destroyed. Similar to
		 * {@link android.app.Activity#onDestroy()}
		 * 
		 * @param activity
		 *            The activity that was destroyed
		 */
		public void onActivityDestroyed(Activity activity);
	}

	/**
	 * No-op implementation of {@link ActivityLifecycleCallbacksCompat}.
	 */
	public static class ActivityLifecycleCallbacksAdapter implements ActivityLifecycleCallbacksCompat {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

	}

	/**
	 * Adapts a compat callbacks object to the platform interface. Two wrappers are equal when they
	 * wrap the very same callbacks object, so any new wrapper can stand in for the registered one.
	 */
	@TargetApi(14)
	static class ActivityLifecycleCallbackWrapper implements Application.ActivityLifecycleCallbacks {

		private ActivityLifecycleCallbacksCompat callbacks;

		public ActivityLifecycleCallbackWrapper(ActivityLifecycleCallbacksCompat callbacks) {
			this.callbacks = callbacks;
		}

		/**
		 * Compares the wrapped callbacks by identity (==), not by their own equals(). Two distinct
		 * but equal callbacks objects therefore stay separate registrations.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ActivityLifecycleCallbackWrapper)) {
				return false;
			}
			ActivityLifecycleCallbackWrapper other = ((ActivityLifecycleCallbackWrapper) o);
			return other.callbacks == callbacks;
		}

		/**
		 * Consistent with equals: the same callbacks object always gives the same hash. Callbacks
		 * must be non-null, since the hash is taken from it.
		 */
		@Override
		public int hashCode() {
			return callbacks.hashCode();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			callbacks.onActivityCreated(activity, savedInstanceState);
		}

		@Override
		public void onActivityResumed(Activity activity) {
			callbacks.onActivityResumed(activity);
		}

		@Override
		public void onActivityPaused(Activity activity) {
			callbacks.onActivityPaused(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			callbacks.onActivityStarted(activity);
		}

		@Override
		public void onActivityStopped(Activity activity) {
			callbacks.onActivityStopped(activity);
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			callbacks.onActivitySaveInstanceState(activity, outState);
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			callbacks.onActivityDestroyed(activity);
		}

	}

	/**
	 * Sends register, unregister and clear either to the Application or to the shared dispatcher,
	 * chosen by useDispatcher.
	 */
	static class CallbackRegistry {

		@TargetApi(14)
		private boolean registerWithApplication(ActivityLifecycleCallbacksCompat callbacks) {
			// With no Application nothing is registered and false is returned.
			if (application != null) {
				ActivityLifecycleCallbackWrapper wrapper = new ActivityLifecycleCallbackWrapper(callbacks);
				application.registerActivityLifecycleCallbacks(wrapper);
				// Kept so clear() can later unregister every wrapper. The set holds one wrapper
				// per callbacks object, even if the same object is registered more than once.
				wrappers.add(wrapper);
				return true;
			}
			return false;
		}

		@TargetApi(14)
		private boolean unregisterWithApplication(ActivityLifecycleCallbacksCompat callbacks) {
			if (application != null) {
				// wrappers compare equal by the wrapped callbacks, so a fresh one finds the registered one
				ActivityLifecycleCallbackWrapper wrapper = new ActivityLifecycleCallbackWrapper(callbacks);
				application.unregisterActivityLifecycleCallbacks(wrapper);
				// Found through the wrapper's equals/hashCode, so the one stored at registration
				// is removed.
				wrappers.remove(wrapper);
				return true;
			}
			return false;
		}

		private boolean registerWithDispatcher(ActivityLifecycleCallbacksCompat callbacks) {
			ActivityLifecycleDispatcher.get().addCallback(callbacks);
			return true;
		}

		private boolean unregisterWithDispatcher(ActivityLifecycleCallbacksCompat callbacks) {
			ActivityLifecycleDispatcher.get().removeCallback(callbacks);
			return true;
		}

		private final Application application;

		/**
		 * A compile-time false, so every call goes through the Application. The dispatcher paths,
		 * and the dispatcher's own relaying, run only if this is changed.
		 */
		public final static boolean useDispatcher = false;

		private final Set<Application.ActivityLifecycleCallbacks> wrappers = new HashSet<Application.ActivityLifecycleCallbacks>();

		CallbackRegistry(Application application) {
			this.application = application;
		}

		private void clearDispatcher() {
			ActivityLifecycleDispatcher.get().clearCallbacks();
		}

		@TargetApi(14)
		private void clearApplicationCallbacks() {
			if (application != null) {
				// Removing through the iterator empties the set while walking it, without a
				// ConcurrentModificationException.
				Iterator<Application.ActivityLifecycleCallbacks> iter = wrappers.iterator();
				while (iter.hasNext()) {
					Application.ActivityLifecycleCallbacks callback = iter.next();
					application.unregisterActivityLifecycleCallbacks(callback);
					iter.remove();
				}
			}
		}

		public void clear() {
			if (useDispatcher) {
				clearDispatcher();
			} else {
				clearApplicationCallbacks();
			}
		}

		/**
		 * Returns false only when there is no Application. The dispatcher path always returns
		 * true.
		 */
		public boolean unregister(ActivityLifecycleCallbacksCompat callbacks) {
			if (useDispatcher) {
				return unregisterWithDispatcher(callbacks);
			} else {
				return unregisterWithApplication(callbacks);
			}
		}

		public boolean register(ActivityLifecycleCallbacksCompat callbacks) {
			if (useDispatcher) {
				return registerWithDispatcher(callbacks);
			} else {
				return registerWithApplication(callbacks);
			}
		}

	}

	ActivityLifecycleCallbackHelper(Context context) {
		// The application context must be an Application instance for this cast to succeed.
		Application application = ((Application) context.getApplicationContext());
		registry = new CallbackRegistry(application);
	}

	private CallbackRegistry registry;

	/**
	 * Register for {@link android.app.Activity} lifecycle callbacks
	 * 
	 * @param callback
	 *            the callback for
	 *            {@link android.app.Application#registerActivityLifecycleCallbacks(android.app.Application.ActivityLifecycleCallbacks)}
	 */
	public void registerActivityCallbacks(ActivityLifecycleCallbacksCompat callback) {
		// The register result is dropped, so a missing Application goes unreported to the caller.
		registry.register(callback);
	}

	/**
	 * Unregister from {@link android.app.Activity} lifecycle callbacks
	 * 
	 * @param callback
	 *            The callback to unregister from
	 */
	public void unregisterActivityCallbacks(ActivityLifecycleCallbacksCompat callback) {
		registry.unregister(callback);
	}

	/**
	 * Removes all registered {@link android.app.Activity} lifecycle callbacks.
	 */
	public void clearActivityCallbacks() {
		registry.clear();
	}

}
