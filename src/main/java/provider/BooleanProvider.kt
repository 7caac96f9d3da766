package provider

/** An action that answers whether it handled the event. */
typealias BooleanProvider = () -> Boolean
