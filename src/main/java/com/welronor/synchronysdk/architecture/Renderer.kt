/*
 * Contract for objects that draw a whole state value.
 */
package com.welronor.synchronysdk.architecture

interface Renderer<StateT : State> {
  fun render(state: StateT)
}
