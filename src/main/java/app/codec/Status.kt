/*
 * Treats a response as successful only when status() returns exactly zero.
 */
package app.codec

fun Response2.isSuccess() = status() == 0
