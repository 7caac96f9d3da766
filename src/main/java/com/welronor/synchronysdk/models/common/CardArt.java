package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Holds data about a card's associated artwork.
 */
public class CardArt implements Parcelable {

    // region Member Fields
    @Expose
    @SerializedName("card_art_uri")
    private String cardArtUri;

    @Expose
    @SerializedName("card_name")
    private String cardName;

    private String cardArtBaseUrl;
    // endregion

    // region Accessors
    public String getCardArtBaseUrl() {
        return cardArtBaseUrl;
    }

    public String getCardArtUri() {
        return cardArtUri;
    }

    /**
     * Builds the full URI for card art by joining the base URL with the relative art URI.
     *
     * @return String representation of full card art URI
     */
    public String getFullCardArtUri() {
        // The URI is returned untouched unless both parts are set and the URI starts with "/". For
        // example, base "B" with "/art.png" gives "B/art.png", "art.png" comes back as "art.png",
        // and a null URI returns null.
        String fullCardArtUri = cardArtUri;

        if (cardArtBaseUrl != null && cardArtUri != null && cardArtUri.startsWith("/")) {
            fullCardArtUri = cardArtBaseUrl + cardArtUri;
        }

        return fullCardArtUri;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardArtBaseUrl(String cardArtBaseUrl) {
        this.cardArtBaseUrl = cardArtBaseUrl;
    }

    public void setCardArtUri(String cardArtUri) {
        this.cardArtUri = cardArtUri;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
    // endregion

    // region Default Methods
    public CardArt() {
        // No Operation - default Constructor
    }
    // endregion

    // region Parcelable Implementation
    public CardArt(Parcel in) {
        // The read order cardArtUri, cardName, cardArtBaseUrl must match writeToParcel.
        cardArtUri = in.readString();
        cardName = in.readString();
        cardArtBaseUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardArtUri);
        dest.writeString(cardName);
        dest.writeString(cardArtBaseUrl);
    }

    public static final Creator<CardArt> CREATOR = new Creator<CardArt>() {
        @Override
        public CardArt createFromParcel(Parcel in) {
            return new CardArt(in);
        }

        @Override
        public CardArt[] newArray(int size) {
            return new CardArt[size];
        }
    };
    // endregion

    // region equals(), hashCode() Implementation

    @Override
    public boolean equals( Object o ) {
        if( this == o ) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a CardArt.
        if( o == null || getClass() != o.getClass() ) {
            return false;
        }
        CardArt cardArt = (CardArt) o;
        return Objects.equals( cardArtUri, cardArt.cardArtUri ) && Objects.equals( cardName, cardArt.cardName ) && Objects.equals( cardArtBaseUrl, cardArt.cardArtBaseUrl );
    }

    @Override
    public int hashCode() {
        // Hashes all three fields that equals compares, base URL included.
        return Objects.hash( cardArtUri, cardName, cardArtBaseUrl );
    }
    // endregion
}
