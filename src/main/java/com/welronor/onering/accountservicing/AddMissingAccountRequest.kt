/*
 * Holds the caller's inputs for addMissingAccount; only code in the same module can construct it.
 */
package com.welronor.onering.accountservicing

data class AddMissingAccountRequest internal constructor(val accountNumber: String, val ssn: String, val dateOfBirth: String, val accountIdType: String) {
}
