package com.urbanairship;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stands in for Urban Airship's pending result (not served): a value that callbacks receive once
 * it is set. e = add a callback, f = the value (null until set).
 */
public class n_2<T> {
    private final List<Consumer<T>> callbacks = new ArrayList<>();
    private boolean done;
    private T result;

    public synchronized void e(Consumer<T> callback) {
        if (done) {
            callback.accept(result);
        } else {
            callbacks.add(callback);
        }
    }

    public synchronized T f() {
        return result;
    }

    /** Sets the value and hands it to every waiting callback. */
    public synchronized void setResult(T value) {
        result = value;
        done = true;
        for (Consumer<T> callback : callbacks) {
            callback.accept(value);
        }
        callbacks.clear();
    }
}
