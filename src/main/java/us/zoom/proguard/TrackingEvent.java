package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One performance record of the team chat (a message's send, from the tap to the core's answer): the result
 * code, an extra key and value, the message type and when it ended. ZoomLogEventTracking.eventTrackIMPerformance
 * hands it to the core's usage log.
 */
public class TrackingEvent {
    /** When the send was started (ms). */
    private final long startTime;
    @Nullable
    private String code;
    @Nullable
    private String extraKey;
    @Nullable
    private String extraValue;
    @Nullable
    private String messageType;
    private long timestamp;

    public TrackingEvent(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(@Nullable String extraKey) {
        this.extraKey = extraKey;
    }

    @Nullable
    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(@Nullable String extraValue) {
        this.extraValue = extraValue;
    }

    @Nullable
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(@Nullable String messageType) {
        this.messageType = messageType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
