/*
 * Holds one downtime event, read from JSON by Gson and passed between Android components as a
 * Parcelable. The start and end are kept as strings and parsed on demand through the DateUtils
 * server-timezone helpers. isNow uses them to decide whether the event covers a given instant,
 * counting both ends as inside. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.welronor.synchronysdk.downtimeevents.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class DowntimeEvent implements Parcelable {
    /**
     * Start of the window as text in the pattern yyyy-MM-dd'T'HH:mm:ssZ. If it is null or cannot
     * be parsed, isNow returns false.
     */
    @SerializedName("start_date") @Expose
    private String startDate;
    /**
     * End of the window, in the same pattern as the start. If it is null or cannot be parsed,
     * isNow also returns false.
     */
    @SerializedName("end_date") @Expose
    private String endDate;
    /**
     * Plain text. Nothing here checks it against the DowntimeEventAlertTypes values.
     */
    @SerializedName("alert_type") @Expose
    private String alertType;
    /**
     * The null initializer is replaced by whatever Gson reads or the Parcel constructor restores,
     * and a list written as null comes back as null.
     */
    @SerializedName("apps") @Expose
    private List<String> apps = null;
    /**
     * Boxed so that a missing JSON key stays null, which is distinct from false. Callers must
     * check for null before unboxing this value or the other Boolean fields.
     */
    @SerializedName("prevent_login") @Expose
    private Boolean preventLogin;
    @SerializedName("prevent_prelogin") @Expose
    private Boolean preventPrelogin;
    @SerializedName("message_title") @Expose
    private String messageTitle;
    @SerializedName("message") @Expose
    private String message;
    @SerializedName("customer_support_number_override") @Expose
    private String customerSupportNumberOverride;
    @SerializedName("primary_button_visible") @Expose
    private Boolean primaryButtonVisible;
    @SerializedName("primary_button_text") @Expose
    private String primaryButtonText;
    /**
     * Plain text, not checked here against the DowntimeEventButtonActions names. The secondary
     * action behaves the same way.
     */
    @SerializedName("primary_button_action") @Expose
    private String primaryButtonAction;
    @SerializedName("primary_action_url") @Expose
    private String primaryActionUrl;
    @SerializedName("secondary_button_visible") @Expose
    private Boolean secondaryButtonVisible;
    @SerializedName("secondary_button_text") @Expose
    private String secondaryButtonText;
    @SerializedName("secondary_button_action") @Expose
    private String secondaryButtonAction;
    @SerializedName("secondary_action_url") @Expose
    private String secondaryActionUrl;

    /**
     * Android looks up this public static field named CREATOR to rebuild events from a Parcel. It
     * does so through the protected constructor.
     */
    public final static Parcelable.Creator<DowntimeEvent> CREATOR = new Creator<DowntimeEvent>() {


        @Override
        public DowntimeEvent createFromParcel(Parcel in) {
            return new DowntimeEvent(in);
        }

        @Override
        public DowntimeEvent[] newArray(int size) {
            return (new DowntimeEvent[size]);
        }

    }
            ;

    /**
     * Reads the seventeen values in the order writeToParcel wrote them. The list uses
     * createStringArrayList to match writeStringList. Every other field goes through readValue, so
     * a null written for it comes back as null.
     */
    protected DowntimeEvent(Parcel in) {
        this.startDate = ((String) in.readValue((String.class.getClassLoader())));
        this.endDate = ((String) in.readValue((String.class.getClassLoader())));
        this.alertType = ((String) in.readValue((String.class.getClassLoader())));
        this.apps = in.createStringArrayList();
        this.preventLogin = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.preventPrelogin = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.messageTitle = ((String) in.readValue((String.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.customerSupportNumberOverride = ((String) in.readValue((String.class.getClassLoader())));
        this.primaryButtonVisible = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.primaryButtonText = ((String) in.readValue((String.class.getClassLoader())));
        this.primaryButtonAction = ((String) in.readValue((String.class.getClassLoader())));
        this.primaryActionUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.secondaryButtonVisible = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.secondaryButtonText = ((String) in.readValue((String.class.getClassLoader())));
        this.secondaryButtonAction = ((String) in.readValue((String.class.getClassLoader())));
        this.secondaryActionUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Checks the event against the Calendar from DateUtils.getCalendarInServerTimezone.
     */
    public boolean isNow() {
        return isNow(DateUtils.getCalendarInServerTimezone());
    }

    /**
     * A parse failure is swallowed and leaves that bound null, so a missing or malformed date on
     * either side gives false rather than an exception. Example: with a start of 10:00:00 and an
     * end of 12:00:00, a now of 11:30:00 gives true. A now of 12:00:01 gives false, because the
     * end is not after it. Equal bounds also count as inside, but Calendar.equals compares
     * settings such as the time zone as well as the instant.
     */
    public boolean isNow(Calendar now) {
        Calendar startDate = null;
        Calendar endDate = null;

        try {
            startDate = getStartDateAsCalendar();
        } catch (ParseException e) {
        }

        try {
            endDate = getEndDateAsCalendar();
        } catch (ParseException e) {
        }

        if (null != startDate && null != endDate) {
            return (startDate.before(now) || startDate.equals(now)) && (endDate.after(now) || endDate.equals(now));
        }

        return false;
    }

    public DowntimeEvent() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares every field with Objects.equals, so two nulls match. It requires exactly the same
     * class, so an instance of a subclass is never equal to a plain DowntimeEvent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DowntimeEvent that = (DowntimeEvent) o;
        return Objects.equals(startDate, that.startDate) &&
            Objects.equals(endDate, that.endDate) &&
            Objects.equals(alertType, that.alertType) &&
            Objects.equals(apps, that.apps) &&
            Objects.equals(preventLogin, that.preventLogin) &&
            Objects.equals(preventPrelogin, that.preventPrelogin) &&
            Objects.equals(messageTitle, that.messageTitle) &&
            Objects.equals(message, that.message) &&
            Objects.equals(customerSupportNumberOverride, that.customerSupportNumberOverride) &&
            Objects.equals(primaryButtonVisible, that.primaryButtonVisible) &&
            Objects.equals(primaryButtonText, that.primaryButtonText) &&
            Objects.equals(primaryButtonAction, that.primaryButtonAction) &&
            Objects.equals(primaryActionUrl, that.primaryActionUrl) &&
            Objects.equals(secondaryButtonVisible, that.secondaryButtonVisible) &&
            Objects.equals(secondaryButtonText, that.secondaryButtonText) &&
            Objects.equals(secondaryButtonAction, that.secondaryButtonAction) &&
            Objects.equals(secondaryActionUrl, that.secondaryActionUrl);
    }

    public String getAlertType() {
        return alertType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this event.
     */
    public List<String> getApps() {
        return apps;
    }

    public String getCustomerSupportNumberOverride() {
        return customerSupportNumberOverride;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns null when no end date is set. Otherwise it parses the text with the DateUtils format
     * for pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z reads a numeric offset such as +0000. It then
     * hands the parsed Date to DateUtils.getCalendarInServerTimezone. Text in another shape throws
     * ParseException, which isNow swallows.
     */
    public Calendar getEndDateAsCalendar() throws ParseException {
        return null == endDate
                ? null
                : DateUtils.getCalendarInServerTimezone(
                        DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(endDate));
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public Boolean getPreventLogin() {
        return preventLogin;
    }

    public Boolean getPreventPrelogin() {
        return preventPrelogin;
    }

    public String getPrimaryActionUrl() {
        return primaryActionUrl;
    }

    public String getPrimaryButtonAction() {
        return primaryButtonAction;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public Boolean getPrimaryButtonVisible() {
        return primaryButtonVisible;
    }

    public String getSecondaryActionUrl() {
        return secondaryActionUrl;
    }

    public String getSecondaryButtonAction() {
        return secondaryButtonAction;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public Boolean getSecondaryButtonVisible() {
        return secondaryButtonVisible;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Same parse as the end date, applied to the start. It gives null when unset and throws
     * ParseException when the text does not match the pattern.
     */
    public Calendar getStartDateAsCalendar() throws ParseException {
        return null == startDate
                ? null
                : DateUtils.getCalendarInServerTimezone(
                        DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(startDate));
    }

    /**
     * Hashes every field that equals compares, so events that are equal by those fields feed the
     * same field values into the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                DateUtils.getServerSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
                startDate,
                endDate,
                alertType,
                apps,
                preventLogin,
                preventPrelogin,
                messageTitle,
                message,
                customerSupportNumberOverride,
                primaryButtonVisible,
                primaryButtonText,
                primaryButtonAction,
                primaryActionUrl,
                secondaryButtonVisible,
                secondaryButtonText,
                secondaryButtonAction,
                secondaryActionUrl
        );
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through this
     * event.
     */
    public void setApps(List<String> apps) {
        this.apps = apps;
    }

    public void setCustomerSupportNumberOverride(String customerSupportNumberOverride) {
        this.customerSupportNumberOverride = customerSupportNumberOverride;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setPreventLogin(Boolean preventLogin) {
        this.preventLogin = preventLogin;
    }

    public void setPreventPrelogin(Boolean preventPrelogin) {
        this.preventPrelogin = preventPrelogin;
    }

    public void setPrimaryActionUrl(String primaryActionUrl) {
        this.primaryActionUrl = primaryActionUrl;
    }

    public void setPrimaryButtonAction(String primaryButtonAction) {
        this.primaryButtonAction = primaryButtonAction;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public void setPrimaryButtonVisible(Boolean primaryButtonVisible) {
        this.primaryButtonVisible = primaryButtonVisible;
    }

    public void setSecondaryActionUrl(String secondaryActionUrl) {
        this.secondaryActionUrl = secondaryActionUrl;
    }

    public void setSecondaryButtonAction(String secondaryButtonAction) {
        this.secondaryButtonAction = secondaryButtonAction;
    }

    public void setSecondaryButtonText(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
    }

    public void setSecondaryButtonVisible(Boolean secondaryButtonVisible) {
        this.secondaryButtonVisible = secondaryButtonVisible;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * This order is the wire format that the Parcel constructor reads back. Adding, removing or
     * reordering a field means changing both methods in step; otherwise every later field is read
     * into the wrong slot, or a cast fails.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.startDate);
        dest.writeValue(this.endDate);
        dest.writeValue(this.alertType);
        dest.writeStringList(this.apps);
        dest.writeValue(this.preventLogin);
        dest.writeValue(this.preventPrelogin);
        dest.writeValue(this.messageTitle);
        dest.writeValue(this.message);
        dest.writeValue(this.customerSupportNumberOverride);
        dest.writeValue(this.primaryButtonVisible);
        dest.writeValue(this.primaryButtonText);
        dest.writeValue(this.primaryButtonAction);
        dest.writeValue(this.primaryActionUrl);
        dest.writeValue(this.secondaryButtonVisible);
        dest.writeValue(this.secondaryButtonText);
        dest.writeValue(this.secondaryButtonAction);
        dest.writeValue(this.secondaryActionUrl);
    }

}
