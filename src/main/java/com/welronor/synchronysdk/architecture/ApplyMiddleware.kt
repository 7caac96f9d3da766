/*
 * Builds a store enhancer. It creates the store, keeps its original dispatch and wraps it in the
 * composed middleware chain, and each middleware is built from the store's getState.
 */
package com.welronor.synchronysdk.architecture

fun <StateT : State> applyMiddleware(
    vararg middleware: Middleware
): StoreEnhancer<StateT> {
    return { storeCreator ->
        { initialState, baseReducer, initialSideEffect ->
            @Suppress("UNCHECKED_CAST")
            val store = storeCreator(
                initialState as StateT,
                baseReducer as Reducer,
                initialSideEffect
            ) as Store<StateT>

            val middlewares = middleware
            val baseDispatch = store.dispatch

            // This placeholder dispatch throws. It is installed while the chain is built, so any
            // dispatch through the store at that moment fails.
            @Suppress("UNUSED_PARAMETER")
            fun dispatch(event: Event): Event =
                throw IllegalStateException(
                    "Dispatch not allowed while creating middleware chain."
                )

            store.dispatch = ::dispatch

            store.dispatch = compose(
                middlewares.map { it(store.getState) }
            )(baseDispatch)

            store
        }
    }
}
