package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holds four separate question lists, one per JSON key. Each stays null if its key was absent.
 */
public class RegistrationSecurityQuestions implements Parcelable {
	@Expose
    @SerializedName("qsns")
	private ArrayList<Question> questions = null;
	
	@Expose
    @SerializedName("question1")
	private ArrayList<Question> questions1 = null;
	
	@Expose
    @SerializedName("question2")
	private ArrayList<Question> questions2 = null;
	
	@Expose
    @SerializedName("question3")
	private ArrayList<Question> questions3 = null;
	
	public RegistrationSecurityQuestions() {}
	
	/**
	 * The four lists are written in a fixed order that the Parcel constructor reads back in the
	 * same order. writeTypedList requires Question to be Parcelable.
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
	
	public ArrayList<Question> getQuestions() {
		return questions;
	}
	
	public ArrayList<Question> getQuestions1() {
		return questions1;
	}
	
	public ArrayList<Question> getQuestions2() {
		return questions2;
	}
	
	public ArrayList<Question> getQuestions3() {
		return questions3;
	}
	
	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}
	
	public void setQuestions1(ArrayList<Question> questions1) {
		this.questions1 = questions1;
	}
	
	public void setQuestions2(ArrayList<Question> questions2) {
		this.questions2 = questions2;
	}
	
	public void setQuestions3(ArrayList<Question> questions3) {
		this.questions3 = questions3;
	}
	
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
	
	protected RegistrationSecurityQuestions(Parcel in) {
		// A null list was written as length -1, and createTypedArrayList returns null for that. So
		// null lists stay null, and an empty list comes back empty.
		questions = in.createTypedArrayList(Question.CREATOR);
		questions1 = in.createTypedArrayList(Question.CREATOR);
		questions2 = in.createTypedArrayList(Question.CREATOR);
		questions3 = in.createTypedArrayList(Question.CREATOR);
	}
}
