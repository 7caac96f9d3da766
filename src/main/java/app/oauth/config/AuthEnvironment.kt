package app.oauth.config

/**
 * The sign-in server a flow talks to; [host] is the origin the authorize and re-auth pages live on.
 */
enum class AuthEnvironment(val host: String) {
    QA("https://qa.lender.example"),
    PRODUCTION("https://lender.example"),
}
