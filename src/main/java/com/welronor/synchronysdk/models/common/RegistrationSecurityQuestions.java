/*
 * Holds the security-question lists returned for registration: one list under "qsns" and three
 * separate lists under "question1" to "question3", each a list of SecurityQuestion. Gson fills
 * them from JSON, and the Parcelable methods let the whole set be passed between Android
 * components. The four fields are independent of each other, and none of the code here compares or
 * merges them.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegistrationSecurityQuestions implements Parcelable {
	/**
	 * All four lists start as null and stay null when their key is absent from the JSON.
	 */
	@Expose
    @SerializedName("qsns")
	private ArrayList<SecurityQuestion> questions = null;
	
	@Expose
    @SerializedName("question1")
	private ArrayList<SecurityQuestion> questions1 = null;
	
	@Expose
    @SerializedName("question2")
	private ArrayList<SecurityQuestion> questions2 = null;
	
	@Expose
    @SerializedName("question3")
	private ArrayList<SecurityQuestion> questions3 = null;
	
	public RegistrationSecurityQuestions() {}
	
	/**
	 * The four lists are written in a fixed order that the Parcel constructor reads back in the
	 * same order. writeTypedList requires SecurityQuestion to be Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(questions);
		dest.writeTypedList(questions1);
		dest.writeTypedList(questions2);
		dest.writeTypedList(questions3);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public ArrayList<SecurityQuestion> getQuestions() {
		return questions;
	}
	
	public ArrayList<SecurityQuestion> getQuestions1() {
		return questions1;
	}
	
	public ArrayList<SecurityQuestion> getQuestions2() {
		return questions2;
	}
	
	public ArrayList<SecurityQuestion> getQuestions3() {
		return questions3;
	}
	
	public void setQuestions(ArrayList<SecurityQuestion> questions) {
		this.questions = questions;
	}
	
	public void setQuestions1(ArrayList<SecurityQuestion> questions1) {
		this.questions1 = questions1;
	}
	
	public void setQuestions2(ArrayList<SecurityQuestion> questions2) {
		this.questions2 = questions2;
	}
	
	public void setQuestions3(ArrayList<SecurityQuestion> questions3) {
		this.questions3 = questions3;
	}
	
	/**
	 * Static CREATOR that Android uses to rebuild instances; newArray only allocates an array of
	 * the requested size.
	 */
	public static final Creator<RegistrationSecurityQuestions> CREATOR = new Creator<RegistrationSecurityQuestions>() {
		@Override
		public RegistrationSecurityQuestions createFromParcel(Parcel in) {
			return new RegistrationSecurityQuestions(in);
		}
		
		@Override
		public RegistrationSecurityQuestions[] newArray(int size) {
			return new RegistrationSecurityQuestions[size];
		}
	};
	
	/**
	 * createTypedArrayList returns null when the writer saw a null list, so a missing list comes
	 * back as null rather than empty. Each call uses SecurityQuestion.CREATOR to rebuild the
	 * elements one by one.
	 */
	protected RegistrationSecurityQuestions(Parcel in) {
		questions = in.createTypedArrayList(SecurityQuestion.CREATOR);
		questions1 = in.createTypedArrayList(SecurityQuestion.CREATOR);
		questions2 = in.createTypedArrayList(SecurityQuestion.CREATOR);
		questions3 = in.createTypedArrayList(SecurityQuestion.CREATOR);
	}
}
