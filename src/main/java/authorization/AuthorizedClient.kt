package authorization

import auth.BearerToken

/** A client whose calls carry the user's bearer [token]. */
interface AuthorizedClient {
    val token: BearerToken
}
