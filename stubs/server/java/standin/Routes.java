package standin;

/**
 * One area's endpoints on the stand-in server (SdkRoutes, OneringRoutes, ...). StandInServer lists
 * the routes classes it registers; adding an area is one line there.
 */
public interface Routes {

    /** Adds this area's endpoints to the router; the handlers read and change the shared data. */
    void register(Router router, Data data);
}
