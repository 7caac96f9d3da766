/*
 * Pairs a challenge question id with the answer given. It maps to challenge_question_id and
 * challenge_answer in JSON and can be passed through an Android Parcel.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityAnswer implements Parcelable {
	@Expose
    @SerializedName("challenge_question_id")
	private String challengeQuestionId;
	
	@Expose
    @SerializedName("challenge_answer")
	private String challengeAnswer;
	
	public SecurityAnswer() {}
	
	/**
	 * The id is written before the answer, and the Parcel constructor reads them back in that
	 * order. Because both are strings, swapping either side would not fail; it would silently swap
	 * the two values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(challengeQuestionId);
		dest.writeString(challengeAnswer);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getChallengeAnswer() {
		return challengeAnswer;
	}
	
	public String getChallengeQuestionId() {
		return challengeQuestionId;
	}
	
	public void setChallengeAnswer(String challengeAnswer) {
		this.challengeAnswer = challengeAnswer;
	}
	
	public void setChallengeQuestionId(String challengeQuestionId) {
		this.challengeQuestionId = challengeQuestionId;
	}
	
	/**
	 * Static CREATOR required by Parcelable; it hands each Parcel to the protected constructor.
	 */
	public static final Creator<SecurityAnswer> CREATOR = new Creator<SecurityAnswer>() {
		@Override
		public SecurityAnswer createFromParcel(Parcel in) {
			return new SecurityAnswer(in);
		}
		
		@Override
		public SecurityAnswer[] newArray(int size) {
			return new SecurityAnswer[size];
		}
	};
	
	protected SecurityAnswer(Parcel in) {
		challengeQuestionId = in.readString();
		challengeAnswer = in.readString();
	}
}
