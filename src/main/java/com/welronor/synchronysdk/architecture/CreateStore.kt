/*
 * Builds a store from closures: dispatch runs the current reducer on the held state, keeps any new
 * state from a Next result, then passes a Next to every live subscriber. Subscribe and unsubscribe
 * edit a copy of the subscriber list, which becomes the live list at the next dispatch. getState,
 * subscribe and unsubscribe throw while a reducer is running. Creation dispatches Initialize once
 * before the store is returned.
 */
package com.welronor.synchronysdk.architecture

fun <StateT : State> createStore(
  initialState: StateT,
  reducer: (Event, StateT) -> Transition,
  enhancer: (((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>) -> ((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>))? = null
): Store<StateT> {

  // Ignore the rest of this if there's an enhancer
  if (enhancer != null) {
    // With an enhancer, the enhancer gets a plain store creator, which ignores its third argument,
    // and its result is used instead.
    return (enhancer { initState, r, _ -> createStore(initState, r) })(initialState, reducer, null)
  }

  var currentReducer = reducer
  var currentState = initialState
  var currentSubscribers = mutableListOf<(Transition.Next<StateT>) -> Unit>()
  // Both names point at the same list until ensureSafeSubscribers makes a copy.
  var safeSubscribers = currentSubscribers
  // True only while the reducer runs, so a nested dispatch throws.
  var dispatching = false

  fun getDispatchInProgressMessage() = """
            |\n
            |Currently dispatching, meaning the current state has 
            |already been passed to reducers and may soon change.
            |
            |This can occur if you're:
            |1) Calling dispatch from another thread
            |2) Calling dispatch inside a reducer""".trimMargin()

  // Copy-on-write: subscriber changes never touch the list being iterated by a dispatch
  fun ensureSafeSubscribers() {
    if (safeSubscribers === currentSubscribers) {
      safeSubscribers = currentSubscribers.toMutableList()
    }
  }

  fun publishTransition(next: Transition.Next<StateT>) {
    for (listener in currentSubscribers) {
      listener(next)
    }
  }

  // A transition without a state keeps the current state and only carries its commands
  fun getProcessedTransition(next: Transition.Next<StateT>): Transition.Next<StateT> {
    return if (next.state != null) {
      currentState = next.state
      next
    } else {
      Transition.Next(currentState, *next.commands)
    }
  }

  fun dispatch(event: Event): Event {

    if (dispatching) throw IllegalStateException(getDispatchInProgressMessage())

    // The finally block clears the flag even if the reducer throws, so later dispatches still
    // work.
    val transition = try {
      dispatching = true
      currentReducer.invoke(event, currentState)
    } finally {
      dispatching = false
    }
    // Pending subscriber changes take effect here, so a subscriber added while others are being
    // notified is first called on the next dispatch.
    currentSubscribers = safeSubscribers
    if (transition is Transition.Next<*>) {
      publishTransition(getProcessedTransition(transition as Transition.Next<StateT>))
    } else {
      // Transition.None keeps the state, and subscribers still get a Next with the current state
      // and no commands.
      publishTransition(Transition.Next(currentState))
    }

    return event
  }

  fun getState(): StateT {

    if (dispatching) throw IllegalStateException(getDispatchInProgressMessage())

    return currentState
  }

  fun subscribe(subscriber: (Transition.Next<StateT>) -> Unit): Subscription {

    if (dispatching) throw IllegalStateException(getDispatchInProgressMessage())

    var disposed = false
    ensureSafeSubscribers()
    safeSubscribers.add(subscriber)
    return object : Subscription {
      override fun unsubscribe() {

        // The disposed flag makes repeated calls do nothing.
        if (disposed) return

        if (dispatching) throw IllegalStateException(getDispatchInProgressMessage())

        disposed = true
        ensureSafeSubscribers()
        safeSubscribers.remove(subscriber)
      }
    }
  }

  fun replaceReducer(nextReducer: (Event, StateT) -> Transition) {
    currentReducer = nextReducer
    dispatch(ArchitectureEvent.Replace)
  }

  // This runs the reducer once so it can replace the initial state.
  dispatch(ArchitectureEvent.Initialize)

  return object : Store<StateT> {
    // Only dispatch can be reassigned on the returned store.
    override var dispatch: (Event) -> Event = ::dispatch
    override val subscribe: ((Transition.Next<StateT>) -> Unit) -> Subscription = ::subscribe
    override val getState: () -> StateT = ::getState
    override val replaceReducer: ((Event, StateT) -> Transition) -> Unit = ::replaceReducer
  }
}
