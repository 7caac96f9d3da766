/*
 * Holds one process-wide EventBus platform that pairs a logger with main-thread support. The
 * static instance is built when the class loads, and only when an Android main looper is found;
 * otherwise it stays null.
 */
package app.eventbus;

import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Logger;

public abstract class EventBusPlatform {

    public final Logger config;

    public final MainThreadSupport threadSupport;

    /**
     * This can also end up null if the factory fails. hasInstance should be checked before
     * getInstance's result is used.
     */
    private static final EventBusPlatform instance = EventBusPlatformFactory.isMainLooperAvailable() ? EventBusPlatformFactory.createAndroidComponents() : null;

    public EventBusPlatform(Logger eventBusConfig, MainThreadSupport mainThreadSupport) {
        this.config = eventBusConfig;
        this.threadSupport = mainThreadSupport;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static EventBusPlatform getInstance() {
        return instance;
    }
}
