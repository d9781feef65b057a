package us.zoom.proguard;

/**
 * The conference session's UI is ready (ZmConfLiveDataType.CONF_SESSION_READY_UI).
 */
public class SessionReadyEvent {
}
