package com.welronor.synchronysdk.architecture

/**
 * Turns an event and the current state into a Transition.
 */
typealias Reducer = (Event, State) -> Transition

/**
 * Makes a store from an initial state, a reducer and an optional initial side effect.
 */
typealias StoreCreator<StateT> = (StateT, (Event, StateT) -> Transition, Any?) -> Store<StateT>

/**
 * Wraps a store creator, e.g. to add middleware (see applyMiddleware).
 */
typealias StoreEnhancer<StateT> = (StoreCreator<StateT>) -> StoreCreator<StateT>

/**
 * Given getState and the next dispatch, gives a dispatch that sees each event first (see
 * middleware).
 */
typealias Middleware = (() -> State) -> ((Event) -> Event) -> (Event) -> Event

/**
 * The name the app's modules give a Middleware.
 */
typealias EventDispatcher = Middleware
