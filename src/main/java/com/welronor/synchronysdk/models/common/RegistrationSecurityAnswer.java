/*
 * Pairs a question id with the user's answer for registration. It is serialized to JSON as
 * question_id and answer, and is passed between Android components as a Parcelable.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationSecurityAnswer implements Parcelable {
	@Expose
    @SerializedName("question_id")
	private String questionId;
	
	@Expose
    @SerializedName("answer")
	private String answer;
	
	public RegistrationSecurityAnswer() {}
	
	/**
	 * Writes questionId and then answer. The Parcel constructor must read them in that same order,
	 * and writeString keeps a null as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(questionId);
		dest.writeString(answer);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getAnswer() {
		return answer;
	}
	
	public String getQuestionId() {
		return questionId;
	}
	
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	
	/**
	 * Android finds this static CREATOR by name to rebuild the object through the protected Parcel
	 * constructor.
	 */
	public static final Creator<RegistrationSecurityAnswer> CREATOR = new Creator<RegistrationSecurityAnswer>() {
		@Override
		public RegistrationSecurityAnswer createFromParcel(Parcel in) {
			return new RegistrationSecurityAnswer(in);
		}
		
		@Override
		public RegistrationSecurityAnswer[] newArray(int size) {
			return new RegistrationSecurityAnswer[size];
		}
	};
	
	protected RegistrationSecurityAnswer(Parcel in) {
		questionId = in.readString();
		answer = in.readString();
	}
}
