package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds calculated (and formatted) data about a card account's digital representation.
 */
public class DigitalCardData implements Parcelable {

    // region Member Fields
    @Expose
    @SerializedName("cardholder_name")
    private String cardholderName;

    @Expose
    @SerializedName("account_number")
    private String accountNumber;

    /**
     * Expected as yyyyMMdd. Every derived getter below checks only for null and a length of 8, not
     * for digits.
     */
    @Expose
    @SerializedName("expiration_date")
    private String expirationDate;

    @Expose
    @SerializedName("cvv2")
    private String cvv2;
    // endregion

    // region Accessors
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Derives the 2-digit year (no century) from the account's expiration date String (format yyyyMMdd)
     * @return 2-digit year value or null if the expiration date cannot be determined or considered valid
     */
    public String getExpirationDate2DigitYear() {
        // Example: "20271130" gives "27". Any 8-character text is cut the same way, so "abcdefgh"
        // gives "cd".
        if (expirationDate != null && expirationDate.length() == 8) {
            return expirationDate.substring(2, 4);
        }
        else {
            return null;
        }
    }

    /**
     * Derives the 4-digit year (including century) from the account's expiration date String (format yyyyMMdd)
     * @return 4-digit year value or null if the expiration date cannot be determined or considered valid
     */
    public String getExpirationDate4DigitYear() {
        // Example: "20271130" gives "2027".
        if (expirationDate != null && expirationDate.length() == 8) {
            return expirationDate.substring(0, 4);
        }
        else {
            return null;
        }
    }

    /**
     * Creates a Calendar object representing the Expiration Date of the card account (to midnight in America/New_York)
     * @return Expiration date Calendar object (or null if an Expiration Date isn't set or can't be parsed)
     */
    public Calendar getExpirationDateAsCalendar() {
        Calendar calendar = null;

        if (expirationDate != null && expirationDate.length() == 8) {
            // A new SimpleDateFormat per call means no instance is shared across threads, since
            // the class keeps parse state.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Parsing in the New York zone makes the result midnight there, whatever the device
            // zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            Date expirationDateAsDate = null;

            try {
                // The format is lenient by default, so out-of-range fields roll over: "20271332"
                // parses as 1 February 2028 instead of failing.
                expirationDateAsDate = dateFormat.parse(expirationDate);
            }
            catch (ParseException e) {
                // Unparseable date leaves the calendar null
            }

            if (expirationDateAsDate != null) {
                // The calendar uses the same zone as the parser, so its fields read back the same
                // date.
                calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"), Locale.US);
                calendar.setTime(expirationDateAsDate);
                calendar.getTime();
            }
        }

        return calendar;
    }

    /**
     * Creates a Date object representing the Expiration Date of the card account (to midnight in the default time zone)
     * @return Expiration date Date object (or null if an Expiration Date isn't set or can't be parsed)
     */
    public Date getExpirationDateAsDate() {
        Date expirationDateAsDate = null;

        if (expirationDate != null && expirationDate.length() == 8) {
            // No zone is set here, so the Date is midnight in the device's default zone. It can be
            // a different instant from getExpirationDateAsCalendar for the same string, and it is
            // lenient as well.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

            try {
                expirationDateAsDate = dateFormat.parse(expirationDate);
            }
            catch (ParseException e) {
                // Unparseable date returns null
            }
        }

        return expirationDateAsDate;
    }

    /**
     * Derives the 2-digit day of the month (with leading zero) from the account's expiration date
     * @return 2-digit day of the month value or null if the expiration date cannot be determined or considered valid
     */
    public String getExpirationDateDayOfMonth() {
        if (expirationDate != null && expirationDate.length() == 8) {
            // Example: "20271130" gives "30".
            return expirationDate.substring(6, 8);
        }
        else {
            return null;
        }
    }

    /**
     * Derives the 2-digit month value (with leading zero) from the account's expiration date String (format yyyyMMdd)
     * @return 2-digit month value or null if the expiration date cannot be determined or considered valid
     */
    public String getExpirationDateMonth() {
        if (expirationDate != null && expirationDate.length() == 8) {
            // Example: "20271130" gives "11".
            return expirationDate.substring(4, 6);
        }
        else {
            return null;
        }
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
    // endregion

    // region Default Methods
    public DigitalCardData() {
        // No Operation - default Constructor
    }

    /**
     * The argument order differs from the Parcel order: account number, expiry, CVV, then name.
     */
    public DigitalCardData(String accountNumber, String expirationDate, String cvv2, String cardholderName) {
        this.accountNumber = accountNumber;
        this.expirationDate = expirationDate;
        this.cvv2 = cvv2;
        this.cardholderName = cardholderName;
    }
    // endregion

    // region Parcelable Implementation

    public DigitalCardData(Parcel in) {
        // The read order cardholderName, accountNumber, expirationDate, cvv2 must match
        // writeToParcel.
        cardholderName = in.readString();
        accountNumber = in.readString();
        expirationDate = in.readString();
        cvv2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor; all four values are strings, so a swap is not
        // detected.
        dest.writeString(cardholderName);
        dest.writeString(accountNumber);
        dest.writeString(expirationDate);
        dest.writeString(cvv2);
    }

    public static final Creator<DigitalCardData> CREATOR = new Creator<DigitalCardData>() {
        @Override
        public DigitalCardData createFromParcel(Parcel in) {
            return new DigitalCardData(in);
        }

        @Override
        public DigitalCardData[] newArray(int size) {
            return new DigitalCardData[size];
        }
    };
    // endregion
}
