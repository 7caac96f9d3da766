/*
 * Plain string equality, used when the adapter's phone list changes.
 */
package com.welronor.cc.otplogin.otplogindelivery

object PhoneNumberEquality : (String, String) -> Boolean {

    override fun invoke(o: String, n: String): Boolean {
        return o == n
    }
}
