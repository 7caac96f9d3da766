/*
 * Marker type for values passed to dispatch and reducers.
 */
package com.welronor.synchronysdk.architecture

interface Event
