/*
 * A reducer result is either None or a Next with an optional state and commands.
 */
package com.welronor.synchronysdk.architecture

sealed class Transition {
  val isNext
    get() = this is Next<*>
  object None : Transition()
  class Next<StateT : State>(val state: StateT? = null, vararg val commands: Command) : Transition()
}
