/*
 * Helpers for reducers and stores: asNext wraps a state or commands in a Transition.Next, and
 * combineReducers chains reducers while collecting their commands. compose and combineEnhancers
 * nest functions from right to left, and middleware curries a three-argument block.
 */
package com.welronor.synchronysdk.architecture

inline fun <StateT : State> StateT.asNext(): Transition.Next<StateT> {
  return Transition.Next(this)
}
fun Command.asNext(): Transition.Next<*> {
  // A null state tells the store to keep its current state and only carry the commands.
  return Transition.Next<State>(null, this)
}
fun Array<Command>.asNext(): Transition.Next<*> {
  return Transition.Next<State>(null, *this)
}
fun List<Command>.asNext(): Transition.Next<*> {
  return Transition.Next<State>(null, *toTypedArray())
}
/**
 * The same in call form, as the reducers write it: asNext(state) and asNext(command, ...).
 */
@JvmName("nextOfState")
fun <StateT : State> asNext(state: StateT): Transition.Next<StateT> = state.asNext()
@JvmName("nextOfCommands")
fun asNext(vararg commands: Command): Transition.Next<*> = Transition.Next<State>(null, *commands)
inline fun <reified StateT : State> combineReducers(
  vararg reducers: (Event, StateT) -> Transition
): (Event, StateT) -> Transition {
  return fun(event: Event, state: StateT): Transition {
    // Starting from Next(state) gives the first reducer the input state and no commands.
    var result: Transition = Transition.Next(state)
    reducers.forEach { reducer ->
      var commands: Array<out Command> = arrayOf()
      val current = result
      val previousState: StateT = if (current is Transition.Next<*>) {
        commands = current.commands
        // A Next without a state falls back to the input state, not to a state set by an earlier
        // reducer.
        current.state as StateT? ?: state
      } else {
        // After a None, the next reducer starts from the input state, and commands from before it
        // are not carried.
        state
      }
      result = reducer(event, previousState)
      val next = result
      if (next is Transition.Next<*>) {
        // Commands of earlier reducers are carried along with the new ones
        result = Transition.Next(next.state, *commands, *next.commands)
      }
    }
    return result
  }
}
fun <FunctionT> compose(vararg functions: (FunctionT) -> FunctionT): (FunctionT) -> FunctionT {
  return { functionT: FunctionT ->
    var result = functionT
    // Functions run from last to first: compose(f, g)(x) is f(g(x)).
    for (index in functions.lastIndex downTo 0) {
      result = functions[index].invoke(result)
    }
    result
  }
}
fun <FunctionT> compose(functions: List<(FunctionT) -> FunctionT>): (FunctionT) -> FunctionT {
  return compose(*functions.toTypedArray())
}
fun <StateT : State> combineEnhancers(
  vararg enhancers: ((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>) -> ((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>)
): ((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>) -> ((StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>) {
  // The first enhancer listed becomes the outermost wrapper.
  return { initialEnhancer ->
    compose(*enhancers).invoke(initialEnhancer)
  }
}
fun <StateT : State> middleware(
  block: (() -> StateT, (Event) -> Event, Event) -> Event
): (() -> StateT) -> ((Event) -> Event) -> (Event) -> Event {
  // For example, middleware(b)(getState)(next)(e) calls b(getState, next, e).
  return { getState ->
    { nextDispatcher ->
      { event: Event ->
        block(getState, nextDispatcher, event)
      }
    }
  }
}
