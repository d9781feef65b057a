package us.zoom.proguard;

/**
 * Events of the main (PT) app's native core, dispatched by IMainService to the listeners added with
 * addPTUIListener: app events (sign-in state, profile and so on; eventType + result), custom events
 * and data network changes. Each listener overrides the ones it needs.
 */
public interface PTUIListener {

    default void onPTAppEvent(int eventType, long result) {
    }

    default void onPTAppCustomEvent(int eventType, long result) {
    }

    default void onDataNetworkStatusChanged(boolean connected) {
    }
}
