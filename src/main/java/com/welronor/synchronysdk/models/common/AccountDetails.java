/*
 * Gson fills the fields from JSON through their SerializedName keys, and the Parcelable half lets
 * a whole account travel in a Bundle or Intent. writeToParcel writes every field in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two lists must be edited together, since a Parcel carries no field names and a missing or
 * swapped entry shifts or corrupts every later value. The three card-type checks read only dcFlag
 * and keep no cached answer, so a later setDcFlag changes what they return.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.welronor.synchronysdk.constants.Category;

import java.util.List;

/**
 * One account as the multi-account summary lists it (and as the summary and credit-accounts
 * calls flatten theirs). Amounts and dates are kept as the text received. dcFlag holds the card
 * type (see constants.Category), from which isPlcc, isDualCard and isLimitedUseDualCard follow.
 */
public class AccountDetails implements Parcelable {
	/**
	 * Each key string must match the server's JSON name exactly, since a misspelled key leaves the
	 * field null without any error.
	 */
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
	private String email;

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
	private String last4Account;

	/**
	 * A nested Parcelable, so it is parceled with writeParcelable and read back through CardArt's
	 * own class loader rather than as text.
	 */
	@Expose
	@SerializedName("card_art")
	private CardArt cardArt;

	@Expose
	@SerializedName("merchant_number")
	private String merchantNumber;

	/**
	 * May be null when the JSON has no categories key; the Parcel round trip keeps null as null,
	 * because writeStringList and createStringArrayList encode a null list apart from an empty
	 * one.
	 */
	@Expose
	@SerializedName("categories")
	private List<String> categories;

	/**
	 * The only input of isPlcc, isDualCard and isLimitedUseDualCard, which compare it to the
	 * constants.Category values ignoring letter case.
	 */
	@Expose
	@SerializedName("dc_flag")
	private String dcFlag;

	@Expose
	@SerializedName("account_state")
	private String accountState;

	@Expose
	@SerializedName("first_name")
	private String firstName;

	@Expose
	@SerializedName("last_name")
	private String lastName;

	@Expose
	@SerializedName("zip_code")
	private String zipCode;

	@Expose
	@SerializedName("credit_limit")
	private String creditLimit;

	@Expose
	@SerializedName("current_balance")
	private String currentBalance;

	@Expose
	@SerializedName("available_credit")
	private String availableCredit;

	@Expose
	@SerializedName("statement_balance")
	private String statementBal;

	@Expose
	@SerializedName("next_payment_date")
	private String nextPaymentDueDate;

	@Expose
	@SerializedName("last_payment_amount")
	private String lastPaymentAmount;

	@Expose
	@SerializedName("last_payment_date")
	private String lastPaymentDate;

	@Expose
	@SerializedName("minimum_payment_due")
	private String minimumPaymentDue;

	@Expose
	@SerializedName("minimum_payment_due_now")
	private String minimumPaymentDueAmountDueNow;

	@Expose
	@SerializedName("minimum_payment_past_due")
	private String minimumPaymentDueAmountPastDue;

	@Expose
	@SerializedName("payment_start_date")
	private String paymentStartDate;

	@Expose
	@SerializedName("maximum_payment_date")
	private String maximumPaymentDate;

	/**
	 * Boxed rather than int so a missing days_past_due key stays null instead of reading as zero;
	 * this is why it is parceled with writeValue and readValue.
	 */
	@Expose
	@SerializedName("days_past_due")
	private Integer daysPastDue;

	@Expose
	@SerializedName("ebill_enroll_status")
	private String ebillEnrollStatus;

	@Expose
	@SerializedName("flip_indicator")
	private String flipIndicator;

	@Expose
	@SerializedName("prior_stmt_points_bal")
	private String priorStmtPointsBal;

	@Expose
	@SerializedName("points_this_period")
	private String pointsThisPeriod;

	@Expose
	@SerializedName("points_rdmd_this_period")
	private String pointsRdmdThisPeriod;

	/**
	 * The JSON key is rewards_balance; the key, not the Java name, decides what Gson maps here.
	 */
	@Expose
	@SerializedName("rewards_balance")
	private String currPointsBal;

	/**
	 * Gson calls this no-argument constructor before filling fields, so any field absent from the
	 * JSON keeps its default of null.
	 */
	public AccountDetails() {}

