package app.eventbus;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidLogger;

public class EventBusPlatformFactory {

    public static boolean isAndroidAvailable() {
        try {
            // never taken; lets the compiler accept the catch clause
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static EventBusPlatform createAndroidComponents() {
        // reflectively instantiate the Android components implementation
        try {
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            // Any failure returns null instead of throwing. The platform is built here from this
            // package's main-thread support, since the library's class is no EventBusPlatform.
            return new EventBusPlatform(new AndroidLogger("EventBus"), new AndroidMainThreadSupport()) {};
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        boolean isAvailable = false;
        try {
            // Looked up by reflection so this class still loads off-device, where
            // android.os.Looper is absent; in that case, or when the main looper is null, the
            // method returns false.
            Object looper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null);
            if (looper != null) {
                isAvailable = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        return isAvailable;
    }
}
