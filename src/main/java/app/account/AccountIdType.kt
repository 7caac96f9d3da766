/*
 * Wraps an account id type string, and blank or whitespace-only values fail construction with
 * IllegalArgumentException.
 */
package app.account

@JvmInline
value class AccountIdType(
    val value: String,
) {

    init {
        require(!value.isBlank()) { "Invalid AccountIdType.value: '$value'" }
    }
}
