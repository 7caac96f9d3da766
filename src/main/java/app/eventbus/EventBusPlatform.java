package app.eventbus;

import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.g_2;

public abstract class EventBusPlatform {

    public final g_2 config;

    public final MainThreadSupport threadSupport;

    /**
     * Resolved once at class load. It is null when no main looper exists or creation fails, so
     * check hasInstance() first.
     */
    private static final EventBusPlatform instance = EventBusPlatformFactory.isMainLooperAvailable() ? EventBusPlatformFactory.createAndroidComponents() : null;

    public EventBusPlatform(g_2 eventBusConfig, MainThreadSupport mainThreadSupport) {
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
