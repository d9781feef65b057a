package us.zoom.proguard;

/** What a unite page's host does when the page stopped answering the native core's heartbeats. */
public interface HeartbeatFailureHandler {
    void onFailed();
}
