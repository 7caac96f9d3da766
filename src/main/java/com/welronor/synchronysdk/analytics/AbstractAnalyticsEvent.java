/*
 * Empty abstract base type with no fields, constructors or methods of its own.
 */
package com.welronor.synchronysdk.analytics;

public abstract class AbstractAnalyticsEvent {

}
