package com.welronor.onering.alerts

/**
 * Duplicate ids keep the last preference; entries stay in list order.
 */
fun List<Preference>.toLinkedMap() = associate { preference -> preference.id to preference }
