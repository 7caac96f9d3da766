package search

import com.welronor.synchronysdk.exceptions.SyfException

/**
 * A failed provider search (the SOLID_SEARCH_* flows).
 */
class ProviderSearchException : SyfException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
