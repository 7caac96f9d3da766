package com.welronor.synchronysdk.utils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.iovation.mobile.android.FraudForceManager;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.interfaces.syfcallbacks.BmpSensorDataCallback;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A class defining auxiliary methods used by the SDK, as well as wrappers
 * for functionality required by the app for sending API requests.
 */
public class CommonUtils {

    /**
     * One generator serves session ids, transaction ids and the random Base64 string.
     */
    final private static RandomString randomStringGenerator = new RandomString();
    /**
     * Renaming the file or the key makes a stored id unreachable, so a new one would be generated.
     */
    private static String deviceIdSharedPreferencesFilename = "device-id-shared-preferences";
    private static String deviceIdSharedPreferencesKey = "device-id";
    private static String deviceId;
    private static String channel;

    /**
     * Gets the device id from the SDK
     *
     * @param context Application context
     */
    public static String getDeviceIdentifier( Context context ) {

        // If deviceId already retrieved, then return it.
        if ( deviceId != null ) {
            // The in-memory copy wins over storage for the rest of the process, including one set
            // via setDeviceIdentifier.
            return deviceId;
        }

        // Retrieve deviceId from shared preferences.
        SharedPreferences sharedPref = context.getSharedPreferences(
                deviceIdSharedPreferencesFilename, Context.MODE_PRIVATE);

        // An empty stored value counts as absent.
        if (!sharedPref.getString(deviceIdSharedPreferencesKey, "").isEmpty()) {
            deviceId = sharedPref.getString(deviceIdSharedPreferencesKey, "");
            return deviceId;
        }

        // If no deviceId in shared preferences, then generate a new ones
        // and store it in memory and in shared preferences.
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Used when no Android ID is available: a random UUID without dashes, 32 hex characters.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }

