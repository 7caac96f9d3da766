package app.account

/** The account's statement delivery and the deliveries it may switch to. */
data class StatementPreference(
    val deliveryType: DeliveryType,
    val deliveryTypes: List<DeliveryType>,
)
