package app.zalvolin.account

/** A help pop-up from the content service: its title, its text and the label of its button. */
data class HelpText(
    val title: String?,
    val message: String?,
    val linkText: String?,
)
