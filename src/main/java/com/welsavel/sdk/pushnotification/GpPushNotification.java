package com.welsavel.sdk.pushnotification;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welsavel.sdk.utility.JsonTool;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GpPushNotification implements Parcelable, Serializable {
    private final String message;
    private final String id;
    private final String ctid;
    private final String st;
    private final String sv;
    private final String title;
    private final String type;
    private final int clienttype_id;
    private final String mediaUrl;
    private final String contentKey;
    private final String contentBody;

    private final String cacheUntil;
    private final int contentAvailable;

    private final String uri;

    /**
     * Each instance has its own formatter, so instances never share a SimpleDateFormat. It is
     * transient, so Java deserialization leaves it null and getCacheUntilTime then returns null
     * through its catch, while the Parcel constructor creates it again.
     */
    private final transient SimpleDateFormat dateFormat = JsonTool.buildIso860Formatter();

    /**
     * The read order must match writeToParcel exactly: eleven strings from message to mediaUrl,
     * then clienttype_id and contentAvailable, then uri. Any new field must go in the same
     * position in both places.
     */
    protected GpPushNotification(Parcel in) {
        message = in.readString();
        id = in.readString();
        ctid = in.readString();
        st = in.readString();
        sv = in.readString();
        title = in.readString();
        type = in.readString();
        contentKey = in.readString();
        contentBody = in.readString();
        cacheUntil = in.readString();
        mediaUrl = in.readString();
        clienttype_id = in.readInt();
        contentAvailable = in.readInt();
        uri = in.readString();
    }

    /**
     * getParcelableExtra uses this creator to rebuild the object inside the job service.
     */
    public static final Creator<GpPushNotification> CREATOR = new Creator<GpPushNotification>() {
        @Override
        public GpPushNotification createFromParcel(Parcel in) {
            return new GpPushNotification(in);
        }

        @Override
        public GpPushNotification[] newArray(int size) {
            return new GpPushNotification[size];
        }
    };

    public GpPushNotification(JsonObject root, String message) {
        // A null root is rejected, while a null or empty message is stored as it is.
        if (root == null) {
            throw new IllegalArgumentException("JsonObject src can not be null");
        }

        if (!TextUtils.isEmpty(message)) {
            // A message whose text holds a backslash followed by n, such as "Hi\nthere" as five
            // plus five characters, gets a real line break in its place.
            this.message = message.replace("\\n", "\n");
        } else {
            this.message = message;
        }

        this.id = JsonTool.getStringOrEmpty(root, "id");
        this.ctid = JsonTool.getStringOrEmpty(root, "ctid");
        this.st = JsonTool.getStringOrEmpty(root, "st");
        this.sv = JsonTool.getStringOrEmpty(root, "sv");
        this.title = JsonTool.getStringOrEmpty(root, "title");
        this.type = JsonTool.getStringOrEmpty(root, "type");
        this.clienttype_id = JsonTool.getIntOrZero(root, "clienttype_id");
        this.mediaUrl = JsonTool.getStringOrEmpty(root, "media-url");

        this.contentKey = JsonTool.getStringOrEmpty(root, "content-key");
        this.contentBody = JsonTool.getStringOrEmpty(root, "content-body");
        this.cacheUntil = JsonTool.getStringOrEmpty(root, "cache_until");
        // A missing key gives Integer.MIN_VALUE rather than 0, so only an explicit 1 marks a push
        // as silent.
        this.contentAvailable = JsonTool.getInt(root, "content-available", Integer.MIN_VALUE);

        // The uri is built from the message as received, before newline unescaping
        this.uri = "gpspn://" + Uri.encode(String.format(Locale.US, "msg%s.id%s.ctid%s.st%s.sv%s",
                                                         message, this.id, this.ctid, this.st, this.sv));
    }

    public String getTicker() {
        // Uses Locale.US so that the ticker text is formatted the same way on every device.
        return getTicker(Locale.US);
    }

    public String getTicker(Locale locale) {
        return String.format(locale, "%s - %s", this.title, this.message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCacheUntil() {
        return cacheUntil;
    }

    /**
     * Returns null when cache_until is empty or cannot be parsed, and the service then skips
     * caching.
     */
    public Long getCacheUntilTime() {
        try {
            if (!TextUtils.isEmpty(cacheUntil)) {
                return dateFormat.parse(cacheUntil).getTime();
            }
        } catch (Throwable t) { /* Ignore */ }

        return null;
    }

    public int getClientTypeId() {
        return clienttype_id;
    }

    public int getContentAvailable() {
        return contentAvailable;
    }

    public String getContentBody() {
        return contentBody;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getCtid() {
        return ctid;
    }

    public String getId() {
        return id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getScriptType() {
        return st;
    }

    public String getScriptValue() {
        return sv;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUriString() {
        return uri;
    }

    public boolean isSilentPushNotification() {
        return contentAvailable == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(id);
        dest.writeString(ctid);
        dest.writeString(st);
        dest.writeString(sv);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(contentKey);
        dest.writeString(contentBody);
        dest.writeString(cacheUntil);
        dest.writeString(mediaUrl);
        dest.writeInt(clienttype_id);
        dest.writeInt(contentAvailable);
        dest.writeString(uri);
    }
}
