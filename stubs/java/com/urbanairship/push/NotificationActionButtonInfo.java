package com.urbanairship.push;

/** Stands in for Urban Airship's notification button info (not served): the button pressed. */
public class NotificationActionButtonInfo {
    private final String buttonId;

    public NotificationActionButtonInfo(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
