package com.belrozo.videobox.conference.model.data;

/**
 * A participant's green-room status change; leaving the green room waits WAITING_TIME_MILLIS
 * (ZmWaitingLeaveGRDialog's full ring).
 */
public class ZmGRStatusChangeEvent {
    public static final long WAITING_TIME_MILLIS = 10000L;
}
