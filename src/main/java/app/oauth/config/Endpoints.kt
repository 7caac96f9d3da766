package app.oauth.config

object Endpoints {

    /**
     * The origin for an environment: the system property `app.server.url` when it is set, else the
     * environment's own host.
     */
    class EndpointBuilder(private val env: AuthEnvironment) {
        fun build(): String = System.getProperty("app.server.url") ?: env.host
    }
}
