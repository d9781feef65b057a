package us.zoom.proguard;

/** Posted on the app's event bus (ZmEventBus) to close the search app page. */
public class DismissEvent {
}
