/*
 * Dagger members-injection helpers that write a ScreenAnalytics and a DynamicUrlManager straight
 * into a SocialMediaIconView's fields.
 */
package com.welronor.cc.knowledgecenter;

import zalvolin.analytics.ScreenAnalytics;

import com.welronor.cc.utils.DynamicUrlManager;

import dagger.MembersInjector;

public abstract class SocialMediaIconView_MembersInjector implements MembersInjector {

    /**
     * Assigns the analyticsManager field.
     */
    public static void injectListener(SocialMediaIconView socialMediaIconView, ScreenAnalytics screenAnalytics) {
        socialMediaIconView.analyticsManager = screenAnalytics;
    }

    public static void injectSession(SocialMediaIconView socialMediaIconView, DynamicUrlManager dynamicUrlManager) {
        socialMediaIconView.dynamicUrlManager = dynamicUrlManager;
    }
}
