/*
 * Declares an empty sealed base class that is visible only within this module.
 */
package app.pointer.support

internal sealed class UtilityHolder
