package us.zoom.proguard;

/**
 * What the core answers for a participant's "request the host to record" (RecordingManager
 * .getRequestRecordUnavailableReason()): the request can be sent now, or the item is not offered at all; any other
 * answer shows the item greyed out.
 */
public class SmartRecordRequestStatus {
    /** The request can be sent now. */
    public static final int STATUS_ENABLED = 0;
    /** The request item is not offered. */
    public static final int STATUS_HIDDEN = 6;
}
