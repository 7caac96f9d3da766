/*
 * Marker interface with no members for implementers to provide.
 */
package com.welronor.synchronysdk.architecture

interface Command
