package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The stand-in backend for every client in the app: the JDK's HTTP server on 127.0.0.1, answering
 * from in-memory data (standin/data.json) through the routes classes listed in ROUTES. Point the
 * app at it with the system property app.server.url = url().
 */
public final class StandInServer {

    /** Each area's endpoints; a new area is one more entry here. */
    private static final List<Routes> ROUTES = List.of(
            new OneringRoutes(),
            new SdkRoutes(),
            new WelsavelRoutes(),
            new LoginRoutes());

    private final HttpServer http;
    public final Data data;

    private StandInServer(HttpServer http, Data data) {
        this.http = http;
        this.data = data;
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the data. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        Data data = new Data(Data.load("standin/data.json"));
        Router router = new Router(data);
        for (Routes routes : ROUTES) {
            routes.register(router, data);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return new StandInServer(http, data);
    }

    /** The base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Starts the server (on the port given as the first argument, else a free one), prints its URL and keeps running. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }
}
