/*
 * Holds one page of provider search results with its paging counters, filled by Gson from the
 * exposed fields. Pages can be merged with plus, and the object can travel through an Android
 * Parcel via CREATOR.
 */
package com.welronor.synchronysdk.zalvolin.locator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

class ProviderSearchResponse() : Parcelable {

    @Expose @SerializedName("results") var results: MutableList<Provider> = mutableListOf()
    @Expose @SerializedName("totalResults") var totalResults: Int = 0
    @Expose @SerializedName("maxPage") var maxPage: Int = 0

    @Expose @SerializedName("minRecord") var minRecord: Int = 0
    @Expose @SerializedName("maxRecord") var maxRecord: Int = 0
    @Expose @SerializedName("message") var message: String? = null

    /**
     * Grows the receiver in place and returns it: appends the other page's providers and takes its
     * maxPage, maxRecord, message and totalResults, so merging two 10-result pages gives 20
     * results with the second page's counters.
     */
    operator fun plus(result: ProviderSearchResponse): ProviderSearchResponse {
        this.results.addAll(result.results)
        maxPage = result.maxPage
        maxRecord = result.maxRecord
        message = result.message
        totalResults = result.totalResults
        return this
    }

    /**
     * Must read in the order writeToParcel writes, or every later field shifts.
     */
    constructor(parcel: Parcel) : this() {
        totalResults = parcel.readInt()
        maxPage = parcel.readInt()
        minRecord = parcel.readInt()
        maxRecord = parcel.readInt()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalResults)
        parcel.writeInt(maxPage)
        parcel.writeInt(minRecord)
        parcel.writeInt(maxRecord)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderSearchResponse> {
        override fun createFromParcel(parcel: Parcel): ProviderSearchResponse {
            return ProviderSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProviderSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
