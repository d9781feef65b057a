package us.zoom.proguard;

/**
 * A meeting page's view of the main app's state (ZMPTIMeetingMgr.addIPTUIStatusListener): the web sign-in
 * result, the call status and a user's status.
 */
public interface PTUIStatusListener {
    default void onWebLogin(long result) {
    }

    default void onCallStatusChanged(long status) {
    }

    default void onUserStatusChanged(long userId) {
    }
}
