/*
 * Describes one challenge question as an id plus its display text, read from JSON and carried
 * through Android Parcels. RegistrationSecurityQuestions holds lists of it and rebuilds them
 * through its CREATOR.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityQuestion implements Parcelable {
	@Expose
    @SerializedName("challenge_question_id")
	private String challengeQuestionId;
	
	@Expose
    @SerializedName("challenge_question_text")
	private String challengeQuestionText;
	
	public SecurityQuestion() {}
	
	/**
	 * Writes the id and then the text with writeString, which keeps nulls. The Parcel constructor
	 * reads them in the same order; since both are strings, a mismatch would not throw but would
	 * swap the values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(challengeQuestionId);
		dest.writeString(challengeQuestionText);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getChallengeQuestionId() {
		return challengeQuestionId;
	}
	
	public String getChallengeQuestionText() {
		return challengeQuestionText;
	}
	
	public void setChallengeQuestionId(String challengeQuestionId) {
		this.challengeQuestionId = challengeQuestionId;
	}
	
	public void setChallengeQuestionText(String challengeQuestionText) {
		this.challengeQuestionText = challengeQuestionText;
	}
	
	/**
	 * Used by createTypedArrayList in RegistrationSecurityQuestions to rebuild each list element.
	 */
	public static final Creator<SecurityQuestion> CREATOR = new Creator<SecurityQuestion>() {
		@Override
		public SecurityQuestion createFromParcel(Parcel in) {
			return new SecurityQuestion(in);
		}
		
		@Override
		public SecurityQuestion[] newArray(int size) {
			return new SecurityQuestion[size];
		}
	};
	
	protected SecurityQuestion(Parcel in) {
		challengeQuestionId = in.readString();
		challengeQuestionText = in.readString();
	}
}
