package app.account

/** How statements are delivered. */
enum class DeliveryType {
    ELECTRONIC,
    PAPER,
    ELECTRONIC_AND_PAPER,
}
