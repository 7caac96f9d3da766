/*
 * Enrollment response; the field has no default, so decoding fails if persistentLoginId is absent.
 */
package com.welronor.onering.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PersistentLoginResponseBody constructor(
	@SerialName("persistentLoginId")
	val persistentLoginId: String,
)
