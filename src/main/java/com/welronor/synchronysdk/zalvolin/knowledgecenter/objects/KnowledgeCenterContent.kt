/*
 * Models one knowledge center content item, filled by Gson from the JSON keys given in
 * @SerializedName and passed between Android components as a Parcelable. Every field is a nullable
 * string, so a missing JSON key leaves null. The Parcel constructor and writeToParcel must handle
 * the fourteen fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class KnowledgeCenterContent() : Parcelable {
  @SerializedName("title")
  var title: String? = null

  @SerializedName("type")
  var type: String? = null

  /**
   * The JSON keys are all lowercase, so elementtitle maps to elementTitle; Gson matches keys by
   * exact case, so a camel-case key would not match.
   */
  @SerializedName("elementtitle")
  var elementTitle: String? = null

  @SerializedName("elementtype")
  var elementType: String? = null

  @SerializedName("pagefunction")
  var pageFunction: String? = null

  @SerializedName("pagekind")
  var pageKind: String? = null

  @SerializedName("pagename")
  var pageName: String? = null

  /**
   * JSON refers to this as pagesubfunction
   */
  @SerializedName("pagesubfunction")
  var pageSubfunction: String? = null

  @SerializedName("displaytext")
  var displayText: String? = null

  @SerializedName("url")
  var url: String? = null

  @SerializedName("videoid")
  var videoid: String? = null

  /**
   * JSON refers to this as androidweblink
   */
  @SerializedName("androidweblink")
  var weblink: String? = null

  @SerializedName("question")
  var question: String? = null

  @SerializedName("answer")
  var answer: String? = null

  /**
   * Reads in the exact order writeToParcel writes; a new field must go at the same position in
   * both, or every later field shifts.
   */
  constructor(parcel: Parcel) : this() {
    title = parcel.readString()
    type = parcel.readString()
    elementTitle = parcel.readString()
    elementType = parcel.readString()
    pageFunction = parcel.readString()
    pageKind = parcel.readString()
    pageName = parcel.readString()
    pageSubfunction = parcel.readString()
    displayText = parcel.readString()
    url = parcel.readString()
    videoid = parcel.readString()
    weblink = parcel.readString()
    question = parcel.readString()
    answer = parcel.readString()
  }

  /**
   * Zero, because the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(type)
    parcel.writeString(elementTitle)
    parcel.writeString(elementType)
    parcel.writeString(pageFunction)
    parcel.writeString(pageKind)
    parcel.writeString(pageName)
    parcel.writeString(pageSubfunction)
    parcel.writeString(displayText)
    parcel.writeString(url)
    parcel.writeString(videoid)
    parcel.writeString(weblink)
    parcel.writeString(question)
    parcel.writeString(answer)
  }

  companion object CREATOR : Parcelable.Creator<KnowledgeCenterContent> {
    override fun createFromParcel(parcel: Parcel): KnowledgeCenterContent {
      return KnowledgeCenterContent(parcel)
    }

    /**
     * Gives a null-filled array for unparceling typed arrays.
     */
    override fun newArray(size: Int): Array<KnowledgeCenterContent?> {
      return arrayOfNulls(size)
    }
  }
}
