/*
 * Single-method callback for reporting that consent was given; it carries no data.
 */
package com.welronor.cc.statement.enrollment.view.consent;

public interface ConsentListener {

    void onConsent();
}
