/*
 * Lets a footer row receive a retry flag and a message.
 */
package com.welronor.cc.locator.search.results;

public interface FooterStateListener {
    void setFooterState(boolean retry, String message);
}
