/*
 * Carries the header, iovation data and account code for a CVV eligibility check in two forms:
 * Gson field names for the JSON body, and an Android Parcel form. writeToParcel and the private
 * Parcel constructor write and read the same three values in the same order, and CREATOR connects
 * the two when a request is rebuilt.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

public class CvvEligibilityRequest implements Parcelable {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("iovation")
    @Expose
    private Iovation iovation;
    @SerializedName("account_code")
    @Expose
    private String accountCode;

    /**
     *  Restores the request from a parcel.
     * @param in
     */
    private CvvEligibilityRequest( Parcel in ) {
        // Reads in the exact order writeToParcel wrote: header, iovation, then account code;
        // reordering either side puts values into the wrong fields or fails the cast.
        header = ( Header ) in.readValue( Header.class.getClassLoader() );
        iovation = ( Iovation ) in.readValue( Iovation.class.getClassLoader() );
        accountCode = ( String ) in.readValue( String.class.getClassLoader() );
    }

    public CvvEligibilityRequest( ) {}

    /**
     * Package-private, so only code in this package can build a populated request; the public
     * no-arg constructor leaves all three fields null until the setters run.
     */
    CvvEligibilityRequest( Header header, Iovation iovation, String accountCode ) {
        this.header = header;
        this.iovation = iovation;
        this.accountCode = accountCode;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents( ) {
        return 0;
    }

    public String getAccountCode( ) {
        return accountCode;
    }

    public Header getHeader( ) {
        return header;
    }

    public Iovation getIovation( ) {
        return iovation;
    }

    public void setAccountCode( String accountCode ) {
        this.accountCode = accountCode;
    }

    public void setHeader( Header header ) {
        this.header = header;
    }

    public void setIovation( Iovation iovation ) {
        this.iovation = iovation;
    }

    @Override
    public void writeToParcel( Parcel parcel, int i ) {
        parcel.writeValue( header );
        parcel.writeValue( iovation );
        parcel.writeValue( accountCode );
    }

    /**
     * Android looks up this public static CREATOR to rebuild the request from a Parcel; newArray
     * returns an array of i null slots.
     */
    public static final Creator<CvvEligibilityRequest> CREATOR = new Creator<CvvEligibilityRequest>() {

        @Override
        public CvvEligibilityRequest createFromParcel( Parcel parcel ) {
            return new CvvEligibilityRequest( parcel );
        }

        @Override
        public CvvEligibilityRequest[] newArray( int i ) {
            return new CvvEligibilityRequest[i];
        }
    };
}
