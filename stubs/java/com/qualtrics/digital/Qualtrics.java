// Stand-in for the Qualtrics digital-intercept SDK (not served here): the project set-up, the
// page-visit counter that intercept logic reads, intercept evaluation and survey display, with
// only the members the app calls. The project's survey is the stand-in server's page
// (app.server.url, as the app's clients read it); without that server an intercept never passes.
package com.qualtrics.digital;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Properties properties = new Properties();
    private final Map<String, Integer> viewVisits = new HashMap<>();
    private String brandId;
    private String projectId;

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public Properties getProperties() {
        return properties;
    }

    /** Records the brand and project that later intercepts are evaluated against. */
    public void initializeProject(String brandId, String projectId, Context context) {
        this.brandId = brandId;
        this.projectId = projectId;
    }

    /** Counts one visit to the named view. */
    public void registerViewVisit(String viewName) {
        Integer n = viewVisits.get(viewName);
        viewVisits.put(viewName, n == null ? 1 : n + 1);
    }

    /**
     * Hands the callback the intercept's result: before initializeProject it fails with an error;
     * afterwards it passes with the project's survey page on the stand-in server, or, with no
     * server set, is evaluated but never passes, as no survey is served.
     */
    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        if (callback == null) {
            return;
        }
        String server = System.getProperty("app.server.url");
        if (projectId == null) {
            callback.run(new TargetingResult(false, "error", "project not initialized", null));
        } else if (server == null) {
            callback.run(new TargetingResult(false, "no survey for " + interceptId, null, null));
        } else {
            callback.run(new TargetingResult(true, "passed", null,
                    server + "/jfe/form/" + Uri.encode(projectId) + "?Q_InterceptID=" + Uri.encode(interceptId)));
        }
    }

    /** Opens the survey's page in a browser. */
    public void displayTarget(Context context, String surveyUrl) {
        if (context == null || surveyUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(surveyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
