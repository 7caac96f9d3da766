/*
 * Input for PreAuthLinkFetcher: flowId and triggerReason form the JSON body, and legacyToken
 * becomes the bearer header.
 */
package com.welronor.onering.auth

data class GetPreAuthenticatedLinkRequest(
	val flowId: FlowId,
	val triggerReason: String,
	val legacyToken: String,
) {

	/**
	 * Each value is the wire string sent as flowId.
	 */
	enum class FlowId constructor(val value: String) {

		LOGIN(value = "login"),

		REGISTRATION(value = "registration"),

		FORGOT_PASSWORD(value = "forgot-password"),

	}

}
