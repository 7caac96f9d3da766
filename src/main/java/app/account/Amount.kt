/*
 * Wraps an amount as unchecked text, so unlike AccountId, any string, even blank, is accepted.
 */
package app.account

@JvmInline
value class Amount(
    val value: String,
)
