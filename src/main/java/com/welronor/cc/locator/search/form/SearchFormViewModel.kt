/*
 * Keeps the chosen profession, the error list and the specialty flags in an androidx ViewModel,
 * which survives configuration changes.
 */
package com.welronor.cc.locator.search.form

import android.util.SparseBooleanArray
import androidx.lifecycle.ViewModel
import com.welronor.synchronysdk.zalvolin.locator.models.Profession

class SearchFormViewModel : ViewModel() {
    var profession: Profession? = null
    var errors: List<SearchEvent2> = emptyList()
    var specialities = SparseBooleanArray()
}
