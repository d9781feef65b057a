package us.zoom.proguard;

/**
 * The session a telemetry event of the meeting belongs to (TelemetryHelper.report): made empty, it is the meeting's own
 * session, whose events go out as the meeting's interaction events.
 */
public class SessionTypeWrapperInfo {
    public SessionTypeWrapperInfo() {
    }
}
