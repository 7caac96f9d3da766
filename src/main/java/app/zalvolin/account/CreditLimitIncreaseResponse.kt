/*
 * Sends a credit limit increase result through an Android Parcel: writeToParcel writes its three
 * fields in a fixed order and CREATOR reads them back in that order.
 */
package app.zalvolin.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Class holding result of a credit limit increase request
 */
data class CreditLimitIncreaseResponse(
  val increaseType: CreditLineType,
  val newCreditLimit: String?,
  val requestLimit: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Stored by name, so valueOf in createFromParcel throws on an unknown name.
    out.writeString(increaseType.name)
    out.writeString(newCreditLimit)
    out.writeString(requestLimit)
  }

  class CreditLimitIncreaseResponseCreator : Parcelable.Creator<CreditLimitIncreaseResponse> {
    override fun createFromParcel(parcel: Parcel): CreditLimitIncreaseResponse {
      return CreditLimitIncreaseResponse(
        CreditLineType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<CreditLimitIncreaseResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Exposes CREATOR as a static field, as Android's Parcelable lookup needs.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<CreditLimitIncreaseResponse> = CreditLimitIncreaseResponseCreator()
  }
}
