/*
 * Carries the downtime event list from a service reply under the JSON key "downtime_events", on
 * top of the shared response fields. It also lets Android pass the object between components as a
 * Parcel. Writing and reading must keep the same order: base fields first, then the list.
 */
package com.welronor.synchronysdk.downtimeevents.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DowntimeEventsResponse extends BaseSyfResponse implements Parcelable {

    @SuppressWarnings("unused")
    public static final Creator<DowntimeEventsResponse> CREATOR = new Creator<DowntimeEventsResponse>() {
        @Override
        public DowntimeEventsResponse createFromParcel(Parcel in) {
            return new DowntimeEventsResponse(in);
        }

        @Override
        public DowntimeEventsResponse[] newArray(int size) {
            return new DowntimeEventsResponse[size];
        }
    };

    @Expose
    @SerializedName("downtime_events")
    private List<DowntimeEvent> downtimeEvents = null;

    /**
     * The super constructor must run first because writeToParcel writes the base fields before the
     * list. The list is created here before readList fills it, so a rebuilt object never has a
     * null list. DowntimeEvent's class loader lets the elements be recreated.
     */
    protected DowntimeEventsResponse(Parcel in) {
        super(in);
        this.downtimeEvents = new ArrayList<>();
        in.readList(this.downtimeEvents, DowntimeEvent.class.getClassLoader());
    }

    public DowntimeEventsResponse() {

    }

    public List<DowntimeEvent> getDowntimeEvents() {
        return downtimeEvents;
    }

    public void setDowntimeEvents(List<DowntimeEvent> downtimeEvents) {
        this.downtimeEvents = downtimeEvents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(downtimeEvents);
    }
}
