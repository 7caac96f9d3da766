package com.welronor.synchronysdk.patientdetails.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Object that parses a single patient record of the patient details lookup.
 */
class PatientRecord(@Expose
                         @SerializedName("merchantNumber") val merchantNumber: String,
                         @Expose
                         @SerializedName("partnerCode") val partnerCode: String,
                         @Expose
                         @SerializedName("referenceID") val referenceID: String,
                         @Expose
                         @SerializedName("invoiceNumber") val invoiceNumber: String,
                         @Expose
                         @SerializedName("firstName") val firstName: String,
                         @Expose
                         @SerializedName("middleName") val middleName: String,
                         @Expose
                         @SerializedName("lastName") val lastName: String,
                         @Expose
                         @SerializedName("addressLine1") val addressLine1: String,
                         @Expose
                         @SerializedName("addressLine2") val addressLine2: String,
                         @Expose
                         @SerializedName("zipCode") val zipCode: String,
                         @Expose
                         @SerializedName("city") val city: String,
                         @Expose
                         @SerializedName("state") val state: String,
                         @Expose
                         @SerializedName("homePhone") val homePhone: String,
                         @Expose
                         @SerializedName("cellPhone") val cellPhone: String,
                         @Expose
                         @SerializedName("workPhone") val workPhone: String,
                         @Expose
                         @SerializedName("emailAddress") val emailAddress: String,
                         @Expose
                         @SerializedName("transactionAmount") val transactionAmount: String,
                         @Expose
                         @SerializedName("practiceMemo") val practiceMemo: String,
                         @Expose
                         @SerializedName("promoCode") val promoCode: String,
                         @Expose
                         @SerializedName("estimatedFee") val estimatedFee: String,
                         @Expose
                         @SerializedName("pcgc") val pcgc: String,
                         @Expose
                         @SerializedName("channelId") val channelId: String,
                         @Expose
                         @SerializedName("authorizationNumber") val authorizationNumber: String,
                         @Expose
                         @SerializedName("recordID") val recordID: String,
                         @Expose
                         @SerializedName("orgRegCodes") val orgRegCodes: String,
                         @Expose
                         @SerializedName("suffix") val suffix: String,
                         @Expose
                         @SerializedName("dob") val dob: String,
                         @Expose
                         @SerializedName("dos") val dos: String,
                         @Expose
                         @SerializedName("industryID") val industryID: String,
                         @Expose
                         @SerializedName("promoProgramId") val promoProgramId: String,
                         @Expose
                         @SerializedName("manufacturerCode") val manufacturerCode: String,
                         @Expose
                         @SerializedName("primaryPhone") val primaryPhone: String,
                         @Expose
                         @SerializedName("primaryPhoneType") val primaryPhoneType: String,
                         @Expose
                         @SerializedName("alternatePhone") val alternatePhone: String,
                         @Expose
                         @SerializedName("alternatePhoneType") val alternatePhoneType: String,
                         @Expose
                         @SerializedName("payfoneEnabled") val payfoneEnabled: String,
                         @Expose
                         @SerializedName("dateOfBirthEnabled") val dateOfBirthEnabled: String
)
