/*
 * Validates a SearchFormState one field at a time. Each check maps the state either to a
 * SearchEvent2 naming the problem it found or to null when that field passes.
 */
package com.welronor.cc.locator.search.form

import android.location.Geocoder
import com.welronor.cc.isNull
import com.welronor.cc.utils.AddressFormatter

sealed class SearchFormCheck() : ValueMapper<SearchFormState, SearchEvent2?> {

    internal class AddressGeocodeCheck(private val geocoder: Geocoder) : SearchFormCheck() {

        override fun apply(input: SearchFormState): SearchEvent2? {
            return when {
                // An absent or empty address is reported as missing before any geocoder lookup
                // runs, so this call never passes an empty string to the geocoder.
                input.address.isNullOrEmpty() -> SearchEvent2.AddressMissing
                // Only addresses other than a bare ZIP code are geocoded; a ZIP code passes this check.
                !AddressFormatter.isValidZipCode(input.address) &&
                    AddressFormatter.geocodeFirst(
                        geocoder,
                        input.address
                    ).isNull() -> SearchEvent2.AddressNotFound
                else -> null
            }
        }
    }

    internal object NameCheck : SearchFormCheck() {

        override fun apply(input: SearchFormState): SearchEvent2? {
            return when {
                // Null and empty names fail the same way, but a name made only of spaces is not
                // empty and passes.
                input.name.isNullOrEmpty() -> SearchEvent2.NameMissing
                else -> null
            }
        }
    }
}
