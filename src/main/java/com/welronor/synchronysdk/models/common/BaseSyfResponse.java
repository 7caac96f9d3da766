package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Base class that all Response objects in the Sync SDK should extend.
 *
 * <br/><br/>Contains top-level information like Status
 */
@Instrumented
public class BaseSyfResponse implements Parcelable {

	// region Member Fields
	@Expose
	@SerializedName("status")
	private Status status;
	// endregion

	// region Accessors
	public Status getStatus() { return status; }

	public void setStatus( Status status ) { this.status = status; }
	// endregion

	// region Default Methods

	/**
	 * Constructor setting Status
	 *
	 * @param status status of the response
	 */
	public BaseSyfResponse( Status status ) {
		// Stores status as given, null included.
		this.status = status;
	}

	/**
	 * Default constructor.
	 *
	 */
	public BaseSyfResponse() {
		// No Operation - default Constructor
	}

	/**
	 * Convenience method for printing the human-readable details of this object to logs (and perhaps the console)
	 *
	 * @return the human-readable version of this object being returned by the webservice
	 */
	public String prettyPrint() {
		// serializeNulls keeps unset fields, status included, in the output as null.
		Gson gsonObject = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
		return gsonObject == null ? gsonObject.toJson( BaseSyfResponse.this ) : GsonInstrumentation.toJson( gsonObject, BaseSyfResponse.this );
	}
	// endregion

	// region Parcelable Implementation
	public BaseSyfResponse( Parcel in ) {
		// Uses the runtime subclass's class loader to resolve Status; a null status reads back as
		// null.
		status = (Status) in.readValue( getClass().getClassLoader() );
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		// writeValue needs Status to be a type Parcel supports, such as a Parcelable.
		dest.writeValue( status );
	}

	/**
	 * Always builds a BaseSyfResponse, so a subclass read back through this creator loses its
	 * type.
	 */
	public static final Creator<BaseSyfResponse> CREATOR = new Creator<BaseSyfResponse>() {
		@Override
		public BaseSyfResponse createFromParcel( Parcel in ) {
			return new BaseSyfResponse( in );
		}

		@Override
		public BaseSyfResponse[] newArray( int size ) {
			return new BaseSyfResponse[ size ];
		}
	};
	// endregion
}
