/*
 * Store operations are function-typed properties, and only dispatch can be reassigned.
 */
package com.welronor.synchronysdk.architecture

interface Store<StateT : State> {
  val subscribe: ((Transition.Next<StateT>) -> Unit) -> Subscription
  val replaceReducer: ((Event, StateT) -> Transition) -> Unit
  var dispatch: (Event) -> Event
  val getState: () -> StateT
}
