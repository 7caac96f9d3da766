/*
 * Collects device identifiers and screen, storage and battery figures into one "app_foreground"
 * tracking event, tagged with the current visit ID, and sends it through the event's send. The
 * identifiers are encrypted with the SDK's encrypter before they are added. For that reason
 * Tracker sends only once the encrypter reports an initialized cipher; an earlier call sets a
 * pending flag, and onSdkInitComplete retries it. Values that are null or zero are sent as empty
 * strings rather than left out.
 */
package com.welsavel.sdk.metrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.SdkEncrypter;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * This class contains the core logic to track device metrics
 */
public class DeviceMetrics
{
	/**
	 * An encryption failure in addDeviceInfo skips the storage step and send, so no event goes
	 * out; the exception is only printed.
	 */
	private static void sendAppForegroundEvent(WelsavelSdk sdk)
	{
		try {
			final GpTrackingEvent trackingEvent = new GpTrackingEvent();
			trackingEvent.setEventType("app_foreground");
			trackingEvent.addCustomVariable("visitID", sdk.getGpConfigService().getVisitID());

			addDeviceInfo(trackingEvent, sdk);
			addScreenAndStorageInfo(trackingEvent, sdk);
			trackingEvent.send(sdk);
		}
		catch (BadPaddingException e) {
			e.printStackTrace();
		}
		catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each identifier is encrypted with getEncodedString and added under its own key. A null
	 * source value yields "", so every key is present in the event.
	 */
	@SuppressLint("HardwareIds")
	private static void addDeviceInfo(
					GpTrackingEvent trackingEvent, WelsavelSdk sdk) throws
											 BadPaddingException,
											 IllegalBlockSizeException
	{
		final Context context = sdk.getApplicationContext();
		final SdkEncrypter encrypter = sdk.getEncrypter();
		final String cc_aid_ = Settings.Secure.getString(
						context.getContentResolver(), Settings.Secure.ANDROID_ID);

		String encryptedValue = "";
		if (cc_aid_ != null) {
			encryptedValue = encrypter.getEncodedString(cc_aid_);
		}
		trackingEvent.addCustomVariable("cc_aid", encryptedValue);

		String cc_fp = Build.FINGERPRINT;

		// encryptedValue is reset before each field so that a null field never carries the
		// previous field's ciphertext.
		encryptedValue = "";
		if (cc_fp != null) {
			encryptedValue = encrypter.getEncodedString(cc_fp);
		}
		trackingEvent.addCustomVariable("cc_f", encryptedValue);

		@SuppressLint("MissingPermission")
		String cc_s_ = Build.SERIAL;

		encryptedValue = "";
		if (cc_s_ != null) {
			encryptedValue = encrypter.getEncodedString(cc_s_);
		}
		trackingEvent.addCustomVariable("cc_s", encryptedValue);
		encryptedValue = "";

		String cc_m = Build.MODEL;
		if (cc_m != null) {
			encryptedValue = encrypter.getEncodedString(cc_m);
		}
		trackingEvent.addCustomVariable("cc_m", encryptedValue);
		encryptedValue = "";

		String cc_b = Build.BOARD;
		if (cc_b != null) {
			encryptedValue = encrypter.getEncodedString(cc_b);
		}
		trackingEvent.addCustomVariable("cc_b", encryptedValue);
		encryptedValue = "";

		// Build.TIME is a primitive long, so unlike the fields above it needs no null check.
		String cc_t = String.valueOf(Build.TIME);
		encryptedValue = encrypter.getEncodedString(cc_t);
		trackingEvent.addCustomVariable("cc_t", encryptedValue);
	}

	/**
	 * A zero width, height, density, storage size or battery level is reported as "" rather than
	 * "0".
	 */
	private static void addScreenAndStorageInfo(GpTrackingEvent trackingEvent, WelsavelSdk sdk)
	{
		final Context context = sdk.getApplicationContext();
		DisplayMetrics dm = getScreenInfo(context);

		String cc_sw = "";
		int deviceWidth = dm.widthPixels;
		if (deviceWidth != 0) {
			cc_sw = String.valueOf(deviceWidth);
		}
		trackingEvent.addCustomVariable("cc_sw", cc_sw);

		String cc_sh = "";
		int deviceHeight = dm.heightPixels;
		if (deviceHeight != 0) {
			cc_sh = String.valueOf(deviceHeight);
		}
		trackingEvent.addCustomVariable("cc_sh", cc_sh);

		String cc_sdpi = "";
		int deviceDpi = dm.densityDpi;
		if (deviceDpi != 0) {
			cc_sdpi = String.valueOf(deviceDpi);
		}
		trackingEvent.addCustomVariable("cc_sdpi", cc_sdpi);

		String cc_dst = "";
		// External storage adds 0 when it is not mounted, so the total falls back to internal
		// storage alone. Emulated external storage lives on the data partition and is not added.
		final boolean extSeparate = !Environment.isExternalStorageEmulated();
		// Example: 32,000,000,000 bytes of internal storage with emulated external storage gives
		// cc_dst "32000000000"; a separate mounted card of 16,000,000,000 bytes raises it to
		// "48000000000".
		long totalStorage = getTotalInternalMemorySize() +
				(extSeparate ? getTotalExternalMemorySize() : 0);
		if (totalStorage != 0) {
			cc_dst = String.valueOf(totalStorage);
		}
		trackingEvent.addCustomVariable("cc_dst", cc_dst);

		String cc_dsf = "";
		long freeStorage = getAvailableInternalMemorySize() +
				(extSeparate ? getAvailableExternalMemorySize() : 0);
		if (freeStorage != 0) {
			cc_dsf = String.valueOf(freeStorage);
		}
		trackingEvent.addCustomVariable("cc_dsf", cc_dsf);

		String cc_bl = "";
		int batteryLevel = getBatteryPercentage(context);
		if (batteryLevel != 0) {
			cc_bl = String.valueOf(batteryLevel);
		}
		trackingEvent.addCustomVariable("cc_bl", cc_bl);
	}

	private static boolean isExternalStorageMounted()
	{
		boolean isMounted;
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount returns false, so both external sizes
		// become 0.
		isMounted = state.equals(Environment.MEDIA_MOUNTED);
		return isMounted;
	}

	/**
	 * @return total external available memory size
	 */
	public static long getAvailableExternalMemorySize()
	{
		long availableSpace = 0;
		boolean extStorageAvailable = isExternalStorageMounted();
		if (extStorageAvailable) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Available blocks times block size, as a 64-bit product; for example, 250,000 blocks
			// of 4096 bytes give 1,024,000,000 bytes.
			availableSpace = availableBlocks * blockSize;
		}
		return availableSpace;
	}

