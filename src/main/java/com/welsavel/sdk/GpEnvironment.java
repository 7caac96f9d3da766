package com.welsavel.sdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.welsavel.sdk.utility.JsonTool;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Defines in which environment the SDK will communicate with an HTTP service API.
 * These environments specify which host name will receive HTTP requests
 * and include credentials needed to send requests.
 */
public class GpEnvironment implements Parcelable, Serializable, Comparable<GpEnvironment> {

    @Override
    public int compareTo(GpEnvironment another) {
        return this.toString().compareTo(another.toString());
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<GpEnvironment> CREATOR = new Parcelable.Creator<GpEnvironment>() {
        @Override
        public GpEnvironment createFromParcel(Parcel in) {
            return new GpEnvironment(in);
        }

        @Override
        public GpEnvironment[] newArray(int size) {
            return new GpEnvironment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private transient WeakReference<WelsavelSdk> sdkRef = null;
    private transient String description = null;

    private final int clientId;
    private final String clientKey;
    private final String clientName;
    private final String hostName;

    /**
     * Call the constructor to build an environment.
     *
     * @param ID         The client ID.
     * @param key        The client key.
     * @param clientName The client name.
     * @param hostName   The host to which the SDK will send its requests.
     * @see WelsavelSdk#getInstance(com.welsavel.sdk.GpEnvironment)
     */
    public GpEnvironment(final int ID, final String key, final String clientName, final String hostName) {
        this.clientId = ID;
        this.clientKey = key;
        this.clientName = clientName;
        this.hostName = hostName;
    }

    /**
     * Used by the static parcelable creator, {@link #CREATOR}.
     *
     * @param in The parcel
     */
    public GpEnvironment(final Parcel in) {
        clientId = in.readInt();
        clientKey = in.readString();
        clientName = in.readString();
        hostName = in.readString();
    }

    public GpEnvironment(final JsonObject obj) {
        clientId = JsonTool.getIntOrZero(obj, "clientId");
        clientKey = JsonTool.getStringOrEmpty(obj, "clientKey");
        clientName = JsonTool.getStringOrEmpty(obj, "clientName");
        hostName = JsonTool.getStringOrEmpty(obj, "hostName");
    }

    @SuppressWarnings("WeakerAccess")
    String extractHost(final String hostName) {
        try {
            return Uri.parse(hostName).getHost();
        } catch (final Exception whuh) {
            return "";
        }
    }

    /**
     * @return The client ID.
     */
    public int getClientId() {
        return clientId;
    }

    /**
     * @return The client key.
     */
    public String getClientKey() {
        return clientKey;
    }

    /**
     * @return The client name.
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Get the given feature in its current state.
     *
     * @param type The class of the feature you want to access.
     * @param <T>  The type of the feature.
     * @return {@code null} if there is no SDK for this environment,
     * or else the return value of {@link WelsavelSdk#getCurrentSdkFeature(Class)}.
     */
    public <T extends SdkFeature> T getFeature(final Class<T> type) {
        final WelsavelSdk sdk = getSdk();
        if (sdk != null) {
            return sdk.getCurrentSdkFeature(type);
        }
        return null;
    }

    /**
     * @return The host name to which the SDK will send its requests.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @return The instance of the Core SDK using this environment, if it exists.
     */
    @SuppressWarnings("WeakerAccess")
    public synchronized WelsavelSdk getSdk() {
        if (sdkRef == null) {
            final WelsavelSdk matchingSdk = WelsavelSdk.getInstance(this);
            sdkRef = new WeakReference<>(matchingSdk);
            return matchingSdk;
        }
        return sdkRef.get();
    }

    /**
     * @return The environment in JSON.
     */
    public JsonObject toJsonObject() {
        final JsonObject obj = new JsonObject();
        obj.addProperty("clientId", clientId);
        obj.addProperty("clientKey", clientKey);
        obj.addProperty("clientName", clientName);
        obj.addProperty("hostName", hostName);
        return obj;
    }


    @Override
    public String toString() {
        if (description == null) {
            description = String.format(Locale.US, "%d.%s.%s:%s", clientId, clientKey, clientName, extractHost(hostName));
        }
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(clientId);
        dest.writeString(clientKey);
        dest.writeString(clientName);
        dest.writeString(hostName);
    }
}
