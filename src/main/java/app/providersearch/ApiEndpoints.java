package app.providersearch;

/**
 * The base URL of the provider search service for one environment. The app.server.url system
 * property, when set, replaces the host.
 */
public class ApiEndpoints {
    private static final String PRODUCTION_URL = "https://www.health-financing.example/";

    private final String environment;

    public ApiEndpoints(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Ends in '/', as Retrofit requires.
     */
    public String getBaseUrl() {
        String server = System.getProperty("app.server.url");
        if (server != null && !server.isEmpty()) {
            return server.endsWith("/") ? server : server + "/";
        }
        return PRODUCTION_URL;
    }
}
