/*
 * Gets one device location through the Play Services fused location API and reports each step to
 * an injected consumer as LocationProviderEvents. injectLocationConsumer must run first;
 * fetchLocation then builds the client if needed and connects, onConnected checks Play Services
 * and calls resolveLocation, which answers with a recent last-known fix or requests live updates,
 * and onLocationResult delivers the first update. Every finished or failed attempt ends in
 * disconnectClient, which drops the client, clears the flags and opens the latch that
 * awaitLocation waits on. That latch is a static ConditionVariable, so all instances that keep the
 * default share it.
 */
package com.welsavel.sdk.config;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.welsavel.sdk.WelsavelSdk;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class GoogleLocationProvider extends LocationCallback implements GoogleApiClient.ConnectionCallbacks,
                                        GoogleApiClient.OnConnectionFailedListener, ConfigLocationProvider {

    /**
     * Live updates are requested every 10,000 ms and accepted as often as every 5,000 ms, half of
     * that.
     */
    public static final long LOCATION_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public static final long FASTEST_INTERVAL_MILLIS = LOCATION_INTERVAL_MILLIS / 2;
    /**
     * A last-known fix is reused only if it is younger than 600,000 ms; see resolveLocation.
     */
    public static final long LAST_LOCATION_MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Static, so every instance shares this one latch unless locationLatch is reassigned.
     */
    private static final ConditionVariable sharedLatch = new ConditionVariable();

    static final long LOCATION_WAIT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    ConfigLocationConsumer consumer;
    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    /**
     * Set by fetchLocation and cleared only by disconnectClient, so repeated fetches while one
     * attempt is in flight do not reconnect.
     */
    final AtomicBoolean fetchRequested = new AtomicBoolean(false);
    /**
     * Set in onConnected from the Play Services check and cleared by every disconnect;
     * resolveLocation refuses to look up a location without it.
     */
    final AtomicBoolean providerConnected = new AtomicBoolean(false);
    ConditionVariable locationLatch = sharedLatch;
    int lastErrorCode = 0;

    void resolveLocation() {
        // Closed so that awaitLocation blocks until one of the branches below, or a later
        // callback, opens it again.
        locationLatch.close();

        // After a permission denial the client stays connected and fetchRequested stays set; only
        // the latch is released, and retryFailedLocationFetch re-enters this method.
        if (!hasLocationPermission()) {
            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.LOCATION_PERMISSION_DENIED).create());
            locationLatch.open();
            return;
        } else if (!providerConnected.get()) {
            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_DISCONNECTED).create());
            locationLatch.open();
            return;
        }

        FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
        Location lastLocation = fusedLocationApi.getLastLocation(apiClient);

        // Example: a fix taken 9 minutes ago is 540,000 ms old, under the 600,000 ms limit, so it
        // is sent; one 11 minutes old, or a null last location, falls through to a live request.
        if (lastLocation != null && (System.currentTimeMillis() - lastLocation.getTime()) < LAST_LOCATION_MAX_AGE_MILLIS) {
            WelsavelSdk.getLogger().d("ConfigLocationProvider", "Sending back last known location (" + lastLocation + ") since it was fetched within the last 10 minutes.");

            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.LAST_KNOWN_LOCATION).location(lastLocation).create());
            // Removes any updates still registered to this callback before disconnecting;
            // disconnectClient also emits PROVIDER_DISCONNECTED and opens the latch.
            fusedLocationApi.removeLocationUpdates(apiClient, this);
            disconnectClient();

        } else {
            WelsavelSdk.getLogger().d("ConfigLocationProvider", "No last known location detected from Fused Location API.");
            if (fetchRequested.get()) {
                // We really need a location, so force a location request
                WelsavelSdk.getLogger().d("ConfigLocationProvider", "Attempting to force fetch our location.");

                // Depending on the timing of when request fires off location updates
                // it can take up to LOCATION_WAIT_TIMEOUT_MILLIS for us to fetch
                // our location.
                fusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this, Looper.getMainLooper());
                // The latch stays closed here; it opens when a location arrives, when
                // onLocationAvailability reports none or on disconnect, and otherwise
                // awaitLocation times out.
                consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.FORCE_REQUESTING_LOCATION).create());
            } else {
                // With no fetch pending there is nothing to wait for, so the client is dropped.
                disconnectClient();
            }
        }
    }

    void onLocationReceived(Location location) {
        // A null location or an unconnected client skips the report, but the client is
        // disconnected either way, so a single update ends the attempt.
        if (location != null && apiClient.isConnected()) {
            WelsavelSdk.getLogger().d("ConfigLocationProvider", "Got back location: " + location);
            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.LOCATION_CHANGED).location(location).create());
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }

        disconnectClient();
    }

    private LocationProviderEvent createFailureEvent(ConnectionResult connectionResult, LocationProviderEvent.Type eventType) {
        LocationProviderEvent event = null;
        // Returns null for a null result, and the caller then sends no failure event.
        if (connectionResult != null) {
            event = new LocationProviderEvent.Builder(eventType)
                                                .errorCode(connectionResult.getErrorCode())
                                                .errorMessage(GooglePlayServicesUtil.getErrorString(connectionResult.getErrorCode()))
                                                .hasResolution(connectionResult.hasResolution())
                                                .create();
        }
        return event;
    }

    private boolean hasLocationPermission() {
        // Only fine location permission is checked, so coarse-only access counts as denied.
        return ContextCompat.checkSelfPermission(consumer.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void awaitLocation() throws Exception {

        // block returns false only on timeout; the timeout is reported rather than thrown, and a
        // later location can still arrive through the callbacks.
        if (!locationLatch.block(LOCATION_WAIT_TIMEOUT_MILLIS)) {
            WelsavelSdk.getLogger().d("ConfigLocationProvider", "Location request lookup timed out. Will callback once we have an available Location.");
            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.LOCATION_REQUEST_TIMEOUT).create());
        }
    }

    void connectClient() {
        WelsavelSdk.getLogger().d("ConfigLocationProvider", "Connecting to Google Play Services.....");
        // Closed before connecting so that an awaitLocation call made now waits for the connection
        // outcome.
        locationLatch.close();

        if (apiClient != null) {
            apiClient.connect();
        }
        consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_CONNECTING).create());
    }

    /**
     * Nulling apiClient makes the next fetchLocation build a fresh client.
     */
    synchronized void disconnectClient() {
        if (apiClient != null) {
            apiClient.disconnect();
            apiClient = null;
        }

        fetchRequested.compareAndSet(true, false);
        providerConnected.set(false);
        locationLatch.open();
        WelsavelSdk.getLogger().d("ConfigLocationProvider", "Disconnected from Google Play Services.");
        consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_DISCONNECTED).create());
    }

    @Override
    public boolean connectedToProvider() {
        // Perform error check
        boolean playServicesAvailable = false;
        if (consumer != null && consumer.getContext() != null) {
            int playServicesResultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(consumer.getContext());
            String playServicesErrorMessage = GooglePlayServicesUtil.getErrorString(playServicesResultCode);
            playServicesAvailable = (playServicesResultCode == ConnectionResult.SUCCESS);

            WelsavelSdk.getLogger().d("ConfigLocationProvider", playServicesAvailable ? "Google Play Services is available." :
                    (new StringBuilder()).append("Google Play Services is NOT available. Reason: ").append(playServicesErrorMessage).toString());
        }
        return playServicesAvailable;
    }

    @Override
    public synchronized void fetchLocation() {
        if (apiClient == null) {
            // Registered as both connection and failure listener, so onConnected or
            // onConnectionFailed follows connect().
            apiClient = new GoogleApiClient.Builder(consumer.getContext()).addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // Only the first call in an attempt connects; later calls reuse the client until
        // disconnectClient clears the flag.
        if (fetchRequested.compareAndSet(false, true)) {
            connectClient();
        }
    }

    @Override
    public void injectLocationConsumer(ConfigLocationConsumer configLocationConsumer) {
        consumer = configLocationConsumer;
        // Built once and reused for every forced update request.
        if (locationRequest == null) {
            locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(LOCATION_INTERVAL_MILLIS)
                    .setFastestInterval(FASTEST_INTERVAL_MILLIS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Matches the request code passed to startResolutionForResult and
            // showErrorDialogFragment in onConnectionFailed.
            case 9000:
                if (resultCode == Activity.RESULT_OK) {
                    // The user resolved the connection error, so try again
                    fetchLocation();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public synchronized void onConnected(Bundle bundle) {
        // The flag holds the outcome of the Play Services availability check, which
        // resolveLocation requires.
        providerConnected.set(connectedToProvider());
        if (!providerConnected.get()) {
            disconnectClient();
            return;
        }

        // A successful connection clears any cause recorded by onConnectionSuspended.
        lastErrorCode = 0;
        consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_CONNECTED)
                .errorCode(lastErrorCode)
                .errorMessage(GooglePlayServicesUtil.getErrorString(lastErrorCode))
                .create());

        resolveLocation();
    }

    @Override
    public synchronized void onConnectionFailed(ConnectionResult connectionResult) {
        providerConnected.set(connectedToProvider());
        LocationProviderEvent event = createFailureEvent(connectionResult, LocationProviderEvent.Type.PROVIDER_CONNECTION_FAILED);
        if (event != null) {
            consumer.onProviderEvent(event);
        }

        // The disconnect comes before any resolution UI, so PROVIDER_DISCONNECTED follows the
        // failure event and the latch is already open while the user resolves.
        disconnectClient();
        // Let the user try to resolve the connection error if possible.
        Activity currentActivity = (consumer.getCurrentActivity() != null) ?  consumer.getCurrentActivity() : null;

        // Resolvable errors go to the current activity for resolution, whose result returns
        // through onActivityResult, or else to a notification; unresolvable ones show an error
        // dialog only when an activity exists, and errors from these UI calls are dropped.
        if (connectionResult.hasResolution()) {
            if (currentActivity != null) {
                try {
                    connectionResult.startResolutionForResult(currentActivity, 9000);
                } catch (IntentSender.SendIntentException e) {
                    WelsavelSdk.getLogger().e("ConfigLocationProvider", "Caught while trying to have user resolve a Google Play Services connection error.", e);
                }
            } else if (consumer.getContext() != null) {
                try {
                    GooglePlayServicesUtil.showErrorNotification(connectionResult.getErrorCode(), consumer.getContext());
                }
                catch (Throwable e) {
                    // Nothing more can be done from here, so ignore it.
                }
            }
        } else {
            try {
                if (currentActivity != null) {
                    GooglePlayServicesUtil.showErrorDialogFragment(connectionResult.getErrorCode(), currentActivity, 9000);
                }
            } catch (Throwable throwable) {
                // Ignored
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The cause stays in lastErrorCode until the next onConnected; the latch and connection
        // flags are not touched here.
        lastErrorCode = cause;
        consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_CONNECTION_SUSPENDED).errorCode(lastErrorCode).create());
    }

    @Override
    public synchronized void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        boolean isLocationAvailable = locationAvailability.isLocationAvailable();
        WelsavelSdk.getLogger().d("ConfigLocationProvider", "Is location available? " + (isLocationAvailable ? "Yes" : "No"));

        if (!isLocationAvailable) {
            WelsavelSdk.getLogger().d("ConfigLocationProvider", "Location Unavailable at this time. Will callback once we have an available Location.");
            consumer.onProviderEvent(new LocationProviderEvent.Builder(LocationProviderEvent.Type.PROVIDER_UNAVAILABLE).create());
            // Opening the latch frees awaitLocation, but the update request stays registered, so a
            // location that becomes available later still reaches onLocationResult.
            locationLatch.open();
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Only the newest location in the batch is used.
        onLocationReceived(locationResult.getLastLocation());
    }

    @Override
    public void retryFailedLocationFetch() {
        // Re-runs the lookup on the current client, which proceeds only while providerConnected is
        // still true.
        resolveLocation();
    }
}
