/*
 * Closed set of singleton search outcomes and form validation failures, each extending
 * AppException so it can stand wherever that type is expected.
 */
package com.welronor.cc.locator.search.form

import com.welronor.cc.architecture.AppException

sealed class SearchEvent2 : AppException() {
    object Loading : SearchEvent2()
    object Success : SearchEvent2()
    object Error : SearchEvent2()
    object AddressMissing : SearchEvent2()
    object AddressNotFound : SearchEvent2()
    object NameMissing : SearchEvent2()
}
