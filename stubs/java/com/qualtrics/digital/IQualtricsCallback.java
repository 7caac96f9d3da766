// Stand-in for the Qualtrics SDK's intercept callback (not served here).
package com.qualtrics.digital;

public interface IQualtricsCallback {
    void run(TargetingResult targetingResult);
}
