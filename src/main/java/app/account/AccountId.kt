/*
 * Wraps an account id string, and construction throws IllegalArgumentException for blank or
 * whitespace-only values.
 */
package app.account

@JvmInline
value class AccountId(
    val value: String,
) {

    init {
        require(!value.isBlank()) { "Invalid AccountId.value: '$value'" }
    }
}
