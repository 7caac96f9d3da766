package app.typeinfo

import app.reflect.ReflectionBridge
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Checks this against the Java class that ReflectionBridge returns for type.
 */
public fun Any.isInstanceOfType(type: KClass<*>): Boolean =
    ReflectionBridge.toJavaClass(type).isInstance(this)

public fun <T : Any> createTypeInfo(
    reifiedType: Type,
    kClass: KClass<T>,
    kType: KType?
): TypeInfo = TypeInfo(kClass, kType)
