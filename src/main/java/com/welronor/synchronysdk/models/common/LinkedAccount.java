/*
 * Describes one linked card account as received in JSON and lets it travel between Android
 * components as a Parcelable. Gson fills the fields through their snake_case names. writeToParcel
 * and the Parcel constructor then copy the same seventeen single values and one list in one fixed
 * sequence. That sequence is the contract: adding, removing or moving a field means changing both
 * methods in step, or every later field reads the wrong value.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LinkedAccount implements Parcelable {
	@Expose
    @SerializedName("account_alias")
	private String accountAlias;
	
    @Expose
    @SerializedName("username")
	private String username;
	
    @Expose
    @SerializedName("register_flag")
	private String registerFlag;
	
	@Expose
    @SerializedName("cc_program_name")
	private String ccProgramName;
	
	@Expose
    @SerializedName("email_address")
	private String emailAddress;
	
	@Expose
    @SerializedName("ebill_flag")
	private String ebillFlag;
	
	@Expose
    @SerializedName("internal_status")
	private String internalStatus;
	
	@Expose
    @SerializedName("external_status")
	private String externalStatus;
	
	@Expose
    @SerializedName("last4_acct_number")
	private String last4AcctNumber;
	
	@Expose
    @SerializedName("ch_sys")
	private String chSys;
	
	@Expose
    @SerializedName("ch_prin")
	private String chPrin;
	
	@Expose
    @SerializedName("ch_agent")
	private String chAgent;
	
	/**
	 * This nested object goes through writeValue and readValue like the strings. It must therefore
	 * be a type Parcel.writeValue supports, or writing the parcel throws a RuntimeException.
	 */
	@Expose
    @SerializedName("card_art")
	private CardArt cardArt;
	
	@Expose
    @SerializedName("merchant_number")
	private String merchantNumber;
	
	@Expose
    @SerializedName("bc_product_cd")
	private String bcProductCd;
	
	@Expose
    @SerializedName("bc_group_cd")
	private String bcGroupCd;
	
	@Expose
    @SerializedName("auth_shell_flg")
	private String authShellFlg;
	
	/**
	 * Stays null when the key is absent from the JSON, because Gson only assigns fields it finds.
	 */
	@Expose
    @SerializedName("categories")
	private List<String> categories = null;
	
	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray only
	 * allocates the typed array, which the framework fills afterwards.
	 */
	public static final Creator<LinkedAccount> CREATOR = new Creator<LinkedAccount>() {
        @Override
        public LinkedAccount createFromParcel(Parcel in) {
            return new LinkedAccount(in);
        }

        @Override
        public LinkedAccount[] newArray(int size) {
            return new LinkedAccount[size];
        }
    };
	
	/**
	 * No-arg constructor used by Gson and by callers that fill the object through setters.
	 */
	public LinkedAccount() {}
	
	/**
	 * Each string is written with writeValue, which tags it with its type, so a null is stored and
	 * read back as null. The order here must match the Parcel constructor field for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(accountAlias);
		dest.writeValue(username);
		dest.writeValue(registerFlag);
		dest.writeValue(ccProgramName);
		dest.writeValue(emailAddress);
		dest.writeValue(ebillFlag);
		dest.writeValue(internalStatus);
		dest.writeValue(externalStatus);
		dest.writeValue(last4AcctNumber);
		dest.writeValue(chSys);
		dest.writeValue(chPrin);
		dest.writeValue(chAgent);
		dest.writeValue(cardArt);
		dest.writeValue(merchantNumber);
		dest.writeValue(bcProductCd);
		dest.writeValue(bcGroupCd);
		dest.writeValue(authShellFlg);
		// writeList stores the size and then each element, so the strings come back through
		// readList in the same order.
		dest.writeList(categories);
	}
	
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getAccountAlias() {
		return accountAlias;
	}
	
	public String getAuthShellFlg() {
		return authShellFlg;
	}
	
	public String getBcGroupCd() {
		return bcGroupCd;
	}
	
	public String getBcProductCd() {
		return bcProductCd;
	}
	
	public CardArt getCardArt() {
		return cardArt;
	}
	
	public List<String> getCategories() {
		return categories;
	}
	
	public String getCcProgramName() {
		return ccProgramName;
	}
	
	public String getChAgent() {
		return chAgent;
	}
	
	public String getChPrin() {
		return chPrin;
	}
	
	public String getChSys() {
		return chSys;
	}
	
	public String getEbillFlag() {
		return ebillFlag;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}
	
	public String getExternalStatus() {
		return externalStatus;
	}
	
	public String getInternalStatus() {
		return internalStatus;
	}
	
	public String getLast4AcctNumber() {
		return last4AcctNumber;
	}
	
	public String getMerchantNumber() {
		return merchantNumber;
	}
	
	public String getRegisterFlag() {
		return registerFlag;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setAccountAlias(String accountAlias) {
		this.accountAlias = accountAlias;
	}
	
	public void setAuthShellFlg(String authShellFlg) {
		this.authShellFlg = authShellFlg;
	}
	
	public void setBcGroupCd(String bcGroupCd) {
		this.bcGroupCd = bcGroupCd;
	}
	
	public void setBcProductCd(String bcProductCd) {
		this.bcProductCd = bcProductCd;
	}
	
	public void setCardArt(CardArt cardArt) {
		this.cardArt = cardArt;
	}
	
	public void setCategories(List<String> categories) {
		this.categories = categories;
	}
	
	public void setCcProgramName(String ccProgramName) {
		this.ccProgramName = ccProgramName;
	}
	
	public void setChAgent(String chAgent) {
		this.chAgent = chAgent;
	}
	
	public void setChPrin(String chPrin) {
		this.chPrin = chPrin;
	}
	
	public void setChSys(String chSys) {
		this.chSys = chSys;
	}
	
	public void setEbillFlag(String ebillFlag) {
		this.ebillFlag = ebillFlag;
	}
	
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	public void setExternalStatus(String externalStatus) {
		this.externalStatus = externalStatus;
	}
	
	public void setInternalStatus(String internalStatus) {
		this.internalStatus = internalStatus;
	}
	
	public void setLast4AcctNumber(String last4AcctNumber) {
		this.last4AcctNumber = last4AcctNumber;
	}
	
	public void setMerchantNumber(String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}
	
	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Rebuilds the object in the exact order writeToParcel used. readValue returns Object, so each
	 * cast must fit the type written at that position, or a ClassCastException is thrown.
	 */
	protected LinkedAccount(Parcel in) {
		accountAlias = (String) in.readValue(String.class.getClassLoader());
		username = (String) in.readValue(String.class.getClassLoader());
		registerFlag = (String) in.readValue(String.class.getClassLoader());
		ccProgramName = (String) in.readValue(String.class.getClassLoader());
		emailAddress = (String) in.readValue(String.class.getClassLoader());
		ebillFlag = (String) in.readValue(String.class.getClassLoader());
		internalStatus = (String) in.readValue(String.class.getClassLoader());
		externalStatus = (String) in.readValue(String.class.getClassLoader());
		last4AcctNumber = (String) in.readValue(String.class.getClassLoader());
		chSys = (String) in.readValue(String.class.getClassLoader());
		chPrin = (String) in.readValue(String.class.getClassLoader());
		chAgent = (String) in.readValue(String.class.getClassLoader());
		// CardArt's own class loader is passed so readValue can load that type; the strings need
		// no special loader.
		cardArt = (CardArt) in.readValue(CardArt.class.getClassLoader());
		merchantNumber = (String) in.readValue(String.class.getClassLoader());
		bcProductCd = (String) in.readValue(String.class.getClassLoader());
		bcGroupCd = (String) in.readValue(String.class.getClassLoader());
		authShellFlg = (String) in.readValue(String.class.getClassLoader());
		// readList fills an existing list, so one has to be there first
		categories = new ArrayList<>();
		in.readList(categories, String.class.getClassLoader());
	}
}
