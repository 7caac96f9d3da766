/*
 * Holds five string attributes of a card category, which Gson maps from JSON keys that mix hyphens
 * and capitals. It implements Parcelable so Android can pass it between components. setpay is
 * stored as the raw string and exposed as a boolean only through isSetpay, while setSetpay takes
 * the string form. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the card category data.
 */
public class CardCategory implements Parcelable {

    // region Member Fields
    @Expose
    @SerializedName("card-type")
    private String cardType;

    @Expose
    @SerializedName("setpay")
    private String setpay;

    /**
     * Gson matches JSON keys case-sensitively, so the key must arrive exactly as "Offer-Category"
     * or this field stays null.
     */
    @Expose
    @SerializedName("Offer-Category")
    private String offerCategory;

    @Expose
    @SerializedName("platform")
    private String platform;

    @Expose
    @SerializedName("network")
    private String network;
    // endregion

    // region Accessors
    public String getCardType() {
        return cardType;
    }

    public String getOfferCategory() {
        return offerCategory;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so "TRUE" gives true,
     * while null, an empty string, "yes" or "1" all give false.
     */
    public boolean isSetpay() {
        return Boolean.parseBoolean(setpay);
    }

    public String getNetwork() {
        return network;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOfferCategory(String offerCategory) {
        this.offerCategory = offerCategory;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Stores the string unchanged, and any interpretation happens later in isSetpay.
     */
    public void setSetpay(String setpay) {
        this.setpay = setpay;
    }
    // endregion

    // region Default Methods

    /**
     * Default constructor
     */
    public CardCategory() {
        // No Operation
    }
    // endregion

    // region Parcelable methods

    /**
     * Constructor pulling from Parcel
     *
     * @param in parcel to read the fields from
     */
    public CardCategory(Parcel in) {
        // The order must match writeToParcel (cardType, setpay, offerCategory, platform, network),
        // or the values land in the wrong fields.
        cardType = in.readString();
        setpay = in.readString();
        offerCategory = in.readString();
        platform = in.readString();
        network = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardType);
        dest.writeString(setpay);
        dest.writeString(offerCategory);
        dest.writeString(platform);
        dest.writeString(network);
    }

    public static final Creator<CardCategory> CREATOR = new Creator<CardCategory>() {
        @Override
        public CardCategory createFromParcel(Parcel in) {
            return new CardCategory(in);
        }

        @Override
        public CardCategory[] newArray(int size) {
            // Returns an array of nulls of the given size, which the Parcel machinery then fills.
            return new CardCategory[size];
        }
    };
    // endregion
}
