package auth

/** The OAuth access token sent as `Authorization: Bearer`, and the token that refreshes it. */
class BearerToken(
    val accessToken: String,
    val refreshToken: String? = null,
)
