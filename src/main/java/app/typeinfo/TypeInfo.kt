package app.typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Type information: a runtime class and, when available, its Kotlin type.
 */
public class TypeInfo(
    /**
     * Runtime class of the type.
     */
    public val type: KClass<*>,
    /**
     * Reified Kotlin type, if available.
     */
    public val kotlinType: KType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        // With a Kotlin type, the class is ignored; without one, both sides must lack it and share
        // the class.
        return if (kotlinType == null) other.kotlinType == null && type == other.type
        else kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        // Consistent with equals: hashes the Kotlin type when present, else the class.
        return kotlinType?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String = "TypeInfo(${this.kotlinType ?: type})"
}
