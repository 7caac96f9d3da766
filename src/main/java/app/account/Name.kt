package app.account

/** A person's name; the account summary carries the first name only. */
data class Name(
    val firstName: String,
    val lastName: String? = null,
)
