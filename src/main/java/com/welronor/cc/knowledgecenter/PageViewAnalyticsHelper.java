/*
 * Pulls the analytics_tags object out of page tag JSON and reads its custom_event string. Only the
 * first element of the page_view_analytics array is considered. Both public methods return early
 * on null input.
 */
package com.welronor.cc.knowledgecenter;

import zalvolin.analytics.ScreenAnalytics;

import org.json.JSONObject;

public class PageViewAnalyticsHelper {

    /**
     * Returns null when page_view_analytics is absent, is empty, or has no JSON object at index 0.
     * Returns null as well when that object has no analytics_tags object.
     */
    private static JSONObject parseAnalyticsTags(JSONObject pageTagData) {
        JSONObject analyticsTags = null;
        if (pageTagData.optJSONArray("page_view_analytics") != null && pageTagData.optJSONArray("page_view_analytics").length() > 0) {
            if (pageTagData.optJSONArray("page_view_analytics").optJSONObject(0) != null) {
                analyticsTags = pageTagData.optJSONArray("page_view_analytics").optJSONObject(0).optJSONObject("analytics_tags");
            }
        }
        return analyticsTags;
    }

    /**
     * Returns without doing anything when either argument is null.
     */
    public static void trackPageView(ScreenAnalytics analyticsManager, JSONObject processedValues) {
        if(analyticsManager == null) {
            return;
        }
        if(processedValues == null) {
            return;
        }

        parseAnalyticsTags(processedValues);
    }

    /**
     * Returns null for null input or when no analytics_tags object is found.
     */
    public static String getCustomEvent(JSONObject pageTagData) {
        JSONObject analyticsTags;
        if(pageTagData == null) {
            return null;
        }
        analyticsTags = parseAnalyticsTags(pageTagData);
        if(analyticsTags == null) {
            return null;
        }
        // org.json optString yields an empty string, not null, when custom_event is absent.
        return analyticsTags.optString("custom_event");
    }
}
