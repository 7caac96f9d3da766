/*
 * Persists a client's credential settings and last known location in shared preferences kept per
 * environment, and assembles them into a CredentialData on load. loadCredentialData reads each
 * stored value and falls back to built-in defaults where none is stored. It also pulls in the
 * device ID, the SDK version from manifest meta-data, and the location decoded from JSON. Each
 * update method writes to preferences only when the new value differs from the stored one, then
 * mirrors it into the given CredentialData if there is one, and returns this for chaining. The
 * device ID lives in a separate global preference file that every environment shares.
 */
package com.welsavel.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import com.welsavel.sdk.GpLog;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.persistence.SdkPrefsAdapter;
import com.welsavel.sdk.persistence.SdkPrefsAdapterImpl;
import com.welsavel.sdk.utility.SdkUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@Instrumented
class PrefsCredentialDataController
		implements CredentialDataController 
{
	private final WelsavelSdk sdk;
	/**
	 * Bound to the per-environment file; every setting except the device ID is read and written
	 * through it.
	 */
	private SdkPrefsAdapter prefsAdapter;
	private final String prefsName;

	/**
	 * Returns the device ID shared by all environments and creates one on first use. Before
	 * reading, an ID left in this environment's adapter prefs is moved to the global file so that
	 * it is kept.
	 */
	private String getDeviceId()
	{
		// unique string used in all cases
		final String DEVICE_ID_KEY = "deviceId";
		// The global file name has no environment suffix, so the same ID is returned whichever
		// environment built this controller.
		final SharedPreferences globalPrefs = sdk.getContext().getSharedPreferences("qbmetu.global", Context.MODE_PRIVATE);

		SharedPreferences prefs = prefsAdapter.getSharedPrefs();
		if (prefs.contains(DEVICE_ID_KEY)) {
			// do a one time migration from the adapter prefs to the global pref
			String deviceId = prefs.getString(DEVICE_ID_KEY, null);

			// An empty stored value is not copied, but the key is still removed below, so a fresh
			// UUID is generated further down.
			if (!TextUtils.isEmpty(deviceId))
				globalPrefs.edit().putString(DEVICE_ID_KEY, deviceId).apply();

			// Removing the key means later calls skip the migration and read only the global file.
			prefs.edit().remove(DEVICE_ID_KEY).apply();
		}

		// load uid from global, it might have been just now placed there from the code above
		String deviceId = globalPrefs.getString(DEVICE_ID_KEY, null);

		if (!TextUtils.isEmpty(deviceId)) {
			sdk.log().i("sdk", "Device Id: " + deviceId);
			return deviceId;
		}

		// no device id stored yet, generate and persist a new one
		UUID uuid = UUID.randomUUID();
		deviceId = uuid.toString();
		// apply() writes to disk asynchronously but updates the in-memory preferences at once, so
		// a second call in the same process reads this ID instead of generating another.
		globalPrefs.edit().putString(DEVICE_ID_KEY, deviceId).apply();
		sdk.log().i("sdk", "Device Id: " + deviceId);
		return deviceId;
	}

	/**
	 * Constructor
	 * @param sdk mandatory instance
	 */
	public PrefsCredentialDataController(WelsavelSdk sdk)
	{
		this.sdk = sdk;
		// Example: an environment whose toString is "staging" gives the file
		// "prefs_credential_data_staging", which keeps each environment's settings apart.
		this.prefsName = String.format("prefs_credential_data_%s", sdk.getEnvironment().toString());
		this.prefsAdapter = new SdkPrefsAdapterImpl(sdk.getContext(), this.prefsName);
	}

	@Override
	public CredentialData loadCredentialData() 
	{
		CredentialData credentialData = new CredentialData(sdk);
		SharedPreferences prefs = prefsAdapter.getSharedPrefs();

		// The device ID is read first, and that read also runs the one-time migration.
		credentialData.setDeviceId(getDeviceId());
		credentialData.setClientKey(prefs.getString("pref_client_key", ""));
		credentialData.setClientName(prefs.getString("pref_client_name", "ExampleClient"));
		credentialData.setClientId(prefs.getInt("pref_client_type_id", 208));
		credentialData.setHostName(prefs.getString("pref_hostname", "https://sdk.service.example"));
		String urlPrefix = prefs.getString("pref_img_url_prefix", "");
		// An empty stored prefix falls back to CredentialData's static URL, so storing "" through
		// updateImageUrlPrefix restores the default on the next load.
		if (SdkUtils.isNullOrEmpty(urlPrefix)) {
			urlPrefix = CredentialData.getStaticImageUrl();
		}
		credentialData.setImageUrlPrefix(urlPrefix);
		credentialData.setSdkVersionName(getSdkVersion());
		credentialData.setVersionName(prefs.getString("pref_version_name", ""));
		credentialData.setVersionCode(prefs.getInt("pref_version_code", 0));

		// Null when no location is stored or when the stored JSON cannot be parsed.
		credentialData.setLocation(loadLocation());

		return credentialData;
	}

	/**
	 * Reads the version from the host app's manifest meta-data under that key. It returns null
	 * when the app declares no meta-data or lacks the key, and "" when the package lookup fails,
	 * so callers can see either value.
	 */
	public String getSdkVersion() {
		Context context = sdk.getApplicationContext();
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String value = ai.metaData == null ? null : ai.metaData.getString("com.welsavel.sdk.version");
			return value;
		} catch (PackageManager.NameNotFoundException e) {
			GpLog.e("","Could not find sdk version name");
			return  "";
		}
	}

	@Override
	public CredentialDataController updateLocation(CredentialData cd, Location location)
	{
		// Saves when nothing is stored yet or Location.equals reports a difference. A null
		// location is saved too, which clears the stored JSON and writes -1 coordinates.
		Location residentLoc = loadLocation();
		if ((residentLoc == null) || !residentLoc.equals(location)) {
			saveLocation(location);
		}

		// cd is updated even when no write happened, so the in-memory copy always matches the
		// argument.
		if (cd != null) {
			cd.setLocation(location);
		}

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateClientKey(CredentialData cd, String value)
	{
		// A missing key compares as "", so storing "" when nothing is stored writes nothing; the
		// write is skipped whenever the stored value already matches.
		if (!prefsAdapter.getSharedPrefs().getString("pref_client_key", "").equals(value)) {
			prefsAdapter.saveSharedPrefs(
							prefsAdapter.edit().putString("pref_client_key", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setClientKey(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateClientName(CredentialData cd, String value)
	{
		// A missing key compares as "" here, while loadCredentialData defaults to "ExampleClient":
		// with nothing stored, updateClientName(cd, "") writes nothing, and a later load still
		// returns "ExampleClient".
		if (!prefsAdapter.getSharedPrefs().getString("pref_client_name", "").equals(value)) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putString("pref_client_name", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setClientName(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateClientId(CredentialData cd, int value)
	{
		// A missing key compares as 0 here, while loadCredentialData defaults to 208: with nothing
		// stored, updateClientId(cd, 0) writes nothing, so cd holds 0 but a later load returns
		// 208.
		if (prefsAdapter.getSharedPrefs().getInt("pref_client_type_id", 0) != value) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putInt("pref_client_type_id", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setClientId(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateClientHostname(CredentialData cd, String value)
	{
		if (!prefsAdapter.getSharedPrefs().getString("pref_hostname", "").equals(value)) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putString("pref_hostname", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setHostName(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateVersionName(CredentialData cd, String value)
	{
		if (!prefsAdapter.getSharedPrefs().getString("pref_version_name", "").equals(value)) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putString("pref_version_name", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setVersionName(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateVersionCode(CredentialData cd, int value)
	{
		// Both the comparison and loadCredentialData use 0 as the default, so storing 0 when the
		// key is missing changes nothing on reload.
		if (prefsAdapter.getSharedPrefs().getInt("pref_version_code", 0) != value) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putInt("pref_version_code", value));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setVersionCode(value);

		return this;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public CredentialDataController updateImageUrlPrefix(CredentialData cd, String url)
	{
		// Storing "" here makes the next load fall back to the static image URL.
		if (!prefsAdapter.getSharedPrefs().getString("pref_img_url_prefix", "").equals(url)) {
			prefsAdapter.saveSharedPrefs(
					prefsAdapter.edit().putString("pref_img_url_prefix", url));
		}

		if (cd != null)
			// update the settings data with the new key
			cd.setImageUrlPrefix(url);

		return this;
	}

	//======================================================================================================
	// Location Info
	//======================================================================================================

	@SuppressLint("CommitPrefEdits")
	void saveLocation(Location location)
	{

		// When location is null, both coordinates are written as -1 to the separate latitude and
		// longitude keys.
		double latitude = -1d;
		double longitude = -1d;
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

		WelsavelSdk.getLogger().d("VendorSdk", "Current Location saved to prefs: " + "latitude: " + latitude + ",  longitude: " + longitude);

		// The JSON and both coordinate entries go into one editor and are saved together by a
		// single saveSharedPrefs call.
		SharedPreferences.Editor editor = prefsAdapter.edit();

		// A null location gives a null string, and putString with null removes the key, so
		// loadLocation then returns null.
		String locStr = locationToJsonString(location);
		editor.putString("sdk_current_location", locStr);

		SdkUtils.putDouble(editor, "latitude", latitude);
		SdkUtils.putDouble(editor, "longitude", longitude);

		prefsAdapter.saveSharedPrefs(editor);
	}

	/**
	 * Each optional attribute is written together with its has-flag, so jsonStringToLocation can
	 * restore only the values that were actually present.
	 */
	JSONObject locationToJson(Location location) throws JSONException
	{
		JSONObject object = new JSONObject();

		String provider = location.getProvider();
		object.put("provider", provider);

		long time = location.getTime();
		object.put("timestamp", time);

		double latitude = location.getLatitude();
		object.put("latitude", latitude);

		double longitude = location.getLongitude();
		object.put("longitude", longitude);

		double altitude = location.getAltitude();
		object.put("altitude", altitude);
		boolean hasAltitude = location.hasAltitude();
		object.put("hasAltitude", hasAltitude);

		float accuracy = location.getAccuracy();
		object.put("accuracy", accuracy);
		boolean hasAccuracy = location.hasAccuracy();
		object.put("hasAccuracy", hasAccuracy);

		float bearing = location.getBearing();
		object.put("bearing", bearing);
		boolean hasBearing = location.hasBearing();
		object.put("hasBearing", hasBearing);

		float speed = location.getSpeed();
		object.put("speed", speed);
		boolean hasSpeed = location.hasSpeed();
		object.put("hasSpeed", hasSpeed);

		return object;
	}

	/**
	 * Any missing or mistyped key throws JSONException, which is logged and turns the whole result
	 * into null rather than a partial Location.
	 */
	Location jsonStringToLocation(String jsonStr)
	{
		JSONTokener jt = new JSONTokener(jsonStr);
		try {
			JSONObject jObj = new JSONObject(jt);

			String provider = jObj.getString("provider");
			Location location = new Location(provider);

			long time = jObj.getLong("timestamp");
			location.setTime(time);

			double longitude = jObj.getDouble("longitude");
			location.setLongitude(longitude);

			double latitude = jObj.getDouble("latitude");
			location.setLatitude(latitude);

			boolean hasAltitude = jObj.getBoolean("hasAltitude");
			// Optional fields are set only when their flag is true, so a fix saved without
			// altitude comes back without one.
			if (hasAltitude) {
				location.hasAltitude();
				double altitude = jObj.getDouble("altitude");
				location.setAltitude(altitude);
			}

			boolean hasAccuracy = jObj.getBoolean("hasAccuracy");
			if (hasAccuracy) {
				location.hasAccuracy();
				double accuracy = jObj.getDouble("accuracy");
				// Accuracy, bearing and speed were stored as floats, are read back as doubles and
				// are narrowed to float again.
				location.setAccuracy((float) accuracy);
			}

			boolean hasBearing = jObj.getBoolean("hasBearing");
			if (hasBearing) {
				location.hasBearing();
				double bearing = jObj.getDouble("bearing");
				location.setBearing((float) bearing);
			}

			boolean hasSpeed = jObj.getBoolean("hasSpeed");
			if (hasSpeed) {
				location.hasSpeed();
				double speed = jObj.getDouble("speed");
				location.setSpeed((float) speed);
			}

			return location;
		} catch (JSONException e) {
			WelsavelSdk.getLogger().w("VendorSdk", "jsonStringToLocation() caught: " + e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Returns null for a null location or a failed JSON build; saveLocation relies on this null to
	 * clear the stored entry.
	 */
	String locationToJsonString(Location location)
	{
		String jsonStr = null; // defaults to null in case location is null or the conversion fails

		if (location != null) {
			try {
				JSONObject jObj = locationToJson(location);
				if (jObj != null) {
					jsonStr = JSONObjectInstrumentation.toString(jObj);
				}
			} catch (JSONException e) {
				WelsavelSdk.getLogger().w("VendorSdk", "locationToJsonString() caught: " + e.getMessage(), e);
			}
		}

		return jsonStr;
	}

	Location loadLocation()
	{
		Location location = null;

		SharedPreferences prefs = prefsAdapter.getSharedPrefs();
		// The "" default sends a missing key down the same path as an empty one, which returns
		// null.
		String jsonStr = prefs.getString("sdk_current_location", "");
		if (!SdkUtils.isNullOrEmpty(jsonStr)) {
			location = jsonStringToLocation(jsonStr);
			// if we had an error reading the stored location a null location will be returned 
			if (location != null) {
				WelsavelSdk.getLogger().d("VendorSdk", "Current loaded Location from prefs: " + "latitude: " + location.getLatitude() + ",  longitude: " + location.getLongitude());
			}
		}

		return location;
	}
}
