/*
 * Models a knowledge center tree node with a name, child nodes and optional content, built by Gson
 * from JSON and made Parcelable. Parceling recurses: writeTypedList writes each child through its
 * own writeToParcel, and the Parcel constructor reads name, children and content in that same
 * order.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class KnowledgeCenterNode() : Parcelable {

  @SerializedName("name")
  var name: String? = null

  @SerializedName("contentNodes")
  var children: List<KnowledgeCenterNode>? = null

  @SerializedName("content")
  var content: KnowledgeCenterContent? = null

  constructor(parcel: Parcel) : this() {
    name = parcel.readString()
    children = parcel.createTypedArrayList(KnowledgeCenterNode)
    content = parcel.readParcelable(KnowledgeCenterContent::class.java.classLoader)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    // A null children list is written as -1 and read back as null, not as an empty list.
    parcel.writeTypedList(children)
    parcel.writeParcelable(content, flags)
  }

  companion object CREATOR : Parcelable.Creator<KnowledgeCenterNode> {
    override fun createFromParcel(parcel: Parcel): KnowledgeCenterNode {
      return KnowledgeCenterNode(parcel)
    }

    override fun newArray(size: Int): Array<KnowledgeCenterNode?> {
      return arrayOfNulls(size)
    }
  }
}
