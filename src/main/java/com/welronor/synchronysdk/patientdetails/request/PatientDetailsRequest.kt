/*
 * Request body for the patient details lookup, serialized by Gson under the names in each
 * SerializedName annotation. All five fields are non-null and read-only, and PatientDetailsService
 * always sets applicationType to "Consumer".
 */
package com.welronor.synchronysdk.patientdetails.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientDetailsRequest(
        /**
         * client customer first name
         */
        @field:SerializedName("firstName") @field:Expose
        val firstName: String,
        /**
         * client customer last name
         */
        @field:SerializedName("lastName") @field:Expose
        val lastName: String,
        /**
         * client customer zipcode
         */
        @field:SerializedName("zipcode") @field:Expose
        val zipcode: String,
        @field:SerializedName("merchantNumber") @field:Expose
        val merchantNumber: String,

        @field:SerializedName("applicationType")
        @field:Expose
        val applicationType: String)
