package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welronor.synchronysdk.login.LoginCallback;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Starts the stand-in server, points the SDK at it through app.server.url and builds Syf the way
 * the app does. Callbacks are recording proxies; next() runs the main looper until one is called.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SyfTestBase {

    protected StandInServer server;
    protected Syf syf;
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    /** One callback call: the method's name and its arguments. */
    protected static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args == null ? new Object[0] : args;
        }

        @SuppressWarnings("unchecked")
        public <T> T arg(int i) {
            return (T) args[i];
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("app.server.url", server.url());
        syf = new Syf.Builder(RuntimeEnvironment.getApplication(), "forum-client", "client-secret")
                .channel("AM")
                .apigeeClientId("apigee-client")
                .appKillSwitchUrl("https://images.example/killswitch/app.json")
                .appBotCredentials("appbot-user", "appbot-secret", "app-1")
                .ntpEnabled(false)
                .build();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server.url");
    }

    /** A callback of the given type that records every call made on it. */
    protected <T> T callback(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    calls.add(new Call(method.getName(), args));
                    return null;
            }
        }));
    }

    /** Runs the main looper until a callback is called, and returns that call. */
    protected Call next() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!calls.isEmpty()) {
                return calls.remove(0);
            }
            Thread.sleep(5);
        }
        fail("no callback within 20 s");
        return null;
    }

    /** Waits for the next call and checks its name. */
    protected Call expect(String name) throws InterruptedException {
        Call call = next();
        assertEquals(name, call.name);
        return call;
    }

    /** Signs in with the paysol login, which keeps the access token and the username. */
    protected void signIn(String username, String password) throws InterruptedException {
        syf.login(callback(LoginCallback.class), username, password, true);
        expect("onLoginResponse");
    }
}
