/*
 * Runs the SDK's startup sequence as a background feature task. It sets up the encrypter,
 * initializes the session manager, optionally fetches a session and waits for its ID, initializes
 * config, then fetches a location and waits for it. After that it tells the device-metrics tracker
 * and config service that init is complete. doInBackground goes through runIgnitionWork, which
 * logs and swallows any Throwable so the result is always TRUE. onPostExecute then retries a
 * failed location fetch.
 */
package com.welsavel.sdk;

import android.Manifest;

import com.welsavel.sdk.config.ConfigManager;
import com.welsavel.sdk.session.SdkSessionManager;

import java.util.Set;

class SdkIgnitionTask extends SdkFeature {

	private final ConfigManager configManager;

	private final SdkSessionManager sessionManager;

	/**
	 * A Throwable from any step stops the remaining steps but is only logged, so callers see TRUE
	 * even when ignition failed partway.
	 */
	protected Boolean runIgnitionWork() {

		try {

			this.performIgnition();

		} catch (Throwable e) {

			WelsavelSdk.getLogger().e("WelsavelSdk", "Caught while performing our ignition background work due to: " + e.getMessage(), e);
		}

		return Boolean.TRUE;
	}

	protected void handleCancelled(Boolean aBoolean) {

		super.onCancelled(aBoolean);

		WelsavelSdk.getLogger().d("WelsavelSdk", "Cancelled our ignition background work.");
	}

	/**
	 * Both managers are read from the SDK here, so the SDK must already hold them when this task
	 * is constructed.
	 */
	SdkIgnitionTask(WelsavelSdk sdk) {

		super();

		this.setWelsaVelSdk(sdk);

		this.configManager = sdk.getConfigManager();

		this.sessionManager = sdk.getSdkSessionManager();
	}

	protected void handlePostExecute(Boolean success) {

		super.onPostExecute(success);

		WelsavelSdk.getLogger().d("WelsavelSdk", "Finished our ignition background work.");

		WelsavelSdk.getLogger().d("WelsavelSdk", "Attempting to retry failed location fetch (if applicable) after finishing our ignition background work.");

		// Runs after every completed ignition, successful or not, because runIgnitionWork never
		// reports failure.
		configManager.retryFailedLocationFetch();
	}

	void performIgnition() throws Exception {

		WelsavelSdk.getLogger().d("WelsavelSdk", "Starting our ignition background work...");

		configManager.initSdkEncrypter();

		sessionManager.initialize(this);

		if (configManager.fetchSessionDuringInit()) {

			WelsavelSdk.getLogger().d("WelsavelSdk", "Fetching our current session...");

			// fire a session request synchronously (which may take some time to respond) and block until a session ID is available for use
			sessionManager.fetchSessionSyncUnsafe();

			sessionManager.awaitSessionId();

			WelsavelSdk.getLogger().d("WelsavelSdk", "Finished fetching our current session.");

		} else {

			WelsavelSdk.getLogger().d("WelsavelSdk", "Skipping session fetch during initialization.");
		}

		// Config initialization happens only after the session step, whether the fetch ran or was
		// skipped.
		configManager.initialize(this);

		WelsavelSdk.getLogger().d("WelsavelSdk", "Fetching our current location...");

		// fire a location request synchronously and block until a location is available for use
		configManager.fetchLocation();

		configManager.awaitLocation();

		WelsavelSdk.getLogger().d("WelsavelSdk", "Finished fetching our current location.");

		// Reached only when every earlier step returned without throwing; otherwise neither
		// listener is notified.
		this.getSdk().getDeviceMetricsTracker().onSdkInitComplete();

		getSdk().getGpConfigService().onSdkInitComplete();
	}

	@Override
	protected Object doInBackground() {

		return this.runIgnitionWork();
	}

	@Override
	protected void onCancelled(Object aBoolean) {

		this.handleCancelled((Boolean) aBoolean);
	}

	@Override
	protected void onDeclareDangerousPermissions(Set dangerousPermissions) {

		super.onDeclareDangerousPermissions(dangerousPermissions);

		// Location permissions are added after whatever the parent declared into the same
		// caller-supplied set.
		dangerousPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

		dangerousPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Override
	protected void onPostExecute(Object aBoolean) {

		this.handlePostExecute((Boolean) aBoolean);
	}

	@Override
	protected boolean onPreExecute() {

		WelsavelSdk.getLogger().d("WelsavelSdk", "Preparing our ignition background work...");

		return true;
	}
}
