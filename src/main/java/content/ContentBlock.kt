package content

/**
 * Gives a response body anew on each call: the wrapped call's content (a ByteReadChannel).
 */
typealias ContentBlock = () -> Any