	/**
	 * Must read exactly in the order writeToParcel writes: swapping the firstName and lastName
	 * reads would silently swap the two names, and reading text where the list was written would
	 * corrupt every field after it.
	 */
	protected AccountDetails(Parcel in) {
		accountAlias = in.readString();
		username = in.readString();
		registerFlag = in.readString();
		ccProgramName = in.readString();
		email = in.readString();
		ebillFlag = in.readString();
		internalStatus = in.readString();
		externalStatus = in.readString();
		last4Account = in.readString();
		// The class loader lets the Parcel find CardArt's CREATOR; a null cardArt written by
		// writeParcelable comes back as null.
		cardArt = in.readParcelable(CardArt.class.getClassLoader());
		merchantNumber = in.readString();
		// Gives a new ArrayList (or null), not the list instance that was written.
		categories = in.createStringArrayList();
		dcFlag = in.readString();
		accountState = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		zipCode = in.readString();
		creditLimit = in.readString();
		currentBalance = in.readString();
		availableCredit = in.readString();
		statementBal = in.readString();
		nextPaymentDueDate = in.readString();
		lastPaymentAmount = in.readString();
		lastPaymentDate = in.readString();
		minimumPaymentDue = in.readString();
		minimumPaymentDueAmountDueNow = in.readString();
		minimumPaymentDueAmountPastDue = in.readString();
		paymentStartDate = in.readString();
		maximumPaymentDate = in.readString();
		// readValue returns Object, hence the cast; the type tag written by writeValue makes a
		// null daysPastDue come back as null.
		daysPastDue = (Integer) in.readValue(Integer.class.getClassLoader());
		ebillEnrollStatus = in.readString();
		flipIndicator = in.readString();
		priorStmtPointsBal = in.readString();
		pointsThisPeriod = in.readString();
		pointsRdmdThisPeriod = in.readString();
		currPointsBal = in.readString();
	}

	/**
	 * The Parcel constructor mirrors this sequence entry for entry, 36 entries ending with
	 * currPointsBal.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accountAlias);
		dest.writeString(username);
		dest.writeString(registerFlag);
		dest.writeString(ccProgramName);
		dest.writeString(email);
		dest.writeString(ebillFlag);
		dest.writeString(internalStatus);
		dest.writeString(externalStatus);
		dest.writeString(last4Account);
		// flags are passed on so CardArt sees the same write context as this object.
		dest.writeParcelable(cardArt, flags);
		dest.writeString(merchantNumber);
		dest.writeStringList(categories);
		dest.writeString(dcFlag);
		dest.writeString(accountState);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(zipCode);
		dest.writeString(creditLimit);
		dest.writeString(currentBalance);
		dest.writeString(availableCredit);
		dest.writeString(statementBal);
		dest.writeString(nextPaymentDueDate);
		dest.writeString(lastPaymentAmount);
		dest.writeString(lastPaymentDate);
		dest.writeString(minimumPaymentDue);
		dest.writeString(minimumPaymentDueAmountDueNow);
		dest.writeString(minimumPaymentDueAmountPastDue);
		dest.writeString(paymentStartDate);
		dest.writeString(maximumPaymentDate);
		// writeValue, not writeInt, because writeInt takes a primitive and auto-unboxing a null
		// Integer would throw.
		dest.writeValue(daysPastDue);
		dest.writeString(ebillEnrollStatus);
		dest.writeString(flipIndicator);
		dest.writeString(priorStmtPointsBal);
		dest.writeString(pointsThisPeriod);
		dest.writeString(pointsRdmdThisPeriod);
		dest.writeString(currPointsBal);
	}

	/**
	 * Zero tells Android that the parceled data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAccountAlias() {
		return accountAlias;
	}

	public void setAccountAlias(String accountAlias) {
		this.accountAlias = accountAlias;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRegisterFlag() {
		return registerFlag;
	}

	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}

	public String getCcProgramName() {
		return ccProgramName;
	}

	public void setCcProgramName(String ccProgramName) {
		this.ccProgramName = ccProgramName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEbillFlag() {
		return ebillFlag;
	}

	public void setEbillFlag(String ebillFlag) {
		this.ebillFlag = ebillFlag;
	}

	public String getInternalStatus() {
		return internalStatus;
	}

	public void setInternalStatus(String internalStatus) {
		this.internalStatus = internalStatus;
	}

	public String getExternalStatus() {
		return externalStatus;
	}

	public void setExternalStatus(String externalStatus) {
		this.externalStatus = externalStatus;
	}

	public String getLast4Account() {
		return last4Account;
	}

	public void setLast4Account(String last4Account) {
		this.last4Account = last4Account;
	}

	public CardArt getCardArt() {
		return cardArt;
	}

	public void setCardArt(CardArt cardArt) {
		this.cardArt = cardArt;
	}

	public String getMerchantNumber() {
		return merchantNumber;
	}

	public void setMerchantNumber(String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}

	/**
	 * Returns the held list itself, so changes made by the caller show up in this object and in
	 * what it later parcels.
	 */
	public List<String> getCategories() {
		return categories;
	}

	/**
	 * Keeps the caller's list without copying it.
	 */
	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public String getDcFlag() {
		return dcFlag;
	}

