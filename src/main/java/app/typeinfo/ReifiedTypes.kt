package app.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Checks this against the Java class of type (the boxed class for a primitive).
 */
public fun Any.isInstanceOfType(type: KClass<*>): Boolean =
    type.javaObjectType.isInstance(this)

public fun <T : Any> createTypeInfo(
    reifiedType: Type,
    kClass: KClass<T>,
    kType: KType?
): TypeInfo = TypeInfo(kClass, kType)