        if (deviceId !=null && !deviceId.isEmpty()) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(deviceIdSharedPreferencesKey, deviceId);
            // apply() writes asynchronously. The static field already holds the value, so callers
            // see it at once.
            editor.apply();
        }

        return deviceId;

    }

    /**
     * Sets deviceId for SDK.
     *
     * @param deviceIdentifier Insert device id to SDK device id
     */
    public static void setDeviceIdentifier( Context context,
                                            String deviceIdentifier ) {

        // Replaces both the cached id and the stored id. Later getDeviceIdentifier calls return
        // this value without reading storage.
        deviceId = deviceIdentifier;

        SharedPreferences sharedPref = context.getSharedPreferences(
                deviceIdSharedPreferencesFilename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(deviceIdSharedPreferencesKey, deviceId);
        editor.apply();
    }

    /**
     * Retrieves the BMP sensor data and passes it to the callback, or null on error.
     * The result is delivered on the main thread.
     *
     * @param bmpSensorDataCallback callback receiving the sensor data
     */
    public static void getBmpSensorData( BmpSensorDataCallback bmpSensorDataCallback ) {

        // Runs off the main thread. After 30 seconds the call fails with a timeout and goes
        // through onError.
        Single.fromCallable( ( ) -> com.akamai.botman.CYFMonitor.getSensorData( ) )
            .timeout( 30, TimeUnit.SECONDS )
            .subscribeOn( Schedulers.io( ) )
            .observeOn( AndroidSchedulers.mainThread( ) )
            .subscribe(
                new SingleObserver<String>( ) {

                  @Override
                  public void onSubscribe( final Disposable d ) {

                  // Do nothing

                  }

                  @Override
                  public void onSuccess( final String bmpSessionData ) {

                      LogInstrumentation.d( "getBmpSensorData",
                                            "BMP: sensor data onSuccess: " + bmpSessionData
                                          );

                      // Delivered on the main thread because of observeOn.
                      bmpSensorDataCallback.onSensorData( bmpSessionData );

                  }

                  @Override
                  public void onError( final Throwable e ) {

                      LogInstrumentation.d( "getBmpSensorData",
                                            "BMP: sensor data onError: " + e.getMessage( )
                                          );

                      AnalyticLogger.logHandledException( e );

                      // Callers must handle null: every failure, including a timeout, is reported
                      // this way and logged as handled.
                      bmpSensorDataCallback.onSensorData( null );

                  }

                }
                );

      }

    /**
     * Helper method that returns a Header instance
     *
     * @param deviceId The unique identifier of the mobile device.
     * @return A new instance of the Header
     */
    public static Header generateHeader( String deviceId ) {

        Header header = new Header( );
        String sessionId = AnalyticLogger.getSessionId();
        // One id serves as the request tracking id and as the start of the transaction id.
        String transId = generateTransID();

        // Null until setChannel is called.
        header.setChannel( channel );
        header.setDeviceId( deviceId );
        header.setSyfSessionId( sessionId );
        header.setSyfRequestTrackingId( transId );
        // transId "abc" and sessionId "s1" give "abcANDROIDs1".
        header.setTransId( transId + "ANDROID" + sessionId );

        return header;
    }

    public static Iovation generateIovation( Context context ) {

        Iovation iovation = new Iovation( );
        final FraudForceManager client = FraudForceManager.INSTANCE;

        // Refresh runs before getBlackbox so the fingerprint reflects current device data.
        client.refresh( context );
        iovation.setDeviceFingerprint( client.getBlackbox( context ) );
        // The IP address and coordinates are always sent as zeros.
        iovation.setIpAddress( "0.0.0.0" );
        iovation.setMobileLatitude( 0.0 );
        iovation.setMobileLongitude( 0.0 );

        return iovation;

    }

    /**
     * Generates the "NA" transaction ID.
     * @return transID with the prepended "NA-"
     **/
    public static String generatePmpTransID() {
        // A generated id "abc" becomes "NA-abc".
        return "NA-" + generateTransID();
    }

    /**
     * Generates a base64 value
     *
     * @return base64 value
     */
    public static String generateRandomBase64String() {
        // Bytes use the platform default charset. With no padding or line breaks, 4 input bytes
        // give 6 characters instead of the "=="-padded 8.
        return Base64.encodeToString(randomStringGenerator.nextString().getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Helper method that returns a session id.
     *
     * @return session id as string
     */
    public static String generateSessionId() {
        return randomStringGenerator.nextString( );
    }

    /**
     * Helper method that returns a random alphanumeric for use as a unique identifier
     *
     * @return A random string
     */
    public static String generateTransID() {
        return randomStringGenerator.nextString();
    }

    /**
     * Generates an RFC-4648 sha256 Base 64 value
     *
     * @return base64 value
     */
    public static String sha256Hash( String value )
        throws NoSuchAlgorithmException {

        // URL_SAFE replaces '+' and '/' with '-' and '_'. The 32-byte digest then encodes to 43
        // characters with no trailing '='.
        final int base64EncodeFlags = android.util.Base64.URL_SAFE |
                                      android.util.Base64.NO_PADDING |
                                      android.util.Base64.NO_WRAP;
        // Generate a byte[] using SHA-256 algorithm
        String returnVal = null;

        try {

            java.security.MessageDigest md =
                java.security.MessageDigest.getInstance(
                    "SHA-256"
                );
            // Uses default-charset bytes. A null value fails here, so the method returns null.
            md.update( value.getBytes( ) );
            returnVal = android.util.Base64.encodeToString( md.digest( ), base64EncodeFlags );

        } catch ( NoSuchAlgorithmException e ) {

            // Only NoSuchAlgorithmException is rethrown, all other exceptions
            // result in null being returned
            throw e;

        } catch ( Exception e ) {

            e.getStackTrace();

        }
        return returnVal;
    }

    /**
     * Sets channel for SDK.
     *
     * @param channel Insert channel to SDK device id
     */
    public static void setChannel(String channel) {
        // Static, so it applies to every later generateHeader call.
        CommonUtils.channel = channel;
    }
}