	/**
	 * @return total internal available memory size
	 */
	public static long getAvailableInternalMemorySize()
	{
		// Measures the partition that holds the data directory, which needs no mount check.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * @param context
	 * @return the battery level
	 */
	public static int getBatteryPercentage(Context context)
	{
		// Registering a null receiver returns the current sticky battery intent without
		// subscribing, so nothing needs to be unregistered.
		Intent batteryIntent = context.registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		int batteryLevel = batteryIntent != null ?
				batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) :
				-1;

		int batteryScale = batteryIntent != null ?
				batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) :
				-1;

		// Scales the level to a percentage and truncates it: level 45 of scale 100 gives 45, and
		// level 1 of 3 gives 33.
		return (int) (((float) batteryLevel / (float) batteryScale) * 100f);
	}

	/**
	 * @param context
	 * @return the screen information
	 */
	public static DisplayMetrics getScreenInfo(Context context)
	{
		// The default display's metrics are filled into a new DisplayMetrics in place.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	/**
	 * @return total external memory size
	 */
	public static long getTotalExternalMemorySize()
	{
		long totalSpace = 0;
		boolean extStorageAvailable = isExternalStorageMounted();
		if (extStorageAvailable) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			totalSpace = totalBlocks * blockSize;
		}
		return totalSpace;
	}

	/**
	 * @return total internal memory size
	 */
	public static long getTotalInternalMemorySize()
	{
		long totalSpace;
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		totalSpace = totalBlocks * blockSize;
		return totalSpace;
	}

	public static class Tracker
	{
		/**
		 * Set when trackDeviceMetrics runs before the encrypter is ready. onSdkInitComplete reads
		 * it to decide whether to retry, and AtomicBoolean lets those calls come from different
		 * threads.
		 */
		AtomicBoolean initPending = new AtomicBoolean(false);

		private final WelsavelSdk sdk;

		public Tracker(WelsavelSdk sdk)
		{
			this.sdk = sdk;
		}

		/**
		 * Does nothing unless a send was deferred; if the cipher is still not ready, the send
		 * stays pending.
		 */
		public void onSdkInitComplete()
		{
			if (initPending.get()) {
				trackDeviceMetrics();
			}
		}

		public void trackDeviceMetrics()
		{

			final SdkEncrypter encrypter = sdk.getEncrypter();

			if (encrypter != null && encrypter.isCipherInitialized()) {
				// The flag is cleared before sending so that a later onSdkInitComplete does not
				// send a second event.
				initPending.set(false);
				sendAppForegroundEvent(sdk);
			}
			else {
				// because sdk hasn't completely initialized yet
				// sdk will make the call once its initialized
				initPending.set(true);
			}
		}
	}
}
