package jwt

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.util.Base64

/** Reads the claims of a JSON Web Token (header.payload.signature); the signature is not checked. */
object Jwt {
    /** The payload's claims that hold plain values, as text; null when [token] is no JWT. */
    fun getClaims(token: String): Map<String, String>? = runCatching {
        val payload = String(Base64.getUrlDecoder().decode(token.split(".")[1].trimEnd('=')))
        val claims: JsonObject = Json.parseToJsonElement(payload).jsonObject
        claims.filterValues { it is JsonPrimitive }.mapValues { (it.value as JsonPrimitive).content }
    }.getOrNull()
}
