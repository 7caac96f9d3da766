// Stand-in for the Qualtrics SDK's intercept result (not served here): whether the intercept
// passed, its status, error and survey page, and the impression and click it records.
package com.qualtrics.digital;

public final class TargetingResult {
    private final boolean passed;
    private final String targetingResultStatus;
    private final String error;
    private final String surveyUrl;
    private int impressions;
    private int clicks;

    TargetingResult(boolean passed, String targetingResultStatus, String error, String surveyUrl) {
        this.passed = passed;
        this.targetingResultStatus = targetingResultStatus;
        this.error = error;
        this.surveyUrl = surveyUrl;
    }

    public boolean passed() {
        return passed;
    }

    public String getTargetingResultStatus() {
        return targetingResultStatus;
    }

    public String getError() {
        return error;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void recordImpression() {
        impressions++;
    }

    public void recordClick() {
        clicks++;
    }
}
