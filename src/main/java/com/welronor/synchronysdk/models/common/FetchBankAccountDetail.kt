/*
 * Holds one saved bank account from JSON, with Gson mapping snake_case keys onto private fields
 * that are exposed through explicit getters and setters. equals compares all five strings, and
 * hashCode mixes the same five, so two equal instances always share a hash. The fields really
 * travel through a Parcel: writeToParcel writes them in a fixed order, and CREATOR reads them back
 * in that order into a new instance.
 */
package com.welronor.synchronysdk.models.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
@SuppressLint("ParcelCreator")
class FetchBankAccountDetail : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    @SerializedName("bank_account_id")
    @Expose
    private var bankAccountId: String? = null

    @SerializedName("nick_name")
    @Expose
    private var nickName: String? = null

    @SerializedName("last4_bank_acct_number")
    @Expose
    private  var last4BankAcctNumber: String? = null

    @SerializedName("bank_name")
    @Expose
    private var bankName: String? = null

    @SerializedName("bank_account_type")
    @Expose
    private  var bankAccountType: String? = null

    fun getBankAccountId(): String? {
        return bankAccountId
    }

    fun setBankAccountId(bankAccountId: String?) {
        this.bankAccountId = bankAccountId
    }

    fun getNickName(): String? {
        return nickName
    }

    fun setNickName(nickName: String?) {
        this.nickName = nickName
    }

    fun getLast4BankAcctNumber(): String? {
        return last4BankAcctNumber
    }

    fun setLast4BankAcctNumber(last4BankAcctNumber: String?) {
        this.last4BankAcctNumber = last4BankAcctNumber
    }

    fun getBankName(): String? {
        return bankName
    }

    fun setBankName(bankName: String?) {
        this.bankName = bankName
    }

    fun getBankAccountType(): String? {
        return bankAccountType
    }

    fun setBankAccountType(bankAccountType: String?) {
        this.bankAccountType = bankAccountType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires an exact class match, so null or any other type returns false before the cast
        // below can fail.
        if (other == null || other.javaClass != FetchBankAccountDetail::class.java) {
            return false
        }

        val that: FetchBankAccountDetail = other as FetchBankAccountDetail
        if (this.bankAccountId != that.bankAccountId) {
            return false
        }

        if (this.nickName != that.nickName) {
            return false
        }

        if (this.last4BankAcctNumber != that.last4BankAcctNumber) {
            return false
        }

        if (this.bankName != that.bankName) {
            return false
        }

        // The last field gets an explicit null branch that behaves like the != checks above: two
        // null account types count as equal.
        return if (this.bankAccountType != null) {
            this.bankAccountType == that.bankAccountType
        } else {
            that.bankAccountType == null
        }
    }

    /**
     * Uses a multiply-by-31 fold where a null field contributes 0. With every field null the
     * result is 0. With only bankAccountType set to a string whose hash is h, the earlier steps
     * stay 0 and the result is h. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = bankAccountId?.hashCode() ?: 0
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (last4BankAcctNumber?.hashCode() ?: 0)
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (bankAccountType?.hashCode() ?: 0)
        return result
    }

    /**
     * This order is the parcel layout. Adding or reordering a field needs the same change in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankAccountId)
        parcel.writeString(nickName)
        parcel.writeString(last4BankAcctNumber)
        parcel.writeString(bankName)
        parcel.writeString(bankAccountType)
    }

    /**
     * A companion object shares the class's private access, which is why it can assign the private
     * fields directly. Its name CREATOR produces the static field Android reads.
     */
    companion object CREATOR : Parcelable.Creator<FetchBankAccountDetail> {
        override fun createFromParcel(parcel: Parcel): FetchBankAccountDetail {
            // Read in the same order as writeToParcel writes.
            val detail = FetchBankAccountDetail()
            detail.bankAccountId = parcel.readString()
            detail.nickName = parcel.readString()
            detail.last4BankAcctNumber = parcel.readString()
            detail.bankName = parcel.readString()
            detail.bankAccountType = parcel.readString()
            return detail
        }

        override fun newArray(size: Int): Array<FetchBankAccountDetail?> {
            return arrayOfNulls(size)
        }
    }
}
