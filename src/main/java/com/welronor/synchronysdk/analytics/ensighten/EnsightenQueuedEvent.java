package com.welronor.synchronysdk.analytics.ensighten;

import com.welronor.synchronysdk.analytics.ActivityEvent;
import com.welronor.synchronysdk.analytics.LaunchEvent;
import com.welronor.synchronysdk.analytics.SearchResultEvent;

/**
 * <p>
 * EnsightenQueuedEvent represents an analytics activity awaiting processing by Ensighten.
 */
public class EnsightenQueuedEvent {
    /**
     * Event type labels. The constructors accept any string, so pairing a label with the matching
     * payload is left to the caller.
     */
    public static final String EVENT_TYPE_APP_RATING = "app_rating";
    public static final String EVENT_TYPE_CLICK = "click_event";
    public static final String EVENT_TYPE_LAUNCH = "launch_event";
    public static final String EVENT_TYPE_PAGE_VIEW = "page_view_event";
    public static final String EVENT_TYPE_PUSH_NOTIFICATION = "notification";
    public static final String EVENT_TYPE_SEARCH_RESULT = "search_result_event";

    /**
     * Whichever constructor ran sets exactly one of activityEvent, launchEvent and
     * searchResultEvent. The other two stay null, and none of them change afterwards because there
     * are no setters.
     */
    private ActivityEvent activityEvent;

    private String eventType;

    private LaunchEvent launchEvent;

    private SearchResultEvent searchResultEvent;

    /**
     * Constructs a queued event represented by a launch event.
     */
    public EnsightenQueuedEvent(final String eventType, final LaunchEvent launchEvent) {
        this.eventType = eventType;
        this.launchEvent = launchEvent;
    }

    /**
     * Constructs a queued event represented by an activity event.
     */
    public EnsightenQueuedEvent(final String eventType, final ActivityEvent activityEvent) {
        this.eventType = eventType;
        this.activityEvent = activityEvent;
    }

    /**
     * Constructs a queued event represented by a search result event.
     */
    public EnsightenQueuedEvent(final String eventType, final SearchResultEvent searchResultEvent) {
        this.eventType = eventType;
        this.searchResultEvent = searchResultEvent;
    }

    /**
     * Each payload getter returns null unless the object was built with that payload's
     * constructor.
     */
    public ActivityEvent getActivityEvent() {
        return activityEvent;
    }

    public String getEventType() {
        return eventType;
    }

    public LaunchEvent getLaunchEvent() {
        return launchEvent;
    }

    public SearchResultEvent getSearchResultEvent() {
        return searchResultEvent;
    }
}
