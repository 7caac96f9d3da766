/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.welronor.cc.promos;

public interface PromoMarker {
}
