/*
 * Handle returned by subscribe that removes that one subscriber.
 */
package com.welronor.synchronysdk.architecture

interface Subscription {
  fun unsubscribe()
}
