/*
 * Holds the criteria of one location search, along with a page number, and its secondary
 * constructors fill the place either from free text or from a coordinate pair. Latitude and
 * longitude are read from the private pair at construction and default to 0.0. Equality, hashing
 * and the text form cover every stored constructor field. Two trackers therefore match only if all
 * of those fields agree, including page and the order of the codes list.
 */
package com.welronor.cc.locator.search

import android.util.Pair

class LocationChoicesTracker(
    var providerName: String? = null,
    val location: String? = null,
    private val address: Pair<Double, Double>? = null,
    val codes: ArrayList<Any> = ArrayList(),
    val searchName: String? = null,
    val searchCode: Int? = null,
    var specialtySearch: String? = null,
    val radius: Int? = null,
    val flowType: Int? = null,
    var page: Int = 0
) {
    /**
     * Without an address both values are 0.0, yet equals still tells that case apart from a real
     * (0.0, 0.0) point because it compares address, not these.
     */
    val latitude = address?.first ?: 0.0
    val longitude = address?.second ?: 0.0

    constructor(
        providerName: String?,
        address: Pair<Double, Double>?,
        searchCode: Int?,
        specialtySearch: String?,
        flowType: Int?
    ) : this(
        providerName,
        null,
        address,
        arrayListOf(),
        null,
        searchCode,
        specialtySearch,
        null,
        flowType
    )

    /**
     * A literal null as the second argument matches both this and the coordinates constructor, so
     * callers must pass a typed value.
     */
    constructor(
        providerName: String?,
        location: String?,
        searchCode: Int?,
        specialtySearch: String?,
        flowType: Int?
    ) : this(
        providerName,
        location,
        null,
        arrayListOf(),
        null,
        searchCode,
        specialtySearch,
        null,
        flowType
    )

    /**
     * Leaves location, address, search name and code, specialty and radius at null, with codes
     * empty and page at 0.
     */
    constructor(providerName: String?, flowType: Int?) : this(
        providerName,
        flowType = flowType,
        page = 0
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationChoicesTracker) return false

        if (providerName != other.providerName) return false
        if (location != other.location) return false
        if (address != other.address) return false
        if (codes != other.codes) return false
        if (searchName != other.searchName) return false
        if (searchCode != other.searchCode) return false
        if (specialtySearch != other.specialtySearch) return false
        if (radius != other.radius) return false
        if (flowType != other.flowType) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null value returns 0, so a null field adds nothing beyond the
        // multiply by 31.
        var result = providerName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + codes.hashCode()
        result = 31 * result + searchName.hashCode()
        result = 31 * result + searchCode.hashCode()
        result = 31 * result + specialtySearch.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + flowType.hashCode()
        result = 31 * result + page
        return result
    }

    override fun toString(): String {
        return "LocationChoicesTracker{" +
                "providerName='" + providerName + '\'' +
                ", location='" + location + '\'' +
                ", address=" + address +
                ", codes=" + codes +
                ", searchName='" + searchName + '\'' +
                ", searchCode=" + searchCode +
                ", specialtySearch='" + specialtySearch + '\'' +
                ", radius=" + radius +
                ", flowType=" + flowType +
                ", page=" + page +
                '}'
    }
}
