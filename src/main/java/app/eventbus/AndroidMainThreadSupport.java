/*
 * Tells EventBus how to reach Android's main thread. Events are posted through a handler bound to
 * the main looper, and the main-thread check compares looper identities.
 */
package app.eventbus;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {

    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        // Looper.myLooper returns null on a thread with no looper, so such threads are reported as
        // not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
