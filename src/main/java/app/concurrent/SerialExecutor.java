/*
 * An Executor that can also report whether dispatching is needed.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor {
    boolean isDispatchNeeded();
}