	public void setDcFlag(String dcFlag) {
		this.dcFlag = dcFlag;
	}

	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public String getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}

	public String getAvailableCredit() {
		return availableCredit;
	}

	public void setAvailableCredit(String availableCredit) {
		this.availableCredit = availableCredit;
	}

	public String getStatementBal() {
		return statementBal;
	}

	public void setStatementBal(String statementBal) {
		this.statementBal = statementBal;
	}

	public String getNextPaymentDueDate() {
		return nextPaymentDueDate;
	}

	public void setNextPaymentDueDate(String nextPaymentDueDate) {
		this.nextPaymentDueDate = nextPaymentDueDate;
	}

	public String getLastPaymentAmount() {
		return lastPaymentAmount;
	}

	public void setLastPaymentAmount(String lastPaymentAmount) {
		this.lastPaymentAmount = lastPaymentAmount;
	}

	public String getLastPaymentDate() {
		return lastPaymentDate;
	}

	public void setLastPaymentDate(String lastPaymentDate) {
		this.lastPaymentDate = lastPaymentDate;
	}

	public String getMinimumPaymentDue() {
		return minimumPaymentDue;
	}

	public void setMinimumPaymentDue(String minimumPaymentDue) {
		this.minimumPaymentDue = minimumPaymentDue;
	}

	public String getMinimumPaymentDueAmountDueNow() {
		return minimumPaymentDueAmountDueNow;
	}

	public void setMinimumPaymentDueAmountDueNow(String minimumPaymentDueAmountDueNow) {
		this.minimumPaymentDueAmountDueNow = minimumPaymentDueAmountDueNow;
	}

	public String getMinimumPaymentDueAmountPastDue() {
		return minimumPaymentDueAmountPastDue;
	}

	public void setMinimumPaymentDueAmountPastDue(String minimumPaymentDueAmountPastDue) {
		this.minimumPaymentDueAmountPastDue = minimumPaymentDueAmountPastDue;
	}

	public String getPaymentStartDate() {
		return paymentStartDate;
	}

	public void setPaymentStartDate(String paymentStartDate) {
		this.paymentStartDate = paymentStartDate;
	}

	public String getMaximumPaymentDate() {
		return maximumPaymentDate;
	}

	public void setMaximumPaymentDate(String maximumPaymentDate) {
		this.maximumPaymentDate = maximumPaymentDate;
	}

	/**
	 * Null when the reply had no days_past_due value; unboxing it to int without a check throws
	 * NullPointerException.
	 */
	public Integer getDaysPastDue() {
		return daysPastDue;
	}

	public void setDaysPastDue(Integer daysPastDue) {
		this.daysPastDue = daysPastDue;
	}

	public String getEbillEnrollStatus() {
		return ebillEnrollStatus;
	}

	public void setEbillEnrollStatus(String ebillEnrollStatus) {
		this.ebillEnrollStatus = ebillEnrollStatus;
	}

	public String getFlipIndicator() {
		return flipIndicator;
	}

	public void setFlipIndicator(String flipIndicator) {
		this.flipIndicator = flipIndicator;
	}

	public String getPriorStmtPointsBal() {
		return priorStmtPointsBal;
	}

	public void setPriorStmtPointsBal(String priorStmtPointsBal) {
		this.priorStmtPointsBal = priorStmtPointsBal;
	}

	public String getPointsThisPeriod() {
		return pointsThisPeriod;
	}

	public void setPointsThisPeriod(String pointsThisPeriod) {
		this.pointsThisPeriod = pointsThisPeriod;
	}

	public String getPointsRdmdThisPeriod() {
		return pointsRdmdThisPeriod;
	}

	public void setPointsRdmdThisPeriod(String pointsRdmdThisPeriod) {
		this.pointsRdmdThisPeriod = pointsRdmdThisPeriod;
	}

	public String getCurrPointsBal() {
		return currPointsBal;
	}

	public void setCurrPointsBal(String currPointsBal) {
		this.currPointsBal = currPointsBal;
	}

	/**
	 * Overloads the String setter: setEbillEnrollStatus(true) stores the text "true", which
	 * getEbillEnrollStatus then returns as a String.
	 */
	public void setEbillEnrollStatus(boolean ebillEnrollStatus) {
		this.ebillEnrollStatus = String.valueOf(ebillEnrollStatus);
	}

	/** Null when the card type is unknown. */
	public Boolean isPlcc() {
		// Three outcomes: null when dcFlag is absent, true when it equals Category.PLCC in any
		// letter case, and false for any other text.
		return dcFlag == null ? null : Category.PLCC.equalsIgnoreCase(dcFlag);
	}

	/**
	 * Same three-way rule as isPlcc, matched against Category.DC.
	 */
	public Boolean isDualCard() {
		return dcFlag == null ? null : Category.DC.equalsIgnoreCase(dcFlag);
	}

	/**
	 * Same rule against Category.LIMITED_USE_DUAL_CARD; since the result can be null, unboxing it
	 * to boolean throws NullPointerException, while Boolean.TRUE.equals treats null as not true.
	 */
	public Boolean isLimitedUseDualCard() {
		return dcFlag == null ? null : Category.LIMITED_USE_DUAL_CARD.equalsIgnoreCase(dcFlag);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild AccountDetails
	 * objects, as AccountResponse does when it reads its list with createTypedArrayList.
	 */
	public static final Creator<AccountDetails> CREATOR = new Creator<AccountDetails>() {
		@Override
		public AccountDetails createFromParcel(Parcel in) {
			return new AccountDetails(in);
		}

		@Override
		public AccountDetails[] newArray(int size) {
			// Builds an array of the requested size for Parcel's array reads; its slots start as
			// null.
			return new AccountDetails[size];
		}
	};
}
