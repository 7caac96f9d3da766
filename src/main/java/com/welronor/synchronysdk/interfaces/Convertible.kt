package com.welronor.synchronysdk.interfaces

/**
 * An interface for objects that are able to convert to another object of type [T]
 */
interface Convertible<T> {

    /**
     * A convert method to convert the current object to an object of type [T]
     */
    fun convert(): T
}
