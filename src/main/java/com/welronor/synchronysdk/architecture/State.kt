/*
 * Marker type that bounds every store state type.
 */
package com.welronor.synchronysdk.architecture

interface State
