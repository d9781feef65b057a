package com.belrozo.videobox.zr.model;

/**
 * A room-system (ZR) event as the client's interaction tracking describes it: where it came from (source), where in
 * the UI it happened (location), the feature and the event's name, each one of the tracking's numeric codes.
 */
public class ZmZREventModel {
    private int mEventSource;
    private int mEventLocation;
    private int mFeatureName;
    private int mEventName;

    public void setEventSource(int eventSource) {
        mEventSource = eventSource;
    }

    public void setEventLocation(int eventLocation) {
        mEventLocation = eventLocation;
    }

    public void setFeatureName(int featureName) {
        mFeatureName = featureName;
    }

    public void setEventName(int eventName) {
        mEventName = eventName;
    }
}
