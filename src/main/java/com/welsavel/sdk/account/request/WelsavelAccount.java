/*
 * Holds the account data returned by registration and moves it through JSON and Android Parcels.
 * The fields are the password, session ID, result code, the alwaysZero value and the user ID.
 * AccountTypeAdapter maps each field to a snake_case key in both directions, and missing numeric
 * keys default to 0. The Parcel constructor and writeToParcel must keep the same field order. The
 * setters are package-private, so outside this package an instance is filled only by the adapter
 * or a Parcel.
 */
package com.welsavel.sdk.account.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.welsavel.sdk.network.response.SdkAbsGsonResponse;
import com.welsavel.sdk.utility.AbsGsonTypeAdapter;
import com.welsavel.sdk.utility.GsonParserUtils;

import java.lang.reflect.Type;

public class WelsavelAccount extends SdkAbsGsonResponse implements Parcelable {

	private String password;
	private String sessionId;
	private int resultCode;
	private int alwaysZero;
	private long userId;

	public WelsavelAccount() {}

	void setResultCode(int rc) {

		this.resultCode = rc;
	}

	void setAlwaysZero(int i) {

		alwaysZero = i;
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Reordering either side shifts every later
	 * field.
	 */
	protected WelsavelAccount(Parcel in) {

		password = in.readString();
		userId = in.readLong();
		sessionId = in.readString();
		resultCode = in.readInt();
		alwaysZero = in.readInt();
	}

	/**
	 * The boxed Long is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	void setUserId(Long userId) {

		this.userId = userId;
	}

	void setSessionId(String sessionId) {

		this.sessionId = sessionId;
	}

	void setPassword(String password) {

		this.password = password;
	}

	/**
	 * Each call returns a fresh adapter, and AccountCallback registers one per callback instance.
	 */
	public static AccountTypeAdapter getTypeAdapter() {

		return new AccountTypeAdapter();
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o) {

			return true;
		}

		if (o == null || getClass() != o.getClass()) {

			return false;
		}

		WelsavelAccount that = (WelsavelAccount) o;

		// The primitives are compared first, then the two nullable strings, where null matches
		// only null.
		if (userId != that.userId) {

			return false;
		}

		if (resultCode != that.resultCode) {

			return false;
		}

		if (alwaysZero != that.alwaysZero) {

			return false;
		}

		if (password != null ? !password.equals(that.password) : that.password != null) {

			return false;
		}

		return sessionId != null ? sessionId.equals(that.sessionId) : that.sessionId == null;

	}

	public int getAlwaysZero() {

		return alwaysZero;
	}

	public String getPassword() {

		return password;
	}

	public int getResultCode() {

		return resultCode;
	}

	public String getSessionId() {

		return sessionId;
	}

	/**
	 * The primitive is autoboxed, so this never returns null, and an unset id reads as 0.
	 */
	public Long getUserId() {

		return userId;
	}

	@Override
	public int hashCode() {

		int result = password != null ? password.hashCode() : 0;
		// Folds the 64-bit id into 32 bits by XORing its high and low halves, so 0x100000002
		// becomes 1 ^ 2 = 3.
		result = 31 * result + (int) (userId ^ (userId >>> 32));
		result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
		result = 31 * result + resultCode;
		result = 31 * result + alwaysZero;
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(password);
		dest.writeLong(userId);
		dest.writeString(sessionId);
		dest.writeInt(resultCode);
		dest.writeInt(alwaysZero);
	}

	/**
	 * Android's entry point for rebuilding instances. The Internal methods hold the construction
	 * logic that the overrides delegate to.
	 */
	public static final Parcelable.Creator<WelsavelAccount> CREATOR = new Parcelable.Creator<WelsavelAccount>() {

		public WelsavelAccount createFromParcelInternal(Parcel in) {

			return new WelsavelAccount(in);
		}

		public WelsavelAccount[] newArrayInternal(int size) {

			return new WelsavelAccount[size];
		}

		@Override
		public WelsavelAccount createFromParcel(Parcel source) {

			return createFromParcelInternal(source);
		}

		@Override
		public WelsavelAccount[] newArray(int size) {

			return newArrayInternal(size);
		}
	};

	public static class AccountTypeAdapter extends AbsGsonTypeAdapter {

		AccountTypeAdapter() {}

		public JsonElement toJsonElement(WelsavelAccount src, Type typeOfSrc, JsonSerializationContext context) {

			final JsonObject object = new JsonObject();

			// A null password or session ID is written as a JSON null, not left out.
			object.addProperty("password", src.getPassword());

			object.addProperty("user_id", src.getUserId());

			object.addProperty("session_id", src.getSessionId());

			object.addProperty("result_code", src.getResultCode());

			object.addProperty("always_zero", src.getAlwaysZero());

			return object;
		}

		public WelsavelAccount fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

			final JsonObject welsavelAccount = json.getAsJsonObject();

			final WelsavelAccount account = new WelsavelAccount();

			account.setPassword(GsonParserUtils.getAsString(welsavelAccount, "password"));

			// A missing user_id becomes 0 through the long default.
			account.setUserId(GsonParserUtils.getAsLong(welsavelAccount, "user_id", 0l));

			account.setSessionId(GsonParserUtils.getAsString(welsavelAccount, "session_id"));

			account.setResultCode(GsonParserUtils.getAsInt(welsavelAccount, "result_code", 0));

			account.setAlwaysZero(GsonParserUtils.getAsInt(welsavelAccount, "always_zero", 0));

			return account;
		}

		/**
		 * Gson's untyped entry points forward to the typed methods. serialize casts its source, so
		 * a non-WelsavelAccount throws ClassCastException.
		 */
		@Override
		public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

			return fromJsonElement(json, typeOfT, context);
		}

		@Override
		public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {

			return toJsonElement((WelsavelAccount) src, typeOfSrc, context);
		}
	}
}
