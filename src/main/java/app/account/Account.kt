/*
 * Plain data holder pairing an account id string with its type string.
 */
package app.account

data class Account(
    val id: String,
    val idType: String,
)
