/*
 * Carries a CVV verification request: header, iovation data, account alias, CVV and account code,
 * which Gson names header, iovation, account_alias, cvv and account_code. writeToParcel flattens
 * it into an Android Parcel, and CREATOR with the Parcel constructor rebuilds it by reading the
 * five values back in the order they were written.
 */
package com.welronor.synchronysdk.otp.cvv.override;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

public class VerifyCvvRequest implements Parcelable {
    @SerializedName( "header" )
    @Expose
    private Header header;
    @SerializedName( "iovation" )
    @Expose
    private Iovation iovation;
    @SerializedName( "account_alias" )
    @Expose
    private String accountAlias;
    @SerializedName( "cvv" )
    @Expose
    private String cvv;
    @SerializedName( "account_code" )
    @Expose
    private String accountCode;

    /**
     * Must read header, iovation, accountAlias, cvv and accountCode in exactly this order to match
     * writeToParcel; because three of them are Strings, swapping two would not throw but would
     * silently put, for example, the CVV into accountAlias.
     */
    protected VerifyCvvRequest( Parcel in ) {
        header = ( Header ) in.readValue( Header.class.getClassLoader() );
        iovation = ( Iovation ) in.readValue( Iovation.class.getClassLoader() );
        accountAlias = ( String ) in.readValue( String.class.getClassLoader() );
        cvv = ( String ) in.readValue( String.class.getClassLoader() );
        accountCode = ( String ) in.readValue( String.class.getClassLoader() );
    }

    public VerifyCvvRequest( ) {}

    /**
     * Package-private all-fields constructor; outside this package, callers use the public no-arg
     * constructor and the setters, and any field left unset stays null.
     */
    VerifyCvvRequest( Header header, Iovation iovation, String accountAlias, String cvv, String accountCode ) {
        this.header = header;
        this.iovation = iovation;
        this.accountAlias = accountAlias;
        this.cvv = cvv;
        this.accountCode = accountCode;
    }

    @Override
    public int describeContents( ) {
        return 0;
    }

    public String getAccountAlias( ) {
        return accountAlias;
    }

    public String getAccountCode( ) {
        return accountCode;
    }

    public String getCvv( ) {
        return cvv;
    }

    public Header getHeader( ) {
        return header;
    }

    public Iovation getIovation( ) {
        return iovation;
    }

    public void setAccountAlias( String accountAlias ) {
        this.accountAlias = accountAlias;
    }

    public void setAccountCode( String accountCode ) {
        this.accountCode = accountCode;
    }

    public void setCvv( String cvv ) {
        this.cvv = cvv;
    }

    public void setHeader( Header header ) {
        this.header = header;
    }

    public void setIovation( Iovation iovation ) {
        this.iovation = iovation;
    }

    /**
     * writeValue tags each value with its type, so null fields are written too and come back as
     * null on reading.
     */
    @Override
    public void writeToParcel( Parcel parcel, int i ) {
        parcel.writeValue( header );
        parcel.writeValue( iovation );
        parcel.writeValue( accountAlias );
        parcel.writeValue( cvv );
        parcel.writeValue( accountCode );
    }

    /**
     * CREATOR is the static factory Android looks up to unparcel this class; newArray only
     * allocates i null slots.
     */
    public static final Creator<VerifyCvvRequest> CREATOR = new Creator<VerifyCvvRequest>() {

        @Override
        public VerifyCvvRequest createFromParcel( Parcel parcel ) {
            return new VerifyCvvRequest( parcel );
        }

        @Override
        public VerifyCvvRequest[] newArray( int i ) {
            return new VerifyCvvRequest[i];
        }
    };
}
