/*
 * Empty abstract base class with no members or behaviour.
 */
package com.welronor.cc.locator.details.locationDetails;

public abstract class LocationDetailsBase {
}
